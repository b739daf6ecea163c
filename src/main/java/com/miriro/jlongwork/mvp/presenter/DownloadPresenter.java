package com.miriro.jlongwork.mvp.presenter;

import com.miriro.jlongwork.JLongApp;
import com.miriro.jlongwork.R;
import com.miriro.jlongwork.mvp.contract.DownloadContract;
import com.miriro.jlongwork.mvp.model.DownloadModel;

import okhttp3.ResponseBody;

import rx.Subscriber;

/**
 * Downloads a file, then writes it to the path the view names.
 */
public class DownloadPresenter extends BasePresenter implements DownloadContract.Presenter {

    private DownloadContract.Model model;
    private DownloadContract.View view;

    public DownloadPresenter(DownloadContract.View view) {
        this.view = view;
        model = new DownloadModel();
    }

    @Override
    public void downloadFile(String fileUrl) {
        addSubscription(model.downloadFile(fileUrl).subscribe(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                view.downloadFailed(JLongApp.getContext().getString(R.string.network_exception));
            }

            @Override
            public void onNext(ResponseBody body) {
                // The whole body has arrived; what is left is writing it out.
                view.downloadProcess(100);
                saveFile(body, view.filePathName());
            }
        }));
    }

    @Override
    public void saveFile(ResponseBody body, String saveFilePath) {
        addSubscription(model.saveFile(body, saveFilePath).subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                view.downloadFailed("文件保存失败！");
            }

            @Override
            public void onNext(Boolean success) {
                if (success) {
                    view.downloadSuccess();
                } else {
                    view.downloadFailed("文件保存失败！");
                }
            }
        }));
    }
}
