/*
 * Declares the profile-editing roles. PersonalView and NickNameView both extend View, so every
 * editing screen gets the shared updateFailed callback plus its own success hooks. The Model
 * splits a head change into two requests, uploadImg for the image parts and updateHeader, which
 * takes a URL. It also has single requests for sex and nickname.
 */
package com.miriro.jlongwork.mvp.contract;

import com.miriro.jlongwork.net.resp.PostResp;
import com.miriro.jlongwork.net.resp.UploadImgResp;

import java.util.List;

import okhttp3.MultipartBody;

import rx.Observable;

public interface PersonalContract {
    interface View {
        void updateFailed(String msg);
    }

    /**
     * 上传图片成功后调用的接口
     */
    interface PersonalView extends View {
        void updateHeadSuccess(String path, String msg);

        void updateHeadFailed(String msg);

        void updateSexSuccess(String sex, String msg);

    }

    /**
     * 昵称修改页面专用V
     */
    interface NickNameView extends View {
        void updateNickSuccess(String newName);
    }

    interface Presenter {
        /**
         * 上传头像
         *
         * @param paths 图片路径
         */
        void uploadImg(String[] paths);

        /**
         * 上传头像
         *
         * @param parts 图片
         */
        void uploadImg(List<MultipartBody.Part> parts);

        /**
         * 修改性别
         *
         * @param sex 性别
         */
        void updateSex(String sex);

        /**
         * 修改昵称
         *
         * @param nickName 昵称
         */
        void updateNickName(String nickName);

    }

    interface Model {
        /**
         * Only the multipart form of the upload exists on the Model; the Presenter also offers an
         * overload that takes String[] paths.
         */
        Observable<UploadImgResp> uploadImg(List<MultipartBody.Part> parts);

        Observable<PostResp> updateHeader(String url);

        Observable<PostResp> updateSex(String sex);

        Observable<PostResp> updateNickName(String nickName);
    }
}
