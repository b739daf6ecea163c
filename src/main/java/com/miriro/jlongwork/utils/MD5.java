/*
 * Computes MD5 of strings as lowercase hex and nests those hashes into password and token strings.
 */
package com.miriro.jlongwork.utils;

import android.text.TextUtils;

import java.security.MessageDigest;

public class MD5 {
    /**
     * Null or empty input returns "" without hashing, and any failure is reported and also yields
     * "".
     */
    public static String md5(String s) {
        if (TextUtils.isEmpty(s)){
            return "";
        }
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(s.getBytes("UTF-8"));

            byte[] digest = md.digest();
            StringBuilder builder = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                int hex = b & 0xFF;

                // Pads each byte to two hex digits, e.g. 0x0a gives "0a", so a digest is always 32
                // characters.
                if (hex < 0x10) {
                    builder.append("0");
                }

                builder.append(Integer.toHexString(hex));
            }
            return builder.toString();
        } catch (Exception e) {
            JLongLogs.uploadError(e);
        }
        return "";
    }
    public static String md5_pwd(long t,String pwd,String key){
        return md5(md5(String.valueOf(t))+md5(pwd)+md5(key));
    }
    public static String md5_token(long t,String e,String key){
        return md5_token(String.valueOf(t),e,key);
    }
    /**
     * Result is two 32-character hashes joined by "_", 65 characters in all:
     * md5(md5(t+e)+md5(key)), then md5(t+key).
     */
    public static String md5_token(String t,String e,String key){
        return md5(md5(t+e)+md5(key))+"_"+md5(t+key);
    }
}
