/*
 * Builds the app's concrete requests on top of the parent's helpers. These are head-image uploads,
 * sent as form-encoded POST bodies carrying an encoded data-URI image, and a blocking area-list
 * query. URLs are fixed static strings, and the access token comes from JLongApp.getToken().
 */
package com.miriro.jlongwork.net.io;

import android.content.Context;

import com.miriro.jlongwork.Constant;
import com.miriro.jlongwork.JLongApp;
import com.miriro.jlongwork.utils.MyUtils;

import java.io.File;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class HttpUtil extends BaseHttpUtil {

    /**
     * 测试的所有接口前缀
     */
    private static String ROOT_URL = "http://203.0.113.1：8080/TGWebAPI/service/";

    /**
     * 服务订单支付
     */
    private static String URL_PAY_SERVICE_ORDER = ROOT_URL + "/TGWebAPI/service/order/payServiceOrder";

    /**
     * 获取行政区域列表
     */
    private static String URL_QUERY_AREALIST = "http://203.0.113.2:8081/meiweiboapi/queryAreaList";

    /**
     * 上传图片
     */
    private static String URL_UPLOAD_HEADER = Constant.IP.BASE_URL + "api.php";

    public static void uploadHeader(Context context, String imagePath, JsonCallback callBack){
        try {
            String imageFlag = "data:image/jpeg;base64,";
            String imageStr = MyUtils.Bitmap2StrByBase64(context, imagePath);
            // The string from MyUtils.Bitmap2StrByBase64 gets a data-URI prefix, and the whole
            // value is then URL-encoded as UTF-8 so it can sit in a form body.
            String images = URLEncoder.encode(imageFlag + imageStr, "UTF-8");

            String content = "a=update_img" +
                    "&device=android" +
                    "&access_token=" + JLongApp.getToken() +
                    "&files1=" + images;

            Map<String, String> params = new HashMap<String, String>();
            params.put("a", "update_img");
            params.put("device", "android");
            params.put("access_token", JLongApp.getToken());
            File f = new File(imagePath);
            // Sent asynchronously with a null bean class, so the callback needs a type that does
            // not decode into a class. Any exception before this point is printed and no callback
            // fires.
            requestPOSTWebService(URL_UPLOAD_HEADER, content, callBack, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void uploadHeader(Context context,  String fileId, String subType, String imagePath, JsonCallback callBack){
        try {
            // Here the query parameters go into the URL, starting with ?, and only files1 is sent
            // in the POST body.
            String content = "?a=update_img" +
                    "&device=android" +
                    "&a_sub=" + subType +
                    "&fileid=" + fileId+
                    "&access_token=" + JLongApp.getToken();
            String url = URL_UPLOAD_HEADER + content;
            content =  "files1=" + URLEncoder.encode("data:image/jpeg;base64," + MyUtils.Bitmap2StrByBase64(context, imagePath), "UTF-8");
            requestPOSTWebService(url, content, callBack, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //=========================微博信用=================================

    /**
     * 获取行政区域级列表
     * @param areaid 行政区域ID, 为0时返回根行政区域
     * @return 返回json串
     */

    public static String queryAreaList(int areaid) {
        // Blocking call, so on Android it must run off the main thread. For areaid 0 the content
        // is areaid=0. Returns null when the request fails or the status is not 200.
        String params = "areaid=" + areaid;
        return requestGETWebService(URL_QUERY_AREALIST, params);
    }

}
