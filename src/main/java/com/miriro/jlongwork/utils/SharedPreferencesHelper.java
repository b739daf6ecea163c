/*
 * Stores and reads values in one named private preferences file, defaulting to a fixed file name.
 * put and getSharedPreference dispatch on the runtime type of the value or default: String,
 * Integer, Boolean, Float and Long use the matching typed call. Anything else is saved as its
 * toString text. Every write commits at once through one editor kept for the helper's life.
 */
package com.miriro.jlongwork.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * 描述：SharedPreferences封装
 */
public class SharedPreferencesHelper
{

    private SharedPreferences sharedPreferences;

    /**
     * Reused by put, remove and clear; each commits right after its edit, so no change stays
     * pending between calls.
     */
    private SharedPreferences.Editor editor;

    public static SharedPreferencesHelper getInstance(Context ctx, String sharedName){
        return new SharedPreferencesHelper(ctx,sharedName);
    }

    public static SharedPreferencesHelper getInstance(Context ctx){
        return new SharedPreferencesHelper(ctx, "cjwk_default_file");
    }

    /**
     * 构造方法,目的都是为了获得sharedPreferences,和Editor
     *
     * @param ctx
     *            Context
     * @param sharedName
     *            存储文件的名字
     */
    public SharedPreferencesHelper(Context ctx, String sharedName)
    {

        sharedPreferences = ctx.getSharedPreferences(sharedName, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    /**
     * 向SharedPreferences存储数据
     *
     *
     * @param key
     *            存储节点名称
     * @param object
     *            存储节点内容
     */
    public void put(String key, Object object)
    {
        if (object instanceof String)
         {
            editor.putString(key, (String) object);
        }
        else if (object instanceof Integer)
        {
            editor.putInt(key, (Integer) object);
        }
        else if (object instanceof Boolean)
        {
            editor.putBoolean(key, (Boolean) object);
        }
        else if (object instanceof Float)
        {
            editor.putFloat(key, (Float) object);
        }
        else if (object instanceof Long)
        {
            editor.putLong(key, (Long) object);
        }
        else
        {
            // Fallback for other types: a Double 1.5 is saved as the text 1.5. A null object
            // throws here because toString is called on it.
            editor.putString(key, object.toString());
        }
        editor.commit();

    }

    /**
     * 获得保存在本地的数据
     */

    public Object getSharedPreference(String key, Object object)
    {
        // The default both selects the getter and is returned when the key is absent, so
        // getSharedPreference(k, 0) yields an Integer the caller must cast.
        if (object instanceof String)
        {
            return sharedPreferences.getString(key, (String) object);
        }
        else if (object instanceof Integer)
        {
            return sharedPreferences.getInt(key, (Integer) object);
        }
        else if (object instanceof Boolean)
        {
            return sharedPreferences.getBoolean(key, (Boolean) object);
        }
        else if (object instanceof Float)
        {
            return sharedPreferences.getFloat(key, (Float) object);
        }
        else if (object instanceof Long)
        {
            return sharedPreferences.getLong(key, (Long) object);
        }
        else
        {
            // For any other default type the default itself is ignored, and the stored string or
            // null is returned.
            return sharedPreferences.getString(key, null);
        }
    }

    /**
     * 删除节点
     *
     * @param key
     */
    public void remove(String key)
    {
        editor.remove(key);
        editor.commit();
    }

    /** 清空所有数据 */
    public void clear()
    {
        editor.clear();
        editor.commit();
    }

    /**
     * 判断节点是否存在
     *
     * @param key
     * @return
     */
    public Boolean contain(String key)
    {
        return sharedPreferences.contains(key);
    }

    /** 返回所有的键值对 */
    public Map<String, ?> getAll()
    {
        return sharedPreferences.getAll();
    }

}
