/*
 * Builds and shares a promotional image and text for a product. Launch extras give an item URL or
 * an msid, which GoodsPresenter uses to fetch share data. The result comes back through
 * returnShareData, which patches the text and calls fillView. fillView loads the image with
 * Fresco, keeps a copy of the bitmap and saves it as a local JPEG. The share button is disabled in
 * effect until that bitmap exists. The dialog's selected index picks a WeChat, Weibo, QQ or Qzone
 * path. onNewIntent and onActivityResult hand SDK results back to the Weibo and QQ handlers.
 */
package com.miriro.jlongwork.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.miriro.jlongwork.Constant;
import com.miriro.jlongwork.JLongApp;
import com.miriro.jlongwork.R;
import com.miriro.jlongwork.entity.BaseData;
import com.miriro.jlongwork.entity.GoodsDetails;
import com.miriro.jlongwork.mvp.contract.GoodsContract;
import com.miriro.jlongwork.mvp.presenter.GoodsPresenter;
import com.miriro.jlongwork.net.resp.ShareDataResp;
import com.miriro.jlongwork.ui.BaseActivity;
import com.miriro.jlongwork.ui.widget.custom.AlwaysMarqueeTextView;
import com.miriro.jlongwork.ui.widget.dialog.ShareDialog;
import com.miriro.jlongwork.utils.FileUtils;
import com.miriro.jlongwork.utils.FrescoBuilder;
import com.miriro.jlongwork.utils.MyUtils;
import com.miriro.jlongwork.utils.OpenActHelper;
import com.miriro.jlongwork.utils.QQShareUtils;
import com.miriro.jlongwork.utils.SinaShareUtils;
import com.miriro.jlongwork.utils.ToastHelper;
import com.miriro.jlongwork.utils.WeChatShareUtils;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.tauth.Tencent;

import java.io.File;
import java.util.ArrayList;

public class GoodsShareActivity extends BaseActivity implements GoodsContract.ShareView{
    /**
     * Intent extra keys. A caller passes either EXTRA_ITEM_URL, EXTRA_MSID, or EXTRA_DETAILS; the
     * details' id replaces any msid passed with it.
     */
    public static final String EXTRA_ITEM_URL = "EXTRA_ITEM_URL";
    public static final String EXTRA_MSID = "EXTRA_MSID";
    public static final String EXTRA_DETAILS = "EXTRA_DETAILS";

    @BindView(R.id.tv_title) AlwaysMarqueeTextView tvTitle;
    @BindView(R.id.rl_content) LinearLayout rlContent;
    @BindView(R.id.tv_commission) TextView tvCommission;
    @BindView(R.id.tv_share_tips) TextView tvShareTips;
    @BindView(R.id.tv_share_content) EditText tvShareContent;
    @BindView(R.id.iv_share) SimpleDraweeView ivShare;

    /**
     * Path of the saved JPEG. It is set only after the image loads and is saved, and the QQ and
     * Qzone paths read it.
     */
    private String imgLocalPath;
    /**
     * Copy of the loaded image. It stays null until Fresco delivers a bitmap, and clickShare
     * refuses to open the dialog while it is null.
     */
    private Bitmap shareBitmap;
    /**
     * Created only when Weibo is chosen, and kept so onNewIntent can pass the Weibo result intent
     * back to it.
     */
    private WbShareHandler shareHandler;
    private GoodsPresenter presenter;
    private ShareDataResp.ShareData shareData;
    private Tencent mTencent;
    private QQShareUtils qqShareUtils;

    @Override
    protected Activity initBindTarget() {
        return this;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_goods_share;
    }

    @Override
    protected void activityCreated() {
        String itemUrl = getIntent().getStringExtra(EXTRA_ITEM_URL);
        String msId = getIntent().getStringExtra(EXTRA_MSID);
        // The details screen's bottom share button passes the details instead; their id is the msid.
        GoodsDetails details = (GoodsDetails) getIntent().getSerializableExtra(EXTRA_DETAILS);
        if (details != null) msId = details.getId();
        // With neither an item URL nor an msid there is nothing to request, so the screen closes
        // before any SDK or presenter is created.
        if(TextUtils.isEmpty(itemUrl) && TextUtils.isEmpty(msId)){
            finish();
            return;
        }
        // Created here, before the request, so the share callbacks and onActivityResult have the
        // QQ helper ready. After the early finish above it stays null, which is why
        // onActivityResult checks it.
        mTencent = Tencent.createInstance(Constant.TENCENT_APP_ID, mActivity.getApplicationContext());
        qqShareUtils = QQShareUtils.init(mActivity,mTencent);

        presenter = new GoodsPresenter(this);
        presenter.getShareData(itemUrl,msId);
    }

    private void fillView() {
        tvTitle.setText(R.string.created_share);

        // The tips line is only made visible and filled when tips are present; otherwise its
        // visibility is left as the layout sets it.
        if(shareData.getTips() != null) {
            tvShareTips.setVisibility(View.VISIBLE);
            tvShareTips.setText(shareData.getTips().getText());
        }

        rlContent.setVisibility(View.GONE);
        tvShareContent.setText(shareData.getShare_text());
        tvShareContent.clearFocus();
        // The text box starts out unfocusable so the keyboard does not pop up on open. A tap makes
        // it focusable, requests focus and then shows the keyboard.
        tvShareContent.setFocusable(false);
        tvShareContent.setFocusableInTouchMode(false);
        tvShareContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvShareContent.setFocusable(true);
                tvShareContent.setFocusableInTouchMode(true);
                tvShareContent.requestFocus();
                // A zero delay posts showing the keyboard to after the focus request is handled,
                // instead of running it during the click.
                tvShareContent.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MyUtils.ShowKeyboard(tvShareContent);
                    }
                },0);
            }
        });

        // Placeholder size before the image loads: half the screen width, with height at a
        // 750:1072 ratio. For a 1080 px screen, imgW = 540 and imgH = 540*1072/750 = 771, with
        // integer division. Multiplying before dividing keeps the precision.
        int imgW = JLongApp.getScreenW(mActivity) / 2;
        int imgH = imgW * 1072 / 750;
        setLayoutParams(imgW,imgH);
        FrescoBuilder
                .Start(getApplicationContext(),ivShare,shareData.getShare_img())
                .setBackgroupImageColor(R.color.gray_f7)
                .setProgressBarImage(ContextCompat.getDrawable(mActivity,R.mipmap.ic_theme_loading))
                .setFailureImage(ContextCompat.getDrawable(mActivity,R.mipmap.ic_error_load))
                .setBitmapDataSubscriber(new BaseBitmapDataSubscriber() {
                    @Override
                    protected void onNewResultImpl(Bitmap bitmap) {
                        // Copies the bitmap because Fresco owns and may release the one it
                        // delivers. A null input or a failed copy leaves shareBitmap null, so
                        // sharing stays blocked.
                        shareBitmap = bitmap == null ? null : bitmap.copy(Bitmap.Config.ARGB_8888, false);
                        if (shareBitmap == null) {
                            return;
                        }

                        // Saved under the app's "share" directory with a random name, giving the
                        // QQ and Qzone paths a file to point to.
                        String imgName = FileUtils.getRandomFileName() + ".jpeg";
                        imgLocalPath = FileUtils.getAPPPath(mActivity,"share") + "/" + imgName;
                        FileUtils.savePicToSdcard(shareBitmap,imgLocalPath);

                        // Layout changes are posted to the UI thread, since the image loader
                        // decides which thread runs this callback.
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                int shareHeight = shareBitmap.getHeight();
                                int shareWidth = shareBitmap.getWidth();
                                int displayW = JLongApp.getScreenW(mActivity) / 2;
                                // Resizes the view to the real aspect ratio at half the screen
                                // width. A 750x1334 image on a 1080 px screen gives 1334*540/750f
                                // = 960.48, so 960 px tall.
                                int displayH = (int)(shareHeight * displayW / (float)shareWidth);
                                setLayoutParams(displayW,displayH);
                            }
                        });
                    }

                    // Empty on failure: shareBitmap stays null, so tapping share shows the image
                    // error toast.
                    @Override
                    protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {

                    }
                }).build();
    }

    private void setLayoutParams(int displayW, int displayH) {
        // The cast requires ivShare's parent to be a LinearLayout; any other parent makes this
        // throw ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivShare.getLayoutParams();
        params.width = displayW;
        params.height = displayH;
        ivShare.setLayoutParams(params);
    }

    /**
     * The index is a position in ShareDialog.getShareItems(). The text is read at selection time,
     * so edits the user made are used for Weibo and Qzone. The WeChat and QQ friend paths send
     * only the image.
     */
    private ShareDialog.ItemSelector itemSelector = new ShareDialog.ItemSelector() {
        @Override
        public void onShareSelected(int item) {
            String content = tvShareContent.getText().toString();
            switch (item){
                // WeChat friend / moments
                case 0:
                case 1:
                    // Both WeChat items share the same image; the boolean is true only for item 0.
                    WeChatShareUtils.shareImage(mActivity,shareBitmap,item == 0);
                    break;
                // Weibo
                case 2:
                    WeiboMultiMessage weiboMultiMessage =
                            SinaShareUtils.createMultiMessage(mActivity,content,shareData.getShare_url(),shareBitmap);

                    // A new handler is made and registered for each Weibo share, before the
                    // install check. Keeping it in the field lets onNewIntent deliver the result.
                    shareHandler = new WbShareHandler(mActivity);
                    shareHandler.registerApp();
                    if (!shareHandler.isWbAppInstalled()){
                        ToastHelper.showTipNormal(mActivity,R.string.un_install_weibo);
                        return;
                    }
                    shareHandler.shareMessage(weiboMultiMessage,false);
                    break;
                // QQ / Qzone
                case 3:
                case 4:
                    // QQ needs the app installed and the saved JPEG on disk; if saving failed, the
                    // user gets the image error toast.
                    if(!mTencent.isQQInstalled(mActivity)) {
                        ToastHelper.showTipNormal(mActivity,R.string.un_install_qq);
                        return;
                    }

                    File file = new File(imgLocalPath);
                    if(!file.exists()) {
                        ToastHelper.showTipNormal(mActivity,R.string.created_bmp_error);
                        return;
                    }

                    if(item == 3) {
                        qqShareUtils.shareImgToQQ(imgLocalPath);
                    }else {
                        qqShareUtils.publishToQzone(content,imgLocalPath);
                    }
                    break;
            }
        }
    };

    @OnClick(R.id.iv_back)
    public void clickBack(View v){
        finishActivity();
    }

    /**
     * Opens whatever the tips point to, using their click type and value through OpenActHelper. If
     * their youhuiurl is "close", this screen finishes 500 ms later, after the opened screen has
     * had time to start.
     */
    @OnClick(R.id.tv_share_tips)
    public void clickShareTips(View v){
        BaseData baseData = new BaseData();
        baseData.setClick_type(shareData.getTips().getClick_type());
        baseData.setClick_value(shareData.getTips().getClick_value());
        OpenActHelper.getInstance(mActivity).openAct(baseData);

        if ("close".equals(shareData.getTips().getYouhuiurl())){
            v.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finishActivity();
                }
            },500);
        }
    }

    @OnClick(R.id.tv_comm)
    public void clickComm(View v){
        // Builds the article address by appending "31" to ARTICLE_URL and opens it in
        // JLongBrowserActivity under the "EXTRA_URL" key.
        String url = Constant.ARTICLE_URL + "31";
        Intent intent = new Intent();
        intent.setClass(mActivity,JLongBrowserActivity.class);
        intent.putExtra("EXTRA_URL",url);
        startActivity(intent);
    }

    //查看大图
    @OnClick(R.id.iv_pic)
    public void clickPic(View v){
        // A tap before the share data arrives is ignored.
        if (shareData == null) {
            return;
        }

        // The single share image is passed both as the list and as the image to show first.
        ArrayList<String> imgs = new ArrayList<>();
        imgs.add(shareData.getShare_img());
        OpenActHelper
                .getInstance(mActivity)
                .openImageAct(imgs,shareData.getShare_img(),true);
    }

    @OnClick(R.id.tv_copy)
    public void clickCopy(View v){
        String content = tvShareContent.getText().toString();
        // putKeyWork reports whether the copy succeeded, and that picks which toast is shown.
        boolean putSuccess = MyUtils.putKeyWork(mActivity,content);
        int resId = putSuccess ? R.string.copy_share_content_success : R.string.copy_error;
        ToastHelper.showTipNormal(mActivity,resId);
    }

    //调取第三方平台分享
    @OnClick(R.id.tv_share)
    public void clickShare(View v){
        // Blocks the dialog until the image has loaded and been copied, since every share path
        // uses the bitmap or the file saved from it.
        if (shareBitmap == null){
            ToastHelper.showTipNormal(mActivity,R.string.created_bmp_error);
            return;
        }

        new ShareDialog
                .Builder(mActivity)
                .setShareItems(ShareDialog.getShareItems())
                .setItemSelector(itemSelector)
                .show();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Weibo returns its share result as a new intent. It is only forwarded when a Weibo share
        // created a handler.
        if (shareHandler != null){
            shareHandler.doResultIntent(intent, new SinaShareUtils.MyWbShareCallback(mActivity));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Null if the activity finished before setup, so no QQ result is handled then.
        if (qqShareUtils == null) return;
        Tencent.onActivityResultData(requestCode, resultCode, data, qqShareUtils.getIUiListener());
        // QQ SDK request / share result codes
        if (requestCode == 10100) {
            // Only these result codes under that request code are also passed to handleResultData,
            // on top of the general onActivityResultData call above.
            if (resultCode == 10103 || resultCode == 10104
                    || resultCode == 11103) {
                Tencent.handleResultData(data, qqShareUtils.getIUiListener());
            }
        }
    }

    @Override
    public void returnShareData(ShareDataResp.ShareData shareData) {
        this.shareData = shareData;
        // Inserts the tkl_str value where the text has a doubled full-width comma. "A，，B" becomes
        // "A，X，B" when tkl_str is "X"; String.replace changes every occurrence. Empty text is left
        // as is.
        if (!TextUtils.isEmpty(this.shareData.getShare_text()) && this.shareData.getShare_text().contains("，，")){
            String content = this.shareData.getShare_text().replace("，，","，" + shareData.getTkl_str() + "，");
            this.shareData.setShare_text(content);
        }
        // The view is filled only after the text is patched, so the edit box shows the final
        // wording.
        fillView();
    }

    @Override
    public void showTip(String msg) {
        ToastHelper.showTipNormal(mActivity,msg);
    }

    @Override
    public void showDialog(boolean show) {
        // Shows or hides the shared progress dialog around the presenter's request.
        if (show) {
            OpenActHelper.getInstance(mActivity).showProgressDialog();
        }else {
            OpenActHelper.getInstance(mActivity).dismissProgressDialog();
        }
    }
}
