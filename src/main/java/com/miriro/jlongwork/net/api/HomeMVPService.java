package com.miriro.jlongwork.net.api;

import com.miriro.jlongwork.net.resp.BannerItemResp;
import com.miriro.jlongwork.net.resp.BuyerResp;
import com.miriro.jlongwork.net.resp.CheckCollectResp;
import com.miriro.jlongwork.net.resp.ClassifyDataResp;
import com.miriro.jlongwork.net.resp.CollectResp;
import com.miriro.jlongwork.net.resp.CommitOrderResp;
import com.miriro.jlongwork.net.resp.CustomSevResp;
import com.miriro.jlongwork.net.resp.DisDetailsResp;
import com.miriro.jlongwork.net.resp.DiscoverAdResp;
import com.miriro.jlongwork.net.resp.DiscoverResp;
import com.miriro.jlongwork.net.resp.EventListResp;
import com.miriro.jlongwork.net.resp.FeedbackDetailsResp;
import com.miriro.jlongwork.net.resp.FeedbackResp;
import com.miriro.jlongwork.net.resp.FlashSaleResp;
import com.miriro.jlongwork.net.resp.GoodsDetailsResp;
import com.miriro.jlongwork.net.resp.GoodsResp;
import com.miriro.jlongwork.net.resp.GroupRecResp;
import com.miriro.jlongwork.net.resp.IconObjectResp;
import com.miriro.jlongwork.net.resp.IntelligentKeyResp;
import com.miriro.jlongwork.net.resp.LoginResp;
import com.miriro.jlongwork.net.resp.MineMenuResp;
import com.miriro.jlongwork.net.resp.MyOrdersResp;
import com.miriro.jlongwork.net.resp.NotifyListResp;
import com.miriro.jlongwork.net.resp.PostResp;
import com.miriro.jlongwork.net.resp.SearchGoodsResp;
import com.miriro.jlongwork.net.resp.ShareContentResp;
import com.miriro.jlongwork.net.resp.ShareDataResp;
import com.miriro.jlongwork.net.resp.SimilarGoodsResp;
import com.miriro.jlongwork.net.resp.TelMoneyResp;
import com.miriro.jlongwork.net.resp.TimeListResp;
import com.miriro.jlongwork.net.resp.TokenResp;
import com.miriro.jlongwork.net.resp.UpdateInfoResp;
import com.miriro.jlongwork.net.resp.UploadImgResp;
import com.miriro.jlongwork.net.resp.UserInfoResp;
import com.miriro.jlongwork.net.resp.VideoListResp;
import com.miriro.jlongwork.net.resp.YGLatestOResp;
import com.miriro.jlongwork.net.resp.YGProductDetailsResp;
import com.miriro.jlongwork.net.resp.YGProductResp;
import com.miriro.jlongwork.net.resp.ZSZResp;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

/**
 * 接口统一管理
 */
public interface HomeMVPService {
    /**
     * 登录
     *
     * @Query以get形式传参
     * @Field和@FieldMap以post的form表单形式传递参数
     * @Part和@PartMap以multipartBody表单形式传递参数，这种形式可以携带文件
     */
    @FormUrlEncoded
    @POST("api.php?a=login_code&device=android")
    Observable<LoginResp> testCode(@Field("t") long ts, @Field("code") String code, @Field("tel") String tel);

    /**
     * 登录 获取验证码
     */
    @FormUrlEncoded
    @POST("api.php?a=gt_code20171126&device=android")
    Observable<PostResp> getCode(@Field("t") long ts, @Field("tel") String tel, @Field("jm") String jm);

    /**
     * 轮播图
     */
    @GET("api.php?a=lb2&device=android")
    Observable<BannerItemResp> getBanners();

    /**
     * Discover Ad
     */
    @GET("api.php?a=faxian_ad&device=android")
    Observable<DiscoverAdResp> getDiscoverAd(@Query("access_token") String token);

    /**
     * 发现列表
     */
    @GET("api.php?a=faxian_ms_list_v3&device=android")
    Observable<DiscoverResp> getDiscoverList(@Query("access_token") String token, @Query("page") int page);

    /**
     * 发现视频列表
     */
    @GET("api.php?a=app_faxian_v4&a_sub=list&device=android")
    Observable<VideoListResp> getNewDiscoverList(@Query("access_token") String token, @Query("page") int page);

    /**
     * 发现详情
     */
    @GET("api.php?a=app_faxian_v4&a_sub=info&device=android")
    Observable<DisDetailsResp> getDisDetails(@Query("access_token") String token, @Query("aid") String aid);

    /**
     * 活动列表
     */
    @GET("api.php?a=huodong_list&device=android")
    Observable<EventListResp> getEventList(@Query("access_token") String token, @Query("page") int page);

    /**
     * 获取通知
     */
    @GET("api.php?a=user_notice_list&a_sub=list&device=android")
    Observable<NotifyListResp> getNotify(@Query("access_token") String token,@Query("page") int num);

    /**
     * 通知删除
     */
    @GET("api.php?a=user_notice_list&a_sub=del&device=android")
    Observable<PostResp> deleteNotify(@Query("notice_id") String nid, @Query("access_token") String token);

    /**
     * 反馈列表
     */
    @GET("api.php?a=opinion&a_sub=list&device=android")
    Observable<FeedbackResp> getFeedbackList(@Query("access_token") String token,@Query("p") int num);

    /**
     * 反馈详情
     */
    @GET("api.php?a=opinion&a_sub=item&device=android")
    Observable<FeedbackDetailsResp> getFeedbackDetails(@Query("access_token") String token,@Query("opid") String opid);

    /**
     * 反馈未读数量
     */
    @GET("api.php?a=opinion&a_sub=unread_num&device=android")
    Observable<PostResp> getUnReadMun(@Query("access_token") String token);

    /**
     * 获取收藏商品
     */
    @GET("api.php?device=android")
    Observable<CollectResp> getCollectGoods(@Query("a") String a,@Query("a_sub") String mCollectA2,@Query("page") int num,@Query("access_token") String token);

    /**
     * 用户信息
     */
    @GET("api_hyb.php?a=user_info&device=android")
    Observable<UserInfoResp> getUserInfo(@Query("access_token") String token);

    /**
     * 新增优惠券数量
     */
    @GET("api.php?a=new_add_youhuiquan&device=android")
    Observable<PostResp> getVoucherCount(@Query("access_token") String token);

    /**
     * 通知提醒数量
     */
    @GET("api.php?a=user_notice_list&a_sub=remind&device=android")
    Observable<PostResp> getNotifyNum(@Query("access_token") String token);

    /**
     * 分类数据
     */
    @GET("api.php?a=app_type_list&device=android")
    Observable<ClassifyDataResp> getClassifyData(@Query("access_token") String token,@Query("sex") String sid);

    /**
     * 热门搜索v5
     */
    @GET("api.php?a=hot_keyword_v5&device=android")
    Observable<IconObjectResp> getHotSearchKeys(@Query("access_token") String token);

    /**
     * 搜索联想关键词
     */
    @GET("api.php?a=searck_keyword&device=android")
    Observable<IntelligentKeyResp> getKeyList(@Query("keyword") String keywordStr);

    /**
     * 搜索
     * 类目列表
     */
    @GET("api.php?a=search_type_list&device=android")
    Observable<IconObjectResp> getSearchTypeList(@Query("access_token") String token);

    /**
     * 搜索商品列表
     */
    @GET("ajax_api_search.php?device=android")
    Observable<SearchGoodsResp> getGoodsList2(@Query("access_token") String token,
                                              @Query("page") int pageNum,
                                              @Query("keyword") String keyword,
                                              @Query("StartPrice") String beginPrice,
                                              @Query("EndPrice") String endPrice,
                                              @Query("sort") String sort,
                                              @Query("HasCoupon") String hasCoupon,
                                              @Query("good_rate") String goodRate);

    /**
     * 热门分类
     */
    @GET("api.php?a=app_type_hot_v4&device=android")
    Observable<IconObjectResp> getHotClassify(@Query("access_token") String token);

    /**
     * 通用分类 类目列表
     */
    @GET("api.php?a=typelist&device=android")
    Observable<IconObjectResp> getTypeList();

    /**
     * 发现频道5.1列表
     */
    @GET("api.php?a=faxian5.1&device=android")
    Observable<GoodsResp> getDiscoverV5List(@Query("access_token") String token,
                                            @Query("page") int pageNum,
                                            @Query("suid") String suid);

    /**
     * ZSZ列表
     */
    @GET("api.php?a=get_ju&device=android")
    Observable<ZSZResp> getZSZList(@Query("access_token") String token,@Query("page") int page);

    /**
     * 群组推荐列表
     */
    @GET("api.php?a=get_qztj&device=android")
    Observable<GroupRecResp> getGroupRecList(@Query("access_token") String token,
                                             @Query("lastid") String lastid, @Query("startid") String startid);
    /**
     * 提交反馈
     */
    @FormUrlEncoded
    @POST("api.php?a=opinion&a_sub=submit&device=android")
    Observable<PostResp> createdFeedback(@Field("access_token") String token, @Field("content") String contentStr,
                                         @Field("imgs") String imgs, @Field("topid") String topid);

    /**
     * 反馈图片上传
     */
    @Multipart
    @POST("api.php?a=upload_img2&device=android")
    Observable<UploadImgResp> uploadFeedbackImg(@Part List<MultipartBody.Part> file);

    /**
     * 用户头像上传
     * 注解@Part 某个参数上面，告诉Retrofit这部分是使用multipart请求体的一部分
     */
    @Multipart
    @POST("api.php?a=update_img&device=android")
    Observable<UploadImgResp> uploadMemberIcon(@Part List<MultipartBody.Part> file);

    /**
     * 下载
     */
    @GET
    Observable<ResponseBody> downloadFile(@Url String url);

    /**
     * 获取请求头参数
     */
    @GET("test2.php")
    Observable<ResponseBody> getHeaderParam();

    /**
     * 检查版本
     */
    @GET("api.php?a=app_update&device=android")
    Observable<UpdateInfoResp> checkAPPVersion(@Query("access_token") String token,@Query("v") String cv);

    /**
     * 商品状态回调
     */
    @FormUrlEncoded
    @POST("api.php?a=call_back_ms&device=android")
    Observable<PostResp> correctGoods(@Field("msid") String msid, @Field("ms_status") int type, @Field("access_token") String token);


    /**
     * 删除收藏
     */
    @FormUrlEncoded
    @POST("api.php?a=my_collect_v4&device=android")
    Observable<PostResp> deleteCollection(@Field("a_sub") String a_sub, @Field("collid") String colid, @Field("access_token") String token);

    /**
     * 代购购买者列表
     */
    @GET("api.php?a=appyg&a_sub=get_orders&device=android")
    Observable<BuyerResp> getBuyerList(@Query("access_token") String token,@Query("pid") String pid,@Query("page") int page);

    /**
     * 删除浏览记录
     */
    @FormUrlEncoded
    @POST("api.php?a=my_viewlog_v4&device=android")
    Observable<PostResp> deleteLog(@Field("a_sub")String a_sub, @Field("logid")String logid, @Field("access_token")String token);



    /**
     * 检查是否已收藏
     */
    @GET("api.php?a=my_collect_v4&a_sub=my_collect_item&device=android")
    Observable<CheckCollectResp> checkCollect(@Query("itemid") String itemid, @Query("access_token") String token, @Query("item_url") String item_url);

    /**
     * 单独商品详情
     * 收藏商品
     */
    @FormUrlEncoded
    @POST("api.php?a=my_collect_v4&a_sub=add&device=android")
    Observable<PostResp> collectGoods(@Field("item_url") String item, @Field("access_token") String token
            , @Field("msid") String msid
    );

    /**
     * 单独商品详情
     * 获取分享信息
     */
    @FormUrlEncoded
    @POST("api.php?a=share_goods&device=android")
    Observable<ShareDataResp> getShareData(@Field("access_token") String token, @Field("item_url") String item, @Field("msid") String msid);

    /**
     * 单独商品详情
     * 类似商品
     */
    @GET("api.php?a=goods_recommend&device=android")
    Observable<SimilarGoodsResp> getRecommendGoodsList(@Query("access_token") String token, @Query("page") int page,
            @Query("item_url") String item);

    /**
     * 单独商品详情
     * 类似商品
     */
    @GET("api.php?a=goods_recommend&a_sub=all&device=android")
    Observable<GoodsResp> getRecommendGoodsList(@Query("access_token") String token, @Query("page") int page, @Query("msid") String msid
            , @Query("item_url") String item
    );

    /**
     * 我的二维码分享内容
     */
    @GET("api.php?a=my_qrcode&device=android")
    Observable<ShareContentResp> getShareContent(@Query("access_token") String token);

    /**
     * 点赞状态获取
     */
    @GET("api.php?a=app_faxian_v4&a_sub=is_love&device=android")
    Observable<PostResp> getStatusLike(@Query("access_token") String token,@Query("aid") String aid);

    /**
     * 点赞
     */
    @FormUrlEncoded
    @POST("api.php?a=app_faxian_v4&a_sub=set_love&device=android")
    Observable<PostResp> setStatusLike(@Field("access_token") String token,@Field("aid") String aid,@Field("status") int status);

    /**
     * 修改头像
     */
    @FormUrlEncoded
    @POST("api_hyb.php?a=user_edit&type=header_img&device=android")
    Observable<PostResp> setUserHeader(@Field("worths") String str,@Field("access_token") String token);

    /**
     * 修改性别
     */
    @FormUrlEncoded
    @POST("api_hyb.php?a=user_edit&type=gender&device=android")
    Observable<PostResp> setUserSex(@Field("worths") String str,@Field("access_token") String token);

    /**
     * 修改昵称
     */
    @FormUrlEncoded
    @POST("api_hyb.php?a=user_edit&type=nickname&device=android")
    Observable<PostResp> setUserNick(@Field("worths") String str,@Field("access_token") String token);

    /**
     * 首页图标配置
     */
    @GET("api.php?a=app_type4&device=android")
    Observable<IconObjectResp> getHomeIcons();

    /**
     * 获取通用单商品推荐
     */
    @GET("api.php?a=goods_recommend&device=android")
    Observable<GoodsResp> getTuiJian(@Query("item_url") String item_url, @Query("access_token") String token,@Query("msid")String msid);

    /**
     * 子类目列表
     */
    @GET("api.php?a=get_subtype&device=android")
    Observable<IconObjectResp> getSubTypeList(@Query("access_token") String token, @Query("tid") String tid);

    /**
     * 商品详情
     */
    @GET("api.php?a=item_detail&device=android")
    Observable<GoodsDetailsResp> getGoodsDetails(@Query("msid") String msid, @Query("access_token") String token);

    /**
     * 商品详情
     */
    @GET("api.php?a=item_detail_v5.4&device=android")
    Observable<GoodsDetailsResp> getGoodsDetails2(@Query("item_url") String itemUrl,@Query("access_token") String token,@Query("msid") String msid);

    /**
     *全部商品
     */
    @GET("ajax_api_v3.php?device=android")
    Observable<GoodsResp>getGoodsList(@Query("access_token") String token,
                                      @Query("p") int page,@Query("order") String order,
                                      @Query("tid") String tid,@Query("keyword") String keyword,
                                      @Query("begin_price") String beginPrice,@Query("end_price") String endPrice,
                                      @Query("sort") String sort);

    /**
     *全部商品
     */
    @GET("ajax_api_v3.php?device=android")
    Observable<GoodsResp>getGoodsList(@Query("access_token") String token,
                                      @Query("p") int page,
                                      @Query("order") String order,
                                      @Query("tid") String tid,
                                      @Query("keyword") String keyword,
                                      @Query("sort") String sort);

    /**
     *分类商品列表
     */
    @GET("ajax_api_search.php?device=android")
    Observable<SearchGoodsResp>getClassifyList(@Query("access_token") String token,
                                                           @Query("page") int page,
                                                           @Query("cat_list") String cat_list,
                                                           @Query("sort") String sort);

    /**
     * 限时抢购
     */
    @GET("api.php?a=get_tqg&device=android")
    Observable<FlashSaleResp> getFlashSale(@Query("access_token") String token,@Query("a_sub") String a_sub,@Query("StartTime") String StartTime,@Query("EndTime") String EndTime,@Query("page") int page);

    /**
     * 限时抢购时间列表
     */
    @GET("api.php?a=get_tqg&a_sub=time&device=android")
    Observable<TimeListResp>getTimeList(@Query("access_token") String token);

    /**
     * 话费充值金额列表
     */
    @GET("api.php?a=tel_recharge&a_sub=tel_list&device=android")
    Observable<TelMoneyResp> getTelMoneyList(@Query("access_token") String token);

    /**
     * 我的页面菜单
     */
    @GET("api.php?a=mylist_v5&device=android")
    Observable<MineMenuResp> getMineMenu(@Query("access_token") String token);

    /**
     * 客服列表
     */
    @GET("api.php?a=qq_kefu_new&device=android")
    Observable<CustomSevResp> getCustomSevList(@Query("access_token") String token);

    /**
     * 校验token
     */
    @FormUrlEncoded
    @POST("api.php?a=check_token&device=android")
    Observable<TokenResp> checkToken(@Field("access_token") String token, @Field("t2") String t2, @Field("jm2") String jm2);

    /**
     * 添加收货地址
     */
    @FormUrlEncoded
    @POST("api.php?a=my_address&a_sub=add&device=android")
    Observable<PostResp> addAddress(@Field("access_token") String token,
                                    @Field("telephone") String telephone,
                                    @Field("name") String name,
                                    @Field("province") String province,
                                    @Field("city") String city,
                                    @Field("area") String area,
                                    @Field("street") String street,
                                    @Field("details") String details,
                                    @Field("is_default") String is_default);

    /**
     * 代购 我的订单
     */
    @GET("api.php?a=appyg&a_sub=my_orders&device=android")
    Observable<MyOrdersResp> getMyOrders(@Query("access_token") String access_token,@Query("page") int page,@Query("status") String pdd);

    /**
     * 代购商品详情
     */
    @GET("api.php?a=appyg&a_sub=get_product&device=android")
    Observable<YGProductDetailsResp> getPDetails(@Query("access_token") String access_token,@Query("pid") String pid);

    /**
     * 代购商品子ID
     */
    @GET("api.php?a=appyg&a_sub=get_sub_ids&device=android")
    Observable<CommitOrderResp> getPSubIds(@Query("access_token") String access_token, @Query("pid") String pid);

    /**
     * 代购商品列表
     */
    @GET("api.php?a=appyg&a_sub=get_products&device=android")
    Observable<YGProductResp> getAllProducts(@Query("access_token") String access_token,@Query("page") int page);

    /**
     * 代购最新订单
     */
    @GET("api.php?a=appyg&a_sub=latest_orders&device=android")
    Observable<YGLatestOResp> getLatestOList(@Query("pid") String id);

    /**
     * 提交代购订单
     */
    @FormUrlEncoded
    @POST("api.php?a=appyg&a_sub=commit_order&device=android")
    Observable<CommitOrderResp> commitOrder(@Field("access_token") String access_token,
                                            @Field("pid") String pid,
                                            @Field("count") int count,
                                            @Field("name") String name,
                                            @Field("phone") String phone,
                                            @Field("area") String area,
                                            @Field("address") String address);
}
