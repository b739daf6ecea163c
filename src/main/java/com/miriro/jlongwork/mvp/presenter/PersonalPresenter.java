/*
 * Updates profile fields (sex, nickname and avatar) through the model and reports to a view that
 * may be one of several subtypes. Success callbacks are sent only when the view is the expected
 * subtype: PersonalView for sex and avatar, NickNameView for nickname. Generic failures go through
 * the base View. An avatar is either uploaded in one request and then saved with updateHeader, or
 * sent as a multi-step sequence. In that sequence the position and the server file id live in the
 * page and fileid fields between recursive uploadImg calls.
 */
package com.miriro.jlongwork.mvp.presenter;

import android.text.TextUtils;

import com.miriro.jlongwork.JLongApp;
import com.miriro.jlongwork.R;
import com.miriro.jlongwork.mvp.contract.PersonalContract;
import com.miriro.jlongwork.mvp.model.PersonalModel;
import com.miriro.jlongwork.net.resp.PostResp;
import com.miriro.jlongwork.net.resp.UploadImgResp;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;

public class PersonalPresenter extends BasePresenter implements PersonalContract.Presenter {
    /**
     * Index into the file array of the step being sent; -1 means the next request opens a new
     * sequence. Because this and fileid are shared fields, only one step sequence can run per
     * presenter at a time.
     */
    private int page=-1;
    /**
     * Server id returned by an earlier step and sent back on later ones; it stays empty until the
     * first reply arrives.
     */
    private String fileid="";
    private PersonalContract.Model model;
    private PersonalContract.View view;

    public PersonalPresenter(PersonalContract.View view){
        this.view=view;
        model=new PersonalModel();
    }

    @Override
    public void  updateSex(final String sexKey){
        addSubscription(model.updateSex(sexKey).subscribe(new Subscriber<PostResp>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                view.updateFailed(JLongApp.getContext().getString(R.string.network_exception));
            }

            @Override
            public void onNext(PostResp resp) {
                // Replies for any other view subtype are dropped without a callback.
                if(view instanceof PersonalContract.PersonalView){
                    if(resp.getSign().equals("ok")){
                        ((PersonalContract.PersonalView)view).updateSexSuccess(sexKey,resp.getBody());
                    }else{
                        view.updateFailed(resp.getMsg());
                    }
                }
            }
        }));
    }

    @Override
    public void uploadImg(List<MultipartBody.Part> body){
        addSubscription(model.uploadImg(body).subscribe(new Subscriber<UploadImgResp>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if(view instanceof PersonalContract.PersonalView){
                    ((PersonalContract.PersonalView)view).updateHeadFailed(JLongApp.getContext().getString(R.string.network_exception));
                }
            }

            @Override
            public void onNext(UploadImgResp resp) {
                if(view instanceof PersonalContract.PersonalView){
                    if(resp.getSign().equals("ok")){
                            // An ok upload returns a string body, which a second request then
                            // saves as the avatar.
                            updateHeader(resp.getBody());
                    }else{
                        ((PersonalContract.PersonalView)view).updateHeadFailed(JLongApp.getContext().getString(R.string.upload_fail));
                    }
                }
            }
        }));
    }

    /**
     * Second step of both avatar paths; imgurl is passed on to updateHeadSuccess along with the
     * response body.
     */
    private void updateHeader(final String imgurl){
        addSubscription(model.updateHeader(imgurl).subscribe(new Subscriber<PostResp>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if(view instanceof PersonalContract.PersonalView){
                    ((PersonalContract.PersonalView)view).updateHeadFailed(JLongApp.getContext().getString(R.string.network_exception));
                }
            }

            @Override
            public void onNext(PostResp resp) {
                if(view instanceof PersonalContract.PersonalView){
                    if(resp.getSign().equals("ok")){
                        ((PersonalContract.PersonalView)view).updateHeadSuccess(imgurl,resp.getBody());

                    }else{
                        ((PersonalContract.PersonalView)view).updateHeadFailed(resp.getMsg());
                    }
                }
            }
        }));
    }

    public void updateNickName(final String nickName){
        addSubscription(model.updateNickName(nickName).subscribe(new Subscriber<PostResp>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                view.updateFailed(JLongApp.getContext().getString(R.string.network_exception));
            }

            @Override
            public void onNext(PostResp resp) {
                if(view instanceof PersonalContract.NickNameView){
                    if(resp.getSign().equals("ok")){
                        ((PersonalContract.NickNameView)view).updateNickSuccess(resp.getBody());
                    }else{
                        view.updateFailed(resp.getMsg());
                    }
                }
            }
        }));
    }
    
    /**
     * Sends one step of a sequence per call and recurses from onNext until the server returns a
     * body. The a_sub value follows page. With three files the calls go -1 "upload_begin" (no file
     * field), 0 "uploading", 1 "uploading", 2 "upload_end"; with one file, page 0 is already
     * "upload_end".
     */
    public void uploadImg(final String[] files){
        String sub="";
        if(page==-1){
            sub="upload_begin";
        }else{
            if(page==files.length-1){
                sub="upload_end";
            }else {
                sub="uploading";
            }
        }
        File f = new File("/storage/emulated/0/Android/data/com.miriro.jlongwork/cache/luban_disk_cache/1524119464372309.JPEG");
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpeg"), f);


        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        builder.addFormDataPart("a_sub", sub);
        // fileid is included only after an earlier reply has supplied one.
        if(!TextUtils.isEmpty(fileid)){
            builder.addFormDataPart("fileid",fileid);
        }
        builder.addFormDataPart("access_token", JLongApp.getToken());
        // The opening step carries no files1 field. Later steps send the array element for the
        // current page as a plain form value.
        if(page!=-1){
            builder.addFormDataPart("files1",files[page]);
        }


        MultipartBody requestBody=builder.build();
        // The body is built only to get its parts, since the model takes a list of parts.
        List<MultipartBody.Part> body=requestBody.parts();
        addSubscription(model.uploadImg(body).subscribe(new Subscriber<UploadImgResp>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Resetting both fields lets the next call start a fresh sequence with
                // upload_begin.
                page=-1;
                fileid="";
                if(view instanceof PersonalContract.PersonalView){
                    ((PersonalContract.PersonalView)view).updateHeadFailed(JLongApp.getContext().getString(R.string.network_exception));
                }
            }

            @Override
            public void onNext(UploadImgResp resp) {
                // If the view is not a PersonalView, the reply is ignored entirely and page and
                // fileid keep their current values.
                if(view instanceof PersonalContract.PersonalView){
                    if(resp.getSign().equals("ok")){
                        // A non-empty body ends the sequence: the state is reset before
                        // updateHeader saves the result.
                        if(!TextUtils.isEmpty(resp.getBody())){
                            page=-1;
                            fileid="";
                            updateHeader(resp.getBody());

                        }else{
                            // An empty body means the server expects the next step. The returned
                            // fileid is kept and page advances before the next request.
                            fileid=resp.getFileid();
                            page++;
                            uploadImg(files);


                        }
                    }else{
                        page=-1;
                        fileid="";
                        ((PersonalContract.PersonalView)view).updateHeadFailed(JLongApp.getContext().getString(R.string.upload_fail));
                    }
                }
            }
        }));
    }


}
