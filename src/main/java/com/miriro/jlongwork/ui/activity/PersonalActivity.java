/*
 * Shows the signed-in user's avatar, nickname, gender and phone, taken from
 * JLongApp.getUserInfo(), and lets the user change each of them. Taps open a bottom dialog, the
 * name screen through startActivityForResult, or a browser screen. Gender and avatar changes go
 * through PersonalPresenter, which answers through the PersonalView callbacks further down. The
 * isUpdate flag records any successful change. finishActivity publishes an UPDATE_USER event only
 * when that flag is set, and a CHAT_DIS_EVENT with error code 206 closes the screen by the same
 * route.
 */
package com.miriro.jlongwork.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.miriro.jlongwork.Constant;
import com.miriro.jlongwork.JLongApp;
import com.miriro.jlongwork.LiveEventKeys;
import com.miriro.jlongwork.R;
import com.miriro.jlongwork.even.ChatDisEvent;
import com.miriro.jlongwork.even.UpdateUserEvent;
import com.miriro.jlongwork.mvp.contract.PersonalContract;
import com.miriro.jlongwork.mvp.presenter.PersonalPresenter;
import com.miriro.jlongwork.ui.BaseActivity;
import com.miriro.jlongwork.ui.widget.custom.AlwaysMarqueeTextView;
import com.miriro.jlongwork.ui.widget.dialog.DialogWhiteBGinBottom;
import com.miriro.jlongwork.utils.FrescoBuilder;
import com.miriro.jlongwork.utils.JLongLogs;
import com.miriro.jlongwork.utils.MyUtils;
import com.miriro.jlongwork.utils.OpenActHelper;
import com.miriro.jlongwork.utils.PicSelectUtils;
import com.miriro.jlongwork.utils.ToastHelper;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

import okhttp3.MultipartBody;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class PersonalActivity extends BaseActivity implements PersonalContract.PersonalView {
    @BindView(R.id.tv_title)
    AlwaysMarqueeTextView tvTitle;
    @BindView(R.id.tv_nick)
    TextView tvNick;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_tel)
    TextView tvTel;
    @BindView(R.id.iv_head)
    SimpleDraweeView ivHead;
    private PersonalPresenter presenter;
    /**
     * Set to true after a successful nickname, gender or avatar change; finishActivity reads it to
     * decide whether to broadcast an update.
     */
    private boolean isUpdate = false;

    /**
     * Gender codes are sent to presenter.updateSex and compared against getGender(); getSexStr
     * maps them to string resources.
     */
    public static final String SEX_UN_SET = "0";
    public static final String SEX_FEMALE = "2";
    public static final String SEX_MALE = "1";

    @Override
    protected Activity initBindTarget() {
        return this;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_personal;
    }

    @Override
    protected void activityCreated() {
        // The activity is the lifecycle owner here. An event with error code 206 goes through
        // finishActivity rather than finish, so a change already made in this screen is still
        // broadcast.
        LiveEventBus.get().with(LiveEventKeys.CHAT_DIS_EVENT, ChatDisEvent.class).observe(this, new Observer<ChatDisEvent>() {
            @Override
            public void onChanged(ChatDisEvent chatDisEvent) {
                if (chatDisEvent != null && chatDisEvent.getErrorCode() == 206) {
                    finishActivity();
                }
            }
        });

        // The presenter gets this activity as its view, and its results come back through
        // updateFailed, updateSexSuccess, updateHeadSuccess and updateHeadFailed.
        presenter = new PersonalPresenter(this);

        // With no user record there is nothing to show, and initV would dereference null, so the
        // screen closes at once.
        if (JLongApp.getUserInfo() == null) {
            finish();
            return;
        }
        initV();
    }

    private void initV() {
        tvTitle.setText(R.string.my_info);
        FrescoBuilder.Start(mActivity, ivHead, JLongApp.getUserInfo().getHeader_img()).setIsCircle(true).build();
        // An empty or null nickname falls back to the mobile number, so the label is never left
        // blank when a number exists.
        tvNick.setText(TextUtils.isEmpty(JLongApp.getUserInfo().getNickname()) ? JLongApp.getUserInfo().getMobile() : JLongApp.getUserInfo().getNickname());
        tvSex.setText(getSexStr(JLongApp.getUserInfo().getGender()));
        tvTel.setText(JLongApp.getUserInfo().getMobile());
    }

    /**
     * Returns a resource id, not text. Because equals is called on the constants, a null or
     * unknown code such as "3" maps to un_set without throwing.
     */
    private int getSexStr(String str) {
        if (SEX_UN_SET.equals(str)) return R.string.un_set;
        else if (SEX_FEMALE.equals(str)) return R.string.female;
        else if (SEX_MALE.equals(str)) return R.string.male;
        return R.string.un_set;
    }

    @OnClick(R.id.ll_head)
    public void clickHead(View view) {
        // Both options hand the activity to PicSelectUtils. onActivityResult only handles
        // PictureConfig.CHOOSE_REQUEST for images.
        new DialogWhiteBGinBottom.Builder(mActivity)
                .setContentText(R.string.please_switch_method_get_pic)
                .setPositiveButton1(R.string.open_gallery, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PicSelectUtils.selectPicForHeader(PersonalActivity.this);
                    }
                }).setPositiveButton2(R.string.open_camera, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PicSelectUtils.openCameraForHeader(PersonalActivity.this);
            }
        })
                .setCancelButton(R.string.cancel, null).showDialog();
    }

    public static final int REQUEST_CODE_SET_NAME = 999;

    @OnClick(R.id.ll_nick)
    public void clickNick(View view) {
        Intent intent = new Intent(mActivity, SetNameActivity.class);
        // Sends whatever the label shows, which may be the mobile-number fallback rather than a
        // real nickname.
        intent.putExtra("EXTRA_NICK", tvNick.getText());
        startActivityForResult(intent, REQUEST_CODE_SET_NAME);
    }

    @OnClick(R.id.ll_sex)
    public void clickSex(View view) {
        new DialogWhiteBGinBottom.Builder(mActivity)
                .setContentText(R.string.please_switch_sex)
                .setPositiveButton1(R.string.male, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The label is not changed here; it changes only in updateSexSuccess, once
                        // the presenter reports success.
                        presenter.updateSex(SEX_MALE);
                    }
                })
                .setPositiveButton2(R.string.female, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        presenter.updateSex(SEX_FEMALE);
                    }
                })
                .setCancelButton(R.string.cancel, null).showDialog();
    }

    @OnClick(R.id.ll_tel)
    public void clickTel(View view) {
        Intent intent = new Intent(mActivity, JLongBrowserActivity.class);
        // The phone number is edited in a web page and no result is awaited, so tvTel is not
        // refreshed when the user comes back.
        intent.putExtra("EXTRA_URL", Constant.EDIT_TEL_URL);
        startActivity(intent);
    }

    @OnClick(R.id.tv_back)
    public void clickBack(View view) {
        finishActivity();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        JLongLogs.i("requestCode = " + requestCode + ", resultCode = " + resultCode + ", data = " + data);

        // Only cancellation is filtered out; any other result code is handled as success and
        // expects data to be present.
        if (resultCode == RESULT_CANCELED) return;

        if (requestCode == REQUEST_CODE_SET_NAME) {
            // SetNameActivity returns the new nickname under "nick" and the message to show under
            // "toast".
            tvNick.setText(data.getStringExtra("nick"));
            isUpdate = true;
            ToastHelper.showTipNormal(mActivity, data.getStringExtra("toast"));
        }

        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            // Because of subscribeOn, the map step runs on an io thread. It reads the first
            // selected item's compressed path, and onNext runs on the main thread.
            Observable.just(data)
                    // 1: 取第一张图片的压缩路径
                    .map(new Func1<Intent, String>() {
                        @Override
                        public String call(Intent intent) {
                            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(intent);
                            return selectList.get(0).getCompressPath();
                        }
                    })
                    // 2: 开启子线程
                    .subscribeOn(Schedulers.io())
                    // 3: 指定接收线程
                    .observeOn(AndroidSchedulers.mainThread())
                    // 4: 订阅
                    .subscribe(new Subscriber<String>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            JLongLogs.e("---imgPath onError---\n" + e);
                            JLongLogs.uploadError(e);
                        }


                        @Override
                        public void onNext(String imgPath) {
                            JLongLogs.e("---imgPath---\n" + imgPath);
                            // The upload starts, then a progress dialog with a 40000 ms limit
                            // appears, and the local file is shown as a preview. updateHeadSuccess
                            // and updateHeadFailed both dismiss the dialog and replace the
                            // preview.
                            startUpdateHeader(imgPath);
                            OpenActHelper.getInstance(mActivity).showProgressDialog(getString(R.string.waiting), 40000L);
                            FrescoBuilder.Start(mActivity, ivHead, imgPath).setIsCircle(true).build();
                        }
                    });
        }
    }

    /**
     * Builds a form body with the token and a base64 JPEG data URI as plain text fields, and
     * passes only its parts list to the presenter.
     */
    private void startUpdateHeader(String imgPath) {
        /*将头像转为base64后上传*/
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("access_token", JLongApp.getToken());
        builder.addFormDataPart("files1", "data:image/jpeg;base64," + MyUtils.Bitmap2StrByBase64(mActivity, imgPath));
        List<MultipartBody.Part> parts = builder.build().parts();
        presenter.uploadImg(parts);
    }

    /**
     * Splits the data URI into 512-character chunks. For example, a length of 1300 gives 1300/512
     * = 2, remainder 276, so len = 3 and the chunks are [0,512), [512,1024) and [1024,1300). A
     * length of 1024 gives exactly 2 chunks with no empty tail.
     */
    private void startUpdateHeaderForBytes(String imgPath) {
        /*将头像转为base64后按512个字符分段上传*/
        String s = "data:image/jpeg;base64," + MyUtils.Bitmap2StrByBase64(mActivity, imgPath);
        int distance = 512;
        int len = s.length() % distance == 0 ? s.length() / distance : s.length() / distance + 1;
        String[] strings = new String[len];

        for (int i = 0; i < len; i++) {
            int start = 0;
            int end = 0;
            start = i * distance;
            end = (i + 1) * distance;
            // Clamps the last chunk to the string's end so substring does not go out of range.
            if (end > s.length()) end = s.length();
            strings[i] = s.substring(start, end);
            System.out.println("--i--\t\t" + strings[i]);
        }

        presenter.uploadImg(strings);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void finishActivity() {
        // Sends UpdateUserEvent(true) only when something changed in this screen, then closes.
        if (isUpdate) {
            LiveEventBus.get().with(LiveEventKeys.UPDATE_USER, UpdateUserEvent.class).setValue(new UpdateUserEvent(true));
        }
        finish();
    }

    @Override
    public void updateFailed(String msg) {
        ToastHelper.showTipNormal(mActivity, msg);
    }

    @Override
    public void updateSexSuccess(String sex, String msg) {
        tvSex.setText(getSexStr(sex));
        ToastHelper.showTipNormal(mActivity, msg);
        isUpdate = true;
    }

    @Override
    public void updateHeadSuccess(String url, String msg) {
        OpenActHelper.getInstance(mActivity).dismissProgressDialog();
        try {
            ToastHelper.showTipNormal(mActivity, getString(R.string.update_success));
            FrescoBuilder.Start(mActivity, ivHead, url).setIsCircle(true).build();
            isUpdate = true;
        } catch (Throwable t) {
            JLongLogs.uploadError(t);
        }
    }

    @Override
    public void updateHeadFailed(String msg) {
        OpenActHelper.getInstance(mActivity).dismissProgressDialog();
        try {
            ToastHelper.showTipNormal(mActivity, msg);
            // Restores the stored header_img, because the local preview was already displayed
            // before the upload.
            FrescoBuilder.Start(mActivity, ivHead, JLongApp.getUserInfo().getHeader_img()).setIsCircle(true).build();
        } catch (Exception e) {
            JLongLogs.uploadError(e);
        }
        JLongLogs.e("onFailure--" + msg);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Subscriptions are dropped on every stop, not only on destroy.
        presenter.unSubscribe();
    }
}
