/*
 * Drives the feedback screens: it uploads an image, counts unread replies, creates a feedback
 * entry, pages the list and loads one entry. One constructor stores a View, used by
 * createdFeedback, getUnReadMun and getItemDetails. The other stores a GetListView, used only by
 * getFeedbackList. getUnReadMun and getItemDetails report only when the stored View also
 * implements MainView or DetailsView; otherwise their results are dropped. uploadImg reports
 * through the ImgItem it is given rather than through either view.
 */
package com.miriro.jlongwork.mvp.presenter;

import android.app.Activity;

import com.miriro.jlongwork.JLongApp;
import com.miriro.jlongwork.R;
import com.miriro.jlongwork.entity.FeedbackImg;
import com.miriro.jlongwork.mvp.contract.FeedbackContract;
import com.miriro.jlongwork.mvp.model.FeedbackModel;
import com.miriro.jlongwork.net.resp.FeedbackDetailsResp;
import com.miriro.jlongwork.net.resp.FeedbackResp;
import com.miriro.jlongwork.net.resp.PostResp;
import com.miriro.jlongwork.net.resp.UploadImgResp;
import com.miriro.jlongwork.utils.JLongLogs;
import com.miriro.jlongwork.utils.MyUtils;

import java.util.List;

import okhttp3.MultipartBody;

import rx.Subscriber;

public class FeedbackPresenter extends BasePresenter implements FeedbackContract.Presenter {

    /**
     * Null when the GetListView constructor was used.
     */
    FeedbackContract.View view;
    /**
     * Null when the View constructor was used.
     */
    FeedbackContract.GetListView getListView;
    FeedbackContract.Model model;
    public FeedbackPresenter(FeedbackContract.View view){
        this.view = view;
        model = new FeedbackModel();
    }

    public FeedbackPresenter(FeedbackContract.GetListView getListView){
        this.getListView = getListView;
        model = new FeedbackModel();
    }


    /**
     * Builds a multipart form with the access token and one image, sent as a base64 data URI under
     * "files1". Success hands the server body to imgItem. A transport error or a non-ok sign both
     * hand it the literal "onError", so the callback must tell that text apart from a real body.
     */
    @Override
    public void uploadImg(FeedbackImg feedbackImg, Activity activity, final FeedbackContract.ImgItem imgItem) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        //添加
        builder.addFormDataPart("access_token", JLongApp.getToken());

        JLongLogs.e("----上传的imgPath---"+feedbackImg.getLocalPath());

        // The prefix declares the payload as JPEG. The encoded text itself comes from
        // MyUtils.Bitmap2StrByBase64, reading the image at the local path.
        builder.addFormDataPart("files1", "data:image/jpeg;base64,"+MyUtils.Bitmap2StrByBase64(activity, feedbackImg.getLocalPath()));


        // Only the built parts list goes to the model, not the multipart body.
        List<MultipartBody.Part> parts = builder.build().parts();

        addSubscription(model.uploadImg(parts)
                .subscribe(new Subscriber<UploadImgResp>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        imgItem.uploadResult("onError");
                    }

                    @Override
                    public void onNext(UploadImgResp resp) {
                        if("ok".equals(resp.getSign())){
                            imgItem.uploadResult(resp.getBody());
                        }else{
                            imgItem.uploadResult("onError");
                        }
                    }
                }));
    }

    @Override
    public void getUnReadMun() {
        addSubscription(model.getUnReadMun()
                .subscribe(new Subscriber<PostResp>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Failures are ignored, so the count shown stays as it was.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(PostResp resp) {
                        // A reply with a sign other than "ok" is shown as a count of "0".
                        if(view instanceof FeedbackContract.MainView) {
                            ((FeedbackContract.MainView) view).returnUnReadMun(resp.getSign().equals("ok") ? resp.getBody() : "0");
                        }
                    }
                }));
    }

    @Override
    public void createdFeedback(String content, String imgs, String topId) {
        addSubscription(model.createdFeedback(content, imgs, topId)
                .subscribe(new Subscriber<PostResp>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        JLongLogs.e(e.getMessage());
                        // A transport error reports failure with the network_exception text; the
                        // throwable's message is only logged.
                        view.createdResult(false, JLongApp.getContext().getString(R.string.network_exception));
                    }

                    @Override
                    public void onNext(PostResp resp) {
                        JLongLogs.e(resp.getSign());
                        // Success means a sign of "ok". The server's msg is shown on success and
                        // on failure alike.
                        view.createdResult(resp.getSign().equals("ok"), resp.getMsg());
                    }
                }));
    }

    @Override
    public void getFeedbackList(final int page) {
        addSubscription(model.getFeedbackList(page)
                .subscribe(new Subscriber<FeedbackResp>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        getListView.returnListFailed(true, JLongApp.getContext().getString(R.string.network_exception));
                    }

                    @Override
                    public void onNext(FeedbackResp resp) {
                        if("ok".equals(resp.getSign())){
                            // Unlike EventPresenter, a missing config counts as not the last page
                            // here. Only a config with lastpage "0" ends paging.
                            getListView.returnList(resp.getBody(), (resp.getConfig() != null && resp.getConfig().getLastpage().equals("0")));
                        }else{
                            // The failure text here is the response msg, not the config errmsg.
                            getListView.returnListFailed(false, resp.getMsg());
                        }
                    }
                }));
    }

    @Override
    public void getItemDetails(String id) {
        addSubscription(model.getItemDetails(id)
                .subscribe(new Subscriber<FeedbackDetailsResp>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if(view instanceof FeedbackContract.DetailsView) {
                            ((FeedbackContract.DetailsView) view).returnFailed(true, JLongApp.getContext().getString(R.string.network_exception));
                        }
                    }

                    @Override
                    public void onNext(FeedbackDetailsResp resp) {
                        if(view instanceof FeedbackContract.DetailsView) {
                            // On "ok" the body, body_sub and kefu_headimg fields are passed to the
                            // view as received.
                            if ("ok".equals(resp.getSign())) {
                                ((FeedbackContract.DetailsView) view).returnItem(resp.getBody(), resp.getBody_sub(), resp.getKefu_headimg());
                            } else {
                                ((FeedbackContract.DetailsView) view).returnFailed(false, resp.getMsg());
                            }
                        }
                    }
                }));
    }
}
