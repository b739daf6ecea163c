/*
 * Runs the share screen: a presenter supplies the title, intro, copy text, rule text, share URL
 * and a list of poster image URLs, and the activity shows the posters in a carousel. Each carousel
 * page is a MyPageFragment. It downloads its poster through Fresco, saves it to a local file and
 * caches a copy in the static bitmapList, keyed by the URL. The share button and the long-press
 * menu call getBitmap, which fills bitmap and shareImgPath from that cache for the pager's current
 * page. The share dialog and the save action then read those two fields. Weibo results come back
 * through onNewIntent and QQ results through onActivityResult.
 */
package com.miriro.jlongwork.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.google.android.material.snackbar.Snackbar;
import com.miriro.jlongwork.Constant;
import com.miriro.jlongwork.JLongApp;
import com.miriro.jlongwork.R;
import com.miriro.jlongwork.entity.FeedbackImg;
import com.miriro.jlongwork.entity.MyPageItem;
import com.miriro.jlongwork.mvp.contract.PublicContract;
import com.miriro.jlongwork.mvp.presenter.PublicPresenter;
import com.miriro.jlongwork.ui.BaseActivity;
import com.miriro.jlongwork.ui.widget.custom.AlwaysMarqueeTextView;
import com.miriro.jlongwork.ui.widget.dialog.DialogWhiteBGinBottom;
import com.miriro.jlongwork.ui.widget.dialog.ShareDialog;
import com.miriro.jlongwork.ui.widget.directionalcarousel.CarouselPagerAdapter;
import com.miriro.jlongwork.ui.widget.directionalcarousel.CarouselViewPager;
import com.miriro.jlongwork.ui.widget.directionalcarousel.page.PageFragment;
import com.miriro.jlongwork.ui.widget.directionalcarousel.page.PageLayout;
import com.miriro.jlongwork.utils.FileUtils;
import com.miriro.jlongwork.utils.FrescoBuilder;
import com.miriro.jlongwork.utils.MyUtils;
import com.miriro.jlongwork.utils.OpenActHelper;
import com.miriro.jlongwork.utils.QQShareUtils;
import com.miriro.jlongwork.utils.SinaShareUtils;
import com.miriro.jlongwork.utils.SnackbarUtil;
import com.miriro.jlongwork.utils.ToastHelper;
import com.miriro.jlongwork.utils.WeChatShareUtils;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.tauth.Tencent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareAppActivity extends BaseActivity implements PublicContract.ShareContentView {
    @BindView(R.id.tv_title)
    AlwaysMarqueeTextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.viewPager)
    CarouselViewPager viewPager;
    @BindView(R.id.tv_rule)
    TextView tvRule;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.rl_content)
    LinearLayout rlContent;

    private PublicPresenter presenter;
    /**
     * shareUrl and copyStr are set only by the presenter callbacks. shareImgPath is reset by every
     * getBitmap call and is "" when the current page has no cached poster.
     */
    private String shareUrl, copyStr, shareImgPath;
    private Tencent mTencent;
    private QQShareUtils qqShareUtils;
    /**
     * Stays null until the user picks Weibo in the share dialog, which is why onNewIntent checks
     * it.
     */
    private WbShareHandler shareHandler;
    private DialogWhiteBGinBottom dialog;
    /**
     * Written only by getBitmap, and read by the save dialog and the share item selector, so it
     * always reflects the page that was current at the last share click or long press.
     */
    private Bitmap bitmap;
    /**
     * Static, so every instance of this activity shares it. Entries are added or updated only from
     * a page's image-load success callback, and the map is emptied in onDestroy.
     */
    private static Map<String, FeedbackImg> bitmapList = new HashMap();//存放海报图地址和海报图对象
    /**
     * One item per poster URL, in pager order, so viewPager.getCurrentItem() indexes it directly;
     * it is null until returnImageList arrives.
     */
    private ArrayList<MyPageItem> mItems;


    @Override
    protected Activity initBindTarget() {
        return this;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_share_app;
    }


    @Override
    protected void activityCreated() {
        mTencent = Tencent.createInstance(Constant.TENCENT_APP_ID, mActivity.getApplicationContext());
        qqShareUtils = QQShareUtils.init(mActivity, mTencent);

        tvCopy.setText(R.string.copy_share_content);
        tvShare.setText(R.string.share_app_poster);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) flContent.getLayoutParams();
        // The poster area is 25/36 of the screen width, scaled by 951/625 for its height, all in
        // integer math; for a 1080 px wide screen, 1080*25/36 = 750 and 750*951/625 = 1141.
        layoutParams.height = (JLongApp.getScreenW(mActivity) * 25 / 36) * 951 / 625;
        flContent.setLayoutParams(layoutParams);
        // Must be built before any page can be long-pressed, because the long-press callback calls
        // dialog.show() without a null check.
        initLongClickDialog();

        presenter = new PublicPresenter(this);
        // Results come back through the return* methods of PublicContract.ShareContentView below.
        presenter.getShareContent();

        // Dismissed again in returnImageList once the posters are known.
        OpenActHelper.getInstance(mActivity).showProgressDialog(false);
    }

    /**
     * 返回按钮
     */
    @OnClick(R.id.tv_back)
    public void clickBack(View view) {
        finish();
    }

    /**
     * 复制分享文案
     */
    @OnClick(R.id.tv_copy)
    public void clickCopy(View view) {
        // putKeyWork reports whether the copy succeeded, and that choice picks the toast text.
        int resId = MyUtils.putKeyWork(mActivity, copyStr) ? R.string.copy_success : R.string.copy_error;
        ToastHelper.showTipNormal(mActivity, resId);
    }

    /**
     * 分享APP
     */
    @OnClick(R.id.tv_share)
    public void clickShare(View view) {
        // Refreshes bitmap and shareImgPath from the cache; bitmap stays null when the current
        // page's image has not finished loading.
        getBitmap();
        if (bitmap == null) {
            ToastHelper.showTipNormal(mActivity, R.string.created_bmp_error);
            return;
        }
        new ShareDialog.Builder(mActivity)
                .setShareItems(ShareDialog.getShareItems())
                .setItemSelector(itemSelector)
                .show();
    }

    /**
     * Clears both fields first, so a page with no cache entry leaves bitmap null and shareImgPath
     * empty rather than keeping the previous page's values; an item's title holds its poster URL,
     * which is the cache key.
     */
    private void getBitmap() {
        bitmap = null;
        shareImgPath = "";
        MyPageItem item = mItems.get(viewPager.getCurrentItem());
        for (String s : bitmapList.keySet()) {
            if (item.getTitle().equals(s)) {
                bitmap = bitmapList.get(s).getThumb();
                shareImgPath = bitmapList.get(s).getLocalPath();
                break;
            }
        }
    }


    @Override
    public void returnTitle(String title, String shareIntro) {
        tvTitle.setText(title);
        tvContent.setText(shareIntro);
    }

    @Override
    public void returnCopyStr(String str) {
        copyStr = str;
    }

    @Override
    public void returnRuleStr(String ruleStr) {
        tvRule.setText(ruleStr);
    }

    @Override
    public void returnShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    @Override
    public void returnImageList(List<String> imageList) {
        // Every page item gets the same long-press callback, click.
        mItems = new ArrayList(imageList.size());
        for (String url : imageList) {
            mItems.add(new MyPageItem(url, click));
        }
        // The adapter creates one MyPageFragment per item, inflated from layout_poster.
        CarouselPagerAdapter pagerAdapter = new CarouselPagerAdapter(getSupportFragmentManager(), MyPageFragment.class, R.layout.layout_poster, mItems);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);   //设置默认显示在第几个page

        OpenActHelper.getInstance(mActivity).dismissProgressDialog();
    }

    @Override
    public void returnFailed(boolean isNetworkError, String msg) {
        ToastHelper.showTipNormal(mActivity, msg);
        // Only a refusal by the server closes the screen; after a network error the user just sees
        // the message.
        if (!isNetworkError) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 从微博客户端返回时，接收微博的分享结果
        if (shareHandler != null) {
            shareHandler.doResultIntent(intent, new SinaShareUtils.MyWbShareCallback(mActivity));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (qqShareUtils != null) {
            // Every activity result is forwarded to the Tencent SDK with the QQ listener; for the
            // request and result codes checked below, the data is also passed to handleResultData.
            Tencent.onActivityResultData(requestCode, resultCode, data, qqShareUtils.getIUiListener());
            if (requestCode == 10100) {
                if (resultCode == 10103 || resultCode == 10104
                        || resultCode == 11103) {
                    Tencent.handleResultData(data, qqShareUtils.getIUiListener());
                }
            }
        }
    }

    /**
     * Being static, a page reaches the activity's state only through the static bitmapList and the
     * callback held by its page item.
     */
    public static class MyPageFragment extends PageFragment<MyPageItem> {

        @Override
        public View setupPage(PageLayout pageLayout, final MyPageItem pageItem) {
            View pageContent = pageLayout.findViewById(R.id.page_content);
            final SimpleDraweeView iv_pho = pageContent.findViewById(R.id.iv_pho);
            FrescoBuilder
                    .Start(getActivity(), iv_pho, pageItem.getTitle())
                    .setBitmapDataSubscriber(new BaseBitmapDataSubscriber() {
                        @Override
                        protected void onNewResultImpl(final Bitmap bitmap) {
                            final Activity activity = getActivity();
                            // With no activity, the fragment is detached; nothing is saved or
                            // cached, so this page's share stays unavailable until it loads again.
                            if (bitmap == null || activity == null) {
                                return;
                            }
                            //保存图片到本地
                            String localPath = FileUtils.getAPPPath(activity, "share") + "/"
                                    + FileUtils.getUrlFileName(pageItem.getTitle(), true);
                            FileUtils.savePicToSdcard(bitmap, localPath);
                            // The cache keeps its own copy because Fresco may release the
                            // delivered bitmap once this callback returns; ARGB_8888 is used when
                            // the source reports no config.
                            final Bitmap thumb = bitmap.copy(bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888, false);
                            // A URL that was already cached has its entry updated in place, so
                            // repeated loads of the same poster never add duplicates.
                            if (bitmapList.containsKey(pageItem.getTitle())) {
                                FeedbackImg feedbackImg = bitmapList.get(pageItem.getTitle());
                                feedbackImg.setLocalPath(localPath);
                                feedbackImg.setThumb(thumb);
                            } else {
                                FeedbackImg feedbackImg = new FeedbackImg();
                                feedbackImg.setLocalPath(localPath);
                                feedbackImg.setThumb(thumb);
                                bitmapList.put(pageItem.getTitle(), feedbackImg);
                            }

                            final int hei = bitmap.getHeight();
                            final int wid = bitmap.getWidth();
                            //在主UI线程中将事件响应的结果绑定在显示上
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    int screenWid = JLongApp.getScreenW(activity) * 25 / 36;
                                    // Keeps the image's aspect ratio at the fixed page width: with
                                    // width 750, a 625x951 image gives 750*951/625 = 1141.
                                    int realHei = (int) ((float) (screenWid * hei) / wid);
                                    setLayoutParams(screenWid, realHei, pageContent);
                                }
                            });
                        }

                        @Override
                        protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                            // Posted to the view because this failure callback runs outside the
                            // view's own event handling.
                            iv_pho.post(new Runnable() {
                                @Override
                                public void run() {
                                    Uri uri = Uri.parse("res://" + iv_pho.getContext().getPackageName() + "/2131623989");
                                    iv_pho.setImageURI(uri);
                                }
                            });
                        }
                    })
                    .build();
            iv_pho.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (pageItem.getCallback() != null) {
                        pageItem.getCallback().onLongPress(pageItem);
                    }
                    // Returning true consumes the long press, so no ordinary click follows it.
                    return true;
                }
            });

            return pageContent;
        }

        /**
         * The width is always applied; a height of 0 leaves the existing height. The cast requires
         * page_content to sit inside a LinearLayout.
         */
        private void setLayoutParams(int width, int height, View pageContent) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) pageContent.getLayoutParams();
            layoutParams.width = width;
            if (height != 0) {
                layoutParams.height = height;
            }
            pageContent.setLayoutParams(layoutParams);
        }
    }

    /**
     * Looks up the pager's current page rather than the pressed item, then opens the save dialog.
     */
    private MyPageItem.LongPressCallback click = new MyPageItem.LongPressCallback() {
        @Override
        public void onLongPress(MyPageItem myPageItem) {
            getBitmap();
            dialog.show();
        }
    };


    private void initLongClickDialog() {
        dialog = new DialogWhiteBGinBottom.Builder(mActivity)
                .setTitleText("请选择")
                .setPositiveButton2("保存到本地", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Saving needs both a cached bitmap and its local path; a page that has
                        // not loaded fails both checks and only shows the error toast.
                        if (bitmap != null && !TextUtils.isEmpty(shareImgPath)) {
                            downloadBitmap(bitmap, shareImgPath);
                        } else {
                            ToastHelper.showTipNormal(mActivity, R.string.created_bmp_error);
                        }
                    }
                })
                .setCancelButton("取消", null)
                .build();
    }

    /**
     * Writes the file on a new thread, then goes back to the UI thread to register the image with
     * the gallery and show a snackbar.
     */
    private void downloadBitmap(Bitmap bitmap, String shareImgPath) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                final String fileName = savePath(bitmap, shareImgPath, FileUtils.getAPPPath(mActivity, "Download"));
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Snackbar snackbar;
                        // A null or empty name, or a file that does not exist, counts as a failed
                        // save.
                        if (!TextUtils.isEmpty(fileName) && new File(fileName).exists()) {
                            MediaStore.Images.Media.insertImage(mActivity.getContentResolver(), bitmap, fileName, null);
                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            intent.setData(Uri.fromFile(new File(fileName)));
                            mActivity.sendBroadcast(intent);
                            // The message shows the directory only: "/a/Download/p.jpg" gives
                            // "/a/Download".
                            snackbar = SnackbarUtil.IndefiniteSnackbar(rlContent, getString(R.string.picture_save_success) + fileName.substring(0, fileName.lastIndexOf('/')), 0, 2);
                        } else {
                            snackbar = SnackbarUtil.IndefiniteSnackbar(rlContent, getString(R.string.picture_save_error), 0, 3);
                        }
                        snackbar.show();
                    }
                });
            }
        });
        thread.start();
    }

    /**
     * Adds ".jpg" unless the name already ends in .jpg, .jpeg or .png, then keeps the part from
     * the last '/' on and places it under apPath; for example, ".../share/abc" becomes "/abc.jpg".
     */
    private String savePath(Bitmap bitmap, String path, String apPath) {
        String filename = path;
        if (!filename.endsWith(".jpg") && !filename.endsWith(".jpeg") && !filename.endsWith(".png")) {
            filename += ".jpg";
        }
        return FileUtils.savePicToSdcard(bitmap, apPath + "/" + filename.substring(filename.lastIndexOf('/')));
    }

    /**
     * 分享至好友的item点击监听
     */
    private ShareDialog.ItemSelector itemSelector = new ShareDialog.ItemSelector() {
        @Override
        public void onShareSelected(int shareId) {
            // The copy text is the message body for Weibo and Qzone; the WeChat cases send only
            // the image.
            String content = copyStr;
            switch (shareId) {
                case 0:// 微信好友
                case 1:// 朋友圈
                    // Ids 0 and 1 take the same path; shareId == 0 is true only for id 0.
                    WeChatShareUtils.shareImage(mActivity, bitmap, shareId == 0);
                    break;
                case 2:// 新浪微博
                    WeiboMultiMessage weiboMessage = SinaShareUtils.createMultiMessage(mActivity, content, shareUrl, bitmap);
                    // A fresh handler is kept in the field so onNewIntent can deliver the Weibo
                    // result to it.
                    shareHandler = new WbShareHandler(mActivity);
                    shareHandler.registerApp(); // 将应用注册到微博客户端
                    boolean installedWeb = shareHandler.isWbAppInstalled();
                    if (!installedWeb) {
                        ToastHelper.showTipNormal(mActivity, R.string.un_install_weibo);
                        return;
                    }
                    shareHandler.shareMessage(weiboMessage, false);
                    break;
                case 3:
                case 4:
                    boolean qqInstalled = mTencent.isQQInstalled(mActivity);
                    if (!qqInstalled) {
                        ToastHelper.showTipNormal(mActivity, R.string.un_install_qq);
                        return;
                    }

                    // With no cached poster the path is "", and that file does not exist, so the
                    // error toast is shown instead.
                    if (!new File(shareImgPath).exists()) {
                        ToastHelper.showTipNormal(mActivity, R.string.created_bmp_error);
                        return;
                    }

                    // Id 3 sends the image to a QQ chat; id 4 posts the copy text and the image to
                    // Qzone.
                    if (shareId == 3) {
                        qqShareUtils.shareImgToQQ(shareImgPath);
                    } else {
                        qqShareUtils.publishToQzone(content, shareImgPath);
                    }
                    break;
            }
        }
    };

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropped on destroy, so a presenter result that has not arrived by then is not delivered.
        presenter.unSubscribe();
        // Because the map is static, this empties it for any other live instance too; those pages
        // refill it only when their images load again.
        bitmapList.clear();
    }
}
