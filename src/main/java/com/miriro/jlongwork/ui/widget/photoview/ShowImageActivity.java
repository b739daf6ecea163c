/*
 * Shows a swipeable, full-screen gallery of images passed in through the Intent, and lets the user
 * save the pressed image or send it to customer service chat. activityCreated subscribes to
 * AddImageEvent and records screen sizes. It then calls initViewPager, which reads the extras and
 * builds MyPageAdapter over the shared mDataList, and initLongClickDialog, which builds the
 * long-press menu. currentPos is the one shared cursor: the page listener, tvGo, addList and
 * finishActivity all read or move it. Taps on a page close the screen through
 * imageControlListener, while long presses store currentBitmap and currentUrl for the dialog
 * buttons to act on. When EXTRA_NEED_POST is set, ShowImgEvent messages report reaching the first
 * page and the position at close.
 */
package com.miriro.jlongwork.ui.widget.photoview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.snackbar.Snackbar;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.callback.Callback;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.miriro.jlongwork.Constant;
import com.miriro.jlongwork.JLongApp;
import com.miriro.jlongwork.LiveEventKeys;
import com.miriro.jlongwork.R;
import com.miriro.jlongwork.chat.ChatHelper;
import com.miriro.jlongwork.entity.BaseData;
import com.miriro.jlongwork.even.AddImageEvent;
import com.miriro.jlongwork.even.ShowImgEvent;
import com.miriro.jlongwork.mvp.contract.MineContract;
import com.miriro.jlongwork.mvp.presenter.MinePresenter;
import com.miriro.jlongwork.ui.BaseActivity;
import com.miriro.jlongwork.ui.activity.LoginDialog;
import com.miriro.jlongwork.ui.widget.dialog.DialogWhiteBGinBottom;
import com.miriro.jlongwork.utils.FileUtils;
import com.miriro.jlongwork.utils.JLongLogs;
import com.miriro.jlongwork.utils.OpenActHelper;
import com.miriro.jlongwork.utils.SnackbarUtil;
import com.miriro.jlongwork.utils.bar.Eyes;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: ShowImageActivity
 * @Description: 展示图片
 */
public class ShowImageActivity extends BaseActivity {
    /**
     * Intent extra keys read in initViewPager: a boolean that blanks the send button's label, the
     * URL to open on, a serialized List of BaseData, and a boolean that turns on ShowImgEvent
     * posts.
     */
    public static final String EXTRA_HIDE_SEND = "EXTRA_HIDE_SEND";
    public static final String EXTRA_URL = "EXTRA_URL";
    public static final String EXTRA_DATA_LIST = "EXTRA_URL_LIST";
    public static final String EXTRA_NEED_POST = "EXTRA_NEED_POST";
    /**
     * Set from EXTRA_HIDE_SEND in initViewPager; initLongClickDialog reads it, so it must run
     * afterwards, as activityCreated orders them.
     */
    boolean hideSend = false;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    private MyPageAdapter pageAdapter;//pager适配器

    @BindView(R.id.viewPager)
    PhotoViewPager viewPager;
    @BindView(R.id.tv_page)
    TextView tvPage;//页码

    @BindView(R.id.tv_go)
    TextView tvGo;

    /**
     * URL the dialog acts on: first the one named in the Intent, then replaced with the pressed
     * page's url on each long press.
     */
    String currentUrl;
    /**
     * Index in mDataList of the page shown; stays 0 when no item matches the opening URL.
     */
    int currentPos;//当前位置
    private List<BaseData> mDataList = new ArrayList<>();//图片列表
    int totalP;//总页数

    DialogWhiteBGinBottom dialog;
    /**
     * Bitmap of the last long-pressed page, handed to the save and send actions.
     */
    Bitmap currentBitmap;
    private boolean needPost;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_image_show;
    }

    @Override
    protected void activityCreated() {
        Eyes.setStatusBarColor(mActivity, Color.BLACK);


        // Images arriving on the ADD_IMAGE key are merged into the list, and observing with this
        // activity as owner ties the subscription to its lifecycle.
        LiveEventBus.get()
                .with(LiveEventKeys.ADD_IMAGE, AddImageEvent.class)
                .observe(this, new Observer<AddImageEvent>() {
                    @Override
                    public void onChanged(AddImageEvent bannerListBean) {
                        if (bannerListBean != null && bannerListBean.getImgList() != null && !bannerListBean.getImgList().isEmpty()) {
                            addList(bannerListBean.getIndex(), bannerListBean.getImgList());
                            // Index 0 prepends, so every existing page moves right by the number
                            // added. Shifting currentPos and jumping without animation keeps the
                            // same image on screen: showing item 2 with three images prepended,
                            // currentPos becomes 5. Index -1 appends, and other indexes insert
                            // without moving currentPos.
                            if (bannerListBean.getIndex() == 0) {
                                currentPos += bannerListBean.getImgList().size();
                                viewPager.setCurrentItem(currentPos, false);
                            }
                        }
                    }
                });

        // Stores screen metrics in SystemConfig before any page is built, because page views read
        // them when sizing images (ShowImageView scales against twice the stored height).
        getScreenData();
        //设置viewPager
        initViewPager();
        initLongClickDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes any progress dialog left by OpenActHelper each time the screen resumes, including
        // on return from a screen opened with tvGo.
        OpenActHelper.getInstance(mActivity).dismissProgressDialog();
    }

    private void initViewPager() {
        hideSend = getIntent().getBooleanExtra(EXTRA_HIDE_SEND, false);
        needPost = getIntent().getBooleanExtra(EXTRA_NEED_POST, false);
        currentUrl = getIntent().getStringExtra(EXTRA_URL);
        // The list extra must hold BaseData items. With no list or an empty one, a single item
        // wrapping EXTRA_URL is used, so the pager always has at least one page.
        mDataList = (List<BaseData>) getIntent().getSerializableExtra(EXTRA_DATA_LIST);
        if (null == mDataList || mDataList.isEmpty()) {
            mDataList = new ArrayList<BaseData>();
            BaseData data = new BaseData();
            data.setExtraUrl(currentUrl);
            mDataList.add(data);
        }
        // Every item is visited, so currentPos ends at the last match found. tvGo's visibility is
        // also overwritten on each pass, which means only the last item's click_type decides it:
        // with three items and click_type set only on the first, tvGo stays hidden.
        for (BaseData item :
                mDataList) {
            if (!TextUtils.isEmpty(item.getExtraUrl())) {
                if (item.getExtraUrl().equals(currentUrl)) {
                    currentPos = mDataList.indexOf(item);
                }
            }
            if (!TextUtils.isEmpty(item.getClick_type())) {
                tvGo.setVisibility(View.VISIBLE);
            } else {
                tvGo.setVisibility(View.GONE);
            }
        }

        // Opens the target of the item shown at click time, since currentPos follows page changes.
        tvGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenActHelper.getInstance(mActivity)
                        .openAct(mDataList.get(currentPos));
            }
        });

        totalP = mDataList.size();
        // The counter is hidden for a single page; otherwise it is 1-based, e.g. currentPos 2 of 5
        // shows 3/5.
        if (totalP <= 1) {
            tvPage.setVisibility(View.GONE);
        } else {
            tvPage.setVisibility(View.VISIBLE);
            tvPage.setText((currentPos + 1) + "/" + totalP);
        }
        // The adapter reads mDataList directly, so items added by addList appear after
        // notifyDataSetChanged.
        pageAdapter = new MyPageAdapter(mActivity);
        viewPager.setAdapter(pageAdapter);
        // The page listener is attached after this jump, so opening on currentPos fires neither
        // onPageSelected nor a ShowImgEvent.
        viewPager.setCurrentItem(currentPos);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                currentPos = i;
                // Uses the live list size rather than totalP, so the counter includes images added
                // later.
                tvPage.setText((currentPos + 1) + "/" + mDataList.size());

                // Reaching the first page with needPost set sends that item's id with seek false
                // through setValue, while finishActivity sends through postValue.
                if (currentPos == 0 && needPost) {
                    ShowImgEvent imgEvent = new ShowImgEvent();
                    imgEvent.setPosition(i);
                    imgEvent.setDataId(mDataList.get(currentPos).getId());
                    imgEvent.setSeek(false);
                    LiveEventBus.get().with(LiveEventKeys.SHOW_IMG_EVENT).setValue(imgEvent);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Saves status bar height, display height in pixels and the screen width from JLongApp through
     * SystemConfig's static setters.
     */
    public void getScreenData() {
        int statusBarH = SystemConfig.getStatusHeight(mActivity);
        int mHight = mActivity.getResources().getDisplayMetrics().heightPixels;
        int mWidth = JLongApp.getScreenW(mActivity);
        SystemConfig.setHight(mHight);
        SystemConfig.setWidth(mWidth);
        SystemConfig.setTop(statusBarH);
    }

    @Override
    public void finishActivity() {
        // With needPost set, reports the position and id of the image shown at close, with seek
        // true, before finishing.
        if (needPost) {
            ShowImgEvent imgEvent = new ShowImgEvent();
            imgEvent.setPosition(currentPos);
            imgEvent.setDataId(mDataList.get(currentPos).getId());
            imgEvent.setSeek(true);
            LiveEventBus.get().with(LiveEventKeys.SHOW_IMG_EVENT).postValue(imgEvent);
        }
        finish();
        // Called right after finish so this exit uses no_anim for the screen revealed and pic_out
        // for this one.
        overridePendingTransition(R.anim.no_anim, R.anim.pic_out);
    }

    /**
     * Built once. The buttons read currentBitmap and currentUrl when clicked, not when built, so
     * they act on whichever page was long-pressed last.
     */
    private void initLongClickDialog() {
        dialog = (new DialogWhiteBGinBottom.Builder(mActivity)
                .setTitleText("请选择")
                .setPositiveButton2("保存到本地", new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        downloadBitmap(currentBitmap, currentUrl);
                    }
                })
                .setPositiveButton1(!hideSend ? "发送给客服" : "", new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        // Without cached user info, first requests it and checks again in
                        // returnUserInfo. If it is still missing, a snackbar offers login and
                        // nothing is sent; otherwise the image is sent.
                        if (null == JLongApp.getUserInfo()) {
                            new MinePresenter(new MineContract.GetUserView() {
                                @Override
                                public void returnUserInfo() {
                                    if (null == JLongApp.getUserInfo()) {
                                        Snackbar snackbar = SnackbarUtil.IndefiniteSnackbar(rlContent, getString(R.string.un_login_tip), Snackbar.LENGTH_LONG, 3);
                                        snackbar.setAction(getString(R.string.to_login), new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                OpenActHelper.getInstance(mActivity)
                                                        .openLogin(new LoginDialog.LoginStatusCallback() {
                                                            @Override
                                                            public void onLoginSuccess() {
                                                                SnackbarUtil.IndefiniteSnackbar(rlContent, getString(R.string.login_success), Snackbar.LENGTH_LONG, 2).show();
                                                            }
                                                        });
                                            }
                                        });
                                        snackbar.show();
                                    } else {
                                        sendPicToCS(currentBitmap, currentUrl);
                                    }
                                }
                            }).requestUserInfo();
                        } else {
                            sendPicToCS(currentBitmap, currentUrl);
                        }
                    }
                })
                .setCancelButton("取消", null)
                .build());
    }

    /**
     * Writes the bitmap into the chat image directory under a name taken from url, and stops with
     * an error snackbar when no file results.
     */
    private void sendPicToCS(Bitmap bitmap, String url) {
        String picPath = savePath(bitmap, url, FileUtils.getChatImagePath(mActivity));
        if (!new File(picPath).exists()) {
            SnackbarUtil.IndefiniteSnackbar(rlContent, getString(R.string.send_pic_error), Snackbar.LENGTH_LONG, 3).show();
            return;
        }
        // The image message is built from the saved file path and carries visitor info before it
        // is sent.
        Message msg = Message.createImageSendMessage(picPath, true, Constant.CHAT_IM);
        // 添加扩展
        msg.addContent(ChatHelper.createVisitorInfo());
        ChatClient.getInstance().chatManager().sendMessage(msg, new Callback() {
            @Override
            public void onSuccess() {
                // Both callbacks use runOnUiThread so the snackbar shows on the main thread,
                // whatever thread the chat client calls back on.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SnackbarUtil.IndefiniteSnackbar(rlContent, getString(R.string.send_pic_success), Snackbar.LENGTH_LONG, 2).show();
                    }
                });
                JLongLogs.e("--send msg--onSuccess");
            }

            @Override
            public void onError(int i, String s) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SnackbarUtil.IndefiniteSnackbar(rlContent, getString(R.string.send_pic_error), Snackbar.LENGTH_LONG, 3).show();
                    }
                });
                JLongLogs.e("--send msg--onError--" + s);
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
    }

    /**
     * 功能：保存bitmap到sd卡
     */
    private void downloadBitmap(Bitmap bitmap, String url) {
        // The file is written on a new thread, and the result check, gallery insertion and
        // snackbar then run on the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String fileName = savePath(bitmap, url, FileUtils.getAPPPath(ShowImageActivity.this.mActivity, "Download"));
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Snackbar snackbar;
                        if (!TextUtils.isEmpty(fileName) && new File(fileName).exists()) {
                            // The bitmap is also inserted into MediaStore, and the scan broadcast
                            // asks the media scanner to index the saved file.
                            MediaStore.Images.Media.insertImage(mActivity.getContentResolver(), bitmap, fileName, null);
                            // 最后通知图库更新
                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            Uri uri = Uri.fromFile(new File(fileName));
                            intent.setData(uri);
                            mActivity.sendBroadcast(intent);
                            // The success text ends with the folder part of the path, e.g.
                            // /x/Download/a.jpg gives /x/Download.
                            snackbar = SnackbarUtil.IndefiniteSnackbar(rlContent, getString(R.string.picture_save_success)
                                    + fileName.substring(0, fileName.lastIndexOf('/')), Snackbar.LENGTH_LONG, 2);
                        } else {
                            snackbar = SnackbarUtil.IndefiniteSnackbar(rlContent, getString(R.string.picture_save_error), Snackbar.LENGTH_LONG, 3);
                        }
                        snackbar.show();
                    }
                });

            }
        }).start();
    }

    private String savePath(Bitmap bitmap, String url, String path) {
        if (!url.endsWith(".jpg") && !url.endsWith(".jpeg") && !url.endsWith(".png")) {
            url = url + ".jpg";
        }
        String fileName = path + "/" + url.substring(url.lastIndexOf('/'));
        return FileUtils.savePicToSdcard(bitmap, fileName);
    }

    /**
     * Shared by all pages: a long press records that page's bitmap and url, then shows the dialog;
     * a tap closes the screen.
     */
    ShowImageView.ImageControlListener imageControlListener = new ShowImageView.ImageControlListener() {
        @Override
        public void onLongClick(Bitmap bitmap, String localPath) {
            currentUrl = localPath;
            currentBitmap = bitmap;
            dialog.show();
        }

        @Override
        public void onClick() {
            finishActivity();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Builds each page on demand from the activity's mDataList.
     */
    public class MyPageAdapter extends PagerAdapter {
        Context mContext;

        MyPageAdapter(Context context) {
            this.mContext = context;
        }

        @Override
        public int getCount() {
            return mDataList.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // An empty url leaves the page blank; a long press then passes that url with whatever
            // bitmap the view holds.
            String url = mDataList.get(position).getExtraUrl();
            MyPhotoView imageView = new MyPhotoView(mActivity);
            if (!TextUtils.isEmpty(url)) {
                imageView.setImageUri(url, null);
            }

            // Taps on the image and on the area around it both close the screen.
            imageView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    if (null != imageControlListener) {
                        imageControlListener.onClick();
                    }
                }
            });
            imageView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    if (null != imageControlListener) {
                        imageControlListener.onClick();
                    }
                }
            });
            imageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (null != imageControlListener) {
                        imageControlListener.onLongClick(imageView.getBitmap(), url);
                    }
                    // Returning true consumes the long press so no click follows it.
                    return true;
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the ViewPager drop and rebuild every page on
            // notifyDataSetChanged, which addList needs because inserts shift positions.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page object returned by instantiateItem is the view itself.
            return view == object;
        }
    }

    /**
     * position -1 appends. Any other value inserts there and must lie between 0 and the list size,
     * or addAll throws IndexOutOfBoundsException.
     */
    public void addList(int position, List<BaseData> list) {
        if (position == -1) {
            mDataList.addAll(list);

        } else {
            mDataList.addAll(position, list);

        }
        tvPage.setText((currentPos + 1) + "/" + mDataList.size());
        pageAdapter.notifyDataSetChanged();
    }

    @Override
    protected Activity initBindTarget() {
        return this;
    }
}
