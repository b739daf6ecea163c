/*
 * Reads and writes single typed values in the app's private preferences file named by
 * Constant.SP_FILE_NAME. Each put overload opens an editor, writes one key and commits
 * synchronously; each get overload returns the stored value or the caller's default.
 */
package com.miriro.jlongwork.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.miriro.jlongwork.Constant;

public class SharedPreHelper {
	private SharedPreferences sp;

	private static SharedPreHelper instance;

	/**
	 * Returns a new helper on every call; the platform caches the SharedPreferences object per
	 * file name, so all helpers see the same data.
	 */
	public static SharedPreHelper getInstance(Context context) {
		return new SharedPreHelper(context);
	}

	private SharedPreHelper(Context context) {
		sp = context.getSharedPreferences(Constant.SP_FILE_NAME,
				Context.MODE_PRIVATE);
	}

	/**
	 * 保存字符串
	 * **/
	public void put(String key, String value) {
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(key, value);
		// commit writes to disk on the calling thread before returning.
		editor.commit();
	}


	/**
	 * 存入整型数据
	 *
	 * @param key
	 * @param value
	 */
	public void put(String key, int value) {
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt(key, value);
		editor.commit();
	}

	/**
	 * 存入float
	 *
	 * @param key
	 * @param value
	 */
	public void put(String key, float value) {
		SharedPreferences.Editor editor = sp.edit();
		editor.putFloat(key, value);
		editor.commit();
	}

	/**
	 * 保存布尔值
	 * **/
	public void put(String key, boolean value) {
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}


	/**
	 * 获取字符串
	 * **/
	public String get(String key, String defValue) {
		return sp.getString(key, defValue);
	}

	public String get(String key){
		// A missing key yields an empty string rather than null.
		return get(key,"");
	}

	public boolean get(String key, boolean defValue) {
		boolean value = sp.getBoolean(key, defValue);
		return value;
	}
	/**
	 * 获取int值
	 * @param key
	 * @return
	 */
	public int get(String key,int defValue) {
		int value = sp.getInt(key,defValue);
		return value;
	}

	public float get(String key,float defValue) {
		float value = sp.getFloat(key,defValue);
		return value;
	}


}
