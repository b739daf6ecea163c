package com.miriro.jlongwork.mvp.contract;

import android.app.Activity;

import com.miriro.jlongwork.entity.Feedback;
import com.miriro.jlongwork.entity.FeedbackImg;
import com.miriro.jlongwork.entity.FeedbackSub;
import com.miriro.jlongwork.net.resp.FeedbackDetailsResp;
import com.miriro.jlongwork.net.resp.FeedbackResp;
import com.miriro.jlongwork.net.resp.PostResp;
import com.miriro.jlongwork.net.resp.UploadImgResp;

import java.util.List;

import okhttp3.MultipartBody;

import rx.Observable;

public interface FeedbackContract {

    /**
     * Shared by MainView and DetailsView, so both receive createdResult after a feedback is
     * created.
     */
    interface View {

        /**
         * 返回创建的结果
         *
         * @param result
         * @param errTag
         */
        void createdResult(boolean result, String errTag);
    }

    /**
     * The unread count arrives as a String, so it must be parsed before any numeric comparison.
     */
    interface MainView extends View {

        /**
         * 返回回复数量
         *
         * @param unReadCount
         */
        void returnUnReadMun(String unReadCount);
    }

    /**
     * returnItem delivers the parent Feedback and its List<FeedbackSub> in one call, with a lastId
     * string.
     */
    interface DetailsView extends View {

        /**
         * 返回单个反馈列表
         *
         * @param bean
         * @param hasMore
         * @param lastId
         */
        void returnItem(Feedback bean, List<FeedbackSub> hasMore, String lastId);

        /**
         * 返回单个反馈列表失败
         *
         * @param isNetworkError
         * @param errTag
         */
        void returnFailed( boolean isNetworkError,String errTag);
    }

    /**
     * GetListView does not extend View, so list screens never receive createdResult.
     */
    interface GetListView {

        /**
         * 返回反馈列表
         *
         * @param bean
         * @param hasMore
         */
        void returnList(List<Feedback> bean, boolean hasMore);

        /**
         * 返回反馈列表失败
         *
         * @param isRefresh
         * @param errTag
         */
        void returnListFailed( boolean isRefresh,String errTag);
    }

    /**
     * uploadImg reports through the ImgItem passed in, not through a View. getFeedbackList takes
     * an int lastId where other contracts use String.
     */
    interface Presenter {

        /**
         * 上传图片
         *
         * @param file
         * @param activity
         * @param imgItem
         */
        void uploadImg(FeedbackImg file, Activity activity, ImgItem imgItem);

        /**
         * 创建反馈
         *
         * @param content
         * @param imgs
         * @param topId
         */
        void createdFeedback(String content, String imgs, String topId);

        /**
         * 获取反馈列表
         *
         * @param lastId
         */
        void getFeedbackList(int lastId);

        /**
         * 获取单个反馈
         *
         * @param feedbackId
         */
        void getItemDetails(String feedbackId);

        /**
         * 获取回复数量
         */
        void getUnReadMun();
    }

    /**
     * uploadImg takes a list of MultipartBody.Part, so each FeedbackImg is converted before
     * upload. createdFeedback takes all image addresses as one string.
     */
    interface Model {

        /**
         * 上传图片
         *
         * @param files
         * @return
         */
        Observable<UploadImgResp> uploadImg(List<MultipartBody.Part> files);

        /**
         * 创建反馈
         *
         * @param content
         * @param email
         * @param imgs
         * @return
         */
        Observable<PostResp> createdFeedback(String content, String imgs, String topId);

        /**
         * 获取反馈列表
         *
         * @param lastId
         * @return
         */
        Observable<FeedbackResp> getFeedbackList(int lastId);

        /**
         * 获取单个反馈
         *
         * @param feedbackId
         * @return
         */
        Observable<FeedbackDetailsResp> getItemDetails(String feedbackId);

        /**
         * 获取回复数量
         *
         * @return
         */
        Observable<PostResp> getUnReadMun();
    }


    /**
     * Called once per upload with the stored address as a string, which is later passed as imgs to
     * createdFeedback.
     */
    interface ImgItem {

        /**
         * 返回已上传的图片地址
         *
         * @param str
         */
        void uploadResult(String str);
    }
}
