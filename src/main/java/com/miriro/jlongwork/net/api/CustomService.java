/*
 * Declares Retrofit endpoints on app/v2/api.php, each returning an rx Observable. The action is
 * chosen by the a query parameter, and every path carries device=android.
 */
package com.miriro.jlongwork.net.api;

import com.miriro.jlongwork.net.resp.GoodsDetailsResp;
import com.miriro.jlongwork.net.resp.GoodsMsDataListResp;
import com.miriro.jlongwork.net.resp.PostResp;
import com.miriro.jlongwork.net.resp.ShareDataResp;
import com.miriro.jlongwork.net.resp.TklClipboardResp;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface CustomService {

    @FormUrlEncoded
    @POST("app/v2/api.php?a=reg_umid&device=android")
    Observable<PostResp> uploadUmID(@Field("access_token")String token);

    /**
     * The token travels as a query parameter named token, not access_token as in the other calls.
     */
    @GET("app/v2/api.php?a=mshd2&sub_a=list&device=android")
    Observable<GoodsMsDataListResp> getMSList(@Query("token") String token);

    /**
     * The flash sale's id is sent as mshdid, and the user token as access_token.
     */
    @GET("app/v2/api.php?a=mshd2&sub_a=item&device=android")
    Observable<GoodsDetailsResp> getMSItem(@Query("mshdid") String msid,
                                           @Query("access_token") String accessToken);

    /**
     * Unlike getMSList and getMSItem, sub_a is not fixed in the path; the caller sends it as a
     * form field. t2 and jm2 are passed through as given.
     */
    @FormUrlEncoded
    @POST("app/v2/api.php?a=mshd2&device=android")
    Observable<PostResp> partMSActivity(@Field("access_token")String token,
                                        @Field("sub_a")String subA,
                                        @Field("mshdid") String msid,
                                        @Field("t2") String t2,
                                        @Field("jm2") String jm2);
    /**
     * item_url and msid are sent in the form body alongside access_token.
     */
    @FormUrlEncoded
    @POST("app/v2/api.php?a=share_goods&device=android")
    Observable<ShareDataResp> getShareData(@Field("access_token") String token,
                                           @Field("item_url") String url,
                                           @Field("msid") String msid);
    /**
     * Posts the given string as the str form field, and sends no token.
     */
    @FormUrlEncoded
    @POST("app/v2/api.php?a=tkl_clipboard&device=android")
    Observable<TklClipboardResp> tklClipboard(@Field("str")String str);


}
