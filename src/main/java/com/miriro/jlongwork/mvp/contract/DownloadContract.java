package com.miriro.jlongwork.mvp.contract;

import okhttp3.ResponseBody;

import rx.Observable;

public interface DownloadContract {

    /**
     * filePathName is pulled from the view, so the screen decides where the file is written before
     * saving starts.
     */
    interface View {

        /**
         * 获取保持的文件路径名
         *
         * @return
         */
        String filePathName();

        /**
         * 显示下載進度
         *
         * @param progress
         */
        void downloadProcess(int progress);

        /**
         * 下载成功调用
         */
        void downloadSuccess();

        /**
         * 下载失败调用
         *
         * @param msg
         */
        void downloadFailed(String msg);

    }

    /**
     * An OkHttp ResponseBody can be read only once and must be closed. The body given to saveFile
     * must not be consumed elsewhere first.
     */
    interface Presenter {

        /**
         * 执行下载文件
         *
         * @param fileUrl 文件路径
         */
        void downloadFile(String fileUrl);

        /**
         * 利用 retrofit 的RxJava 特性将信息写成文件
         *
         * @param body         返回一个 ResponseBody 对象
         * @param saveFilePath 保存的文件的完全路径
         */
        void saveFile(ResponseBody body, String saveFilePath);
    }

    /**
     * saveFile reports through a Boolean as well as through errors, so a false value needs
     * handling, not just onError.
     */
    interface Model {

        /**
         * 下载文件
         *
         * @param fileUrl 文件路径
         */
        Observable<ResponseBody> downloadFile(String fileUrl);

        /**
         * 利用 retrofit 的RxJava 特性将信息写成文件
         *
         * @param body         返回一个 ResponseBody 对象
         * @param saveFilePath 保存的文件的完全路径
         */
        Observable<Boolean> saveFile(ResponseBody body, final String saveFilePath);
    }
}
