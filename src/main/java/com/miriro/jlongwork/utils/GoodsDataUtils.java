/*
 * Builds a GoodsDetails from a JSON string by copying the title of its nested item object; on
 * malformed JSON or a missing item the error is printed and the object is returned without a title
 * set.
 */
package com.miriro.jlongwork.utils;

import com.miriro.jlongwork.entity.GoodsDetails;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsDataUtils {

    public static GoodsDetails tbToGoods(String tbdata){
        GoodsDetails goodsDetails=new GoodsDetails();
        try {
            JSONObject tb = new JSONObject(tbdata);
            JSONObject tbItem = tb.getJSONObject("item");
            goodsDetails.setTitle(tbItem.optString("title"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return goodsDetails;
    }
}
