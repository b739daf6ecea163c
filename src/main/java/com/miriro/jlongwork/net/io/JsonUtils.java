/*
 * Turns response text into callback calls. Each parser treats a "sign" value of "ok" as code 0 and
 * anything else, including a missing field, as -1. Any parse failure gives code -100 with "network
 * exception".
 */
package com.miriro.jlongwork.net.io;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 解析json字符串的方法，加入通用的类型解析，也加入封装后的json解析方法
 */
public class JsonUtils {
    public static void parseJsonNoData(String jsonStr, JsonCallback callBack){
        try {
            JSONObject json = new JSONObject(jsonStr);
            // For this type the second argument carries the fileid field, not a message.
            int errno = json.optString("sign").equals("ok") ? 0 : -1;
            String msg = json.optString("fileid");

            callBack.resp(errno, msg);

        } catch (Exception e) {
            e.printStackTrace();
            callBack.resp(-100, "network exception");
        }
    }

    public static void parseJsonObject(String jsonStr, Class<?> objectClass, JsonCallback callBack){
        try {
            JSONObject json = new JSONObject(jsonStr);
            int errno = json.optString("sign").equals("ok") ? 0 : -1;
            String errMsg = json.optString("message");

            Object info = null;
            if (errno == 0) {
                String msg = json.optString("msg");
                Gson gson = new Gson();
                // msg is read as text and decoded by Gson into objectClass only on success;
                // otherwise info stays null.
                info = gson.fromJson(msg, objectClass);
            }

            callBack.resp(errno, errMsg, info);

        } catch (Exception e) {
            e.printStackTrace();
            callBack.resp(-100, "network exception", (Object) null);
        }
    }

    public static void parseJsonList(String jsonStr, Class<?> objectClass, JsonCallback callBack){
        try {
            JSONObject json = new JSONObject(jsonStr);
            int errno = json.optString("sign").equals("ok") ? 0 : -1;
            String errMsg = json.optString("message");

            List<Object> infos = new ArrayList<>();
            if (errno == 0) {
                String recordList = json.optString("recordList");
                Gson gson = new Gson();
                // recordList is parsed as a JSON array and each element is converted separately,
                // so an empty array gives an empty list.
                JSONArray jsonArray = new JSONArray(recordList);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    infos.add(gson.fromJson(jsonObject.toString(), objectClass));
                }
            }

            callBack.resp(errno, errMsg, infos);

        } catch (Exception e) {
            e.printStackTrace();
            // A bare null selects the List overload, the most specific one, while the object
            // parser casts to Object to reach its own overload.
            callBack.resp(-100, "network exception", null);
        }
    }
}
