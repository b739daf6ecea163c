/*
 * Provides a feedback form: a text box with a live character count, a grid of picked images, and a
 * commit button that posts the text and uploaded image urls through a FeedbackPresenter. bind must
 * supply the Activity and presenter before any tap, because picking, uploading and posting all use
 * them. Picked images arrive through onActivityResult and are decoded off the main thread into
 * imgList. Commit uploads every image, tallies successCount and errorCount, and joins the urls
 * into successPath, posting only once all images have succeeded. setFeedback turns the form into a
 * compact reply form with a 100-character limit.
 */
package com.miriro.jlongwork.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.util.DensityUtil;
import com.miriro.jlongwork.R;
import com.miriro.jlongwork.entity.Feedback;
import com.miriro.jlongwork.entity.FeedbackImg;
import com.miriro.jlongwork.mvp.contract.FeedbackContract;
import com.miriro.jlongwork.mvp.presenter.FeedbackPresenter;
import com.miriro.jlongwork.ui.adapter.AddImageGridAdapter;
import com.miriro.jlongwork.ui.widget.custom.IconTextView;
import com.miriro.jlongwork.ui.widget.list.MyRecyclerView;
import com.miriro.jlongwork.ui.widget.list.SpacesItemDecoration;
import com.miriro.jlongwork.utils.OpenActHelper;
import com.miriro.jlongwork.utils.PicSelectUtils;
import com.miriro.jlongwork.utils.ToastHelper;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class FeedbackCreatedView extends RelativeLayout implements AddImageGridAdapter.ClickCallback {

    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.rv_img)
    MyRecyclerView rvImg;
    @BindView(R.id.btn_commit)
    TextView btnCommit;
    @BindView(R.id.tv_content_count)
    TextView tvContentCount;
    @BindView(R.id.tv_img_count)
    TextView tvImgCount;

    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.tv_label)
    TextView tvLabel;
    @BindView(R.id.tv_hide)
    IconTextView tvHide;

    private Activity activity;
    private FeedbackPresenter presenter;

    private GridLayoutManager gridLayoutManager;
    /**
     * Images shown in the grid; the same list is handed to the adapter on every refresh and is the
     * set uploaded on commit.
     */
    private List<FeedbackImg> imgList = new ArrayList<>();

    private AddImageGridAdapter imageGridAdapter;
    //图片max count
    public static final int MAX_IMG_COUNT = 9;

    /**
     * The picker's last selection, assigned only in onActivityResult; removeLocalMedia drops
     * entries as images upload or are removed, and addPic passes it back to the picker.
     */
    private List<LocalMedia> selectList;
    /**
     * Feedback being replied to; when null, the post carries an empty id.
     */
    private Feedback feedback;

    public FeedbackCreatedView(Context context) {
        super(context);
        init();
    }

    public FeedbackCreatedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FeedbackCreatedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflates the layout into this view, binds its children through the generated binding class,
     * then configures them; binding must come first because the configuration touches the bound
     * fields.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_feedback_created, this);
        ButterKnife.bind(this);
        initFeedbackCreatedV();
    }

    private void initFeedbackCreatedV() {
        // max_content_count and textWatcher are field initializers declared below, but they run
        // before the constructor body calls init, so here the limit is already 200 and the watcher
        // is non-null.
        tvContentCount.setText(String.format(getContext().getString(R.string.feedback_str_count), 0, max_content_count));
        tvImgCount.setText(String.format(getContext().getString(R.string.feedback_img_count), imgList.size(), MAX_IMG_COUNT));
        etContent.addTextChangedListener(textWatcher);
        // The length filter caps typing at the limit, so the counter never goes past it;
        // initMiniLayout must replace this filter when it lowers the limit, since the filter keeps
        // its own copy of the number.
        etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max_content_count)});
        imageGridAdapter = new AddImageGridAdapter(getContext(), this);
        imageGridAdapter.setLoadMore(false);
        imageGridAdapter.showFooterV(false);
        gridLayoutManager = new GridLayoutManager(getContext(), 4);
        rvImg.setLayoutM(gridLayoutManager);
        int horizontalSpacing = DensityUtil.dip2px(getContext(), 10);
        int verticalSpacing = DensityUtil.dip2px(getContext(), 10);
        rvImg.addItemDecoration(new SpacesItemDecoration(horizontalSpacing, verticalSpacing));
        rvImg.setAdapter(imageGridAdapter);
    }

    /**
     * Character limit shown in the counter and enforced by the filter: 200 for the full form, set
     * to 100 by initMiniLayout.
     */
    private int max_content_count = 200;
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s != null) {
                // Reads the limit on each change, so after initMiniLayout the counter shows 100 as
                // the maximum; typing "hello" shows 5 against it.
                tvContentCount.setText(String.format(getContext().getString(R.string.feedback_str_count), s.toString().length(), max_content_count));
            }
        }
    };

    @OnClick(R.id.tv_hide)
    public void clickHide(View view) {
        if (hideListener != null) {
            hideListener.hideMenu();
        }
    }

    @OnClick(R.id.iv_clear)
    public void clickClear(View view) {
        etContent.setText("");
    }

    @OnClick(R.id.btn_commit)
    public void clickCommit(View view) {
        // A commit is ignored while any image of the current list is still uploading.
        for (FeedbackImg img : imgList) {
            if (img.getStatus() == 1) {
                return;
            }
        }
        // Counters restart at zero so each commit round tallies only its own uploads.
        successCount = 0;
        errorCount = 0;
        successPath = "";
        // Content needs at least 5 characters; four characters give a tip and send no request.
        if (etContent.getText().toString().length() < 5) {
            ToastHelper.showTipNormal(getContext(), R.string.feedback_min_count);
            return;
        }
        // With no images the post goes straight out with an empty successPath; otherwise it waits
        // for the uploads.
        if (imgList.isEmpty()) {
            createdFeedback();
        } else {
            uploadImgs();
        }
    }

    private void createdFeedback() {
        // The progress dialog stays up until the host's createdResult dismisses it.
        OpenActHelper.getInstance(activity).showProgressDialog(false);
        presenter.createdFeedback(etContent.getText().toString(), successPath, feedback == null ? "" : feedback.getId());
    }

    /**
     * Tallies for the current upload round; the post is sent only when successCount equals
     * imgList.size(), which also means errorCount is zero.
     */
    int successCount;
    int errorCount;
    String successPath = "";

    // image status: 1 = uploading, 2 = uploaded, 3 = failed
    private void uploadImgs() {
        // Every image in the list is uploaded in this round, including ones an earlier round
        // already uploaded, since successCount was reset.
        for (FeedbackImg img : imgList) {
            img.setStatus(1);
            presenter.uploadImg(img, activity, new FeedbackContract.ImgItem() {
                @Override
                public void uploadResult(String url) {
                    // The presenter reports failure with the literal text "onError" in place of a
                    // url.
                    if (url.equals("onError")) {
                        img.setStatus(3);
                        errorCount++;
                    } else {
                        img.setStatus(2);
                        successCount++;
                        removeLocalMedia(img);
                        // The url that brings successCount up to the list size is appended without
                        // a trailing comma; with three images all succeeding, the path becomes
                        // "u1,u2,u3".
                        if (successCount == imgList.size()) {
                            successPath += url;
                        } else {
                            successPath += (url + ",");
                        }
                    }
                    imageGridAdapter.setImgList(imgList);
                    // Posts only when every image has succeeded; if any failed, the round stops
                    // here until uploadItem retries it.
                    if ((successCount + errorCount) == imgList.size() && successCount == imgList.size()) {
                        createdFeedback();
                    }
                }
            });
            // Refreshing right after setting status 1 lets the grid show each image as uploading
            // before its result arrives.
            imageGridAdapter.setImgList(imgList);
        }
    }

    @Override
    public void addPic() {
        // Opens the picker with the current selection; the result comes back through the host
        // activity's onActivityResult.
        PicSelectUtils.selectPicForFeedback(activity, selectList);
    }

    @Override
    public void removeItem(FeedbackImg item) {
        // A failed image was counted in errorCount, so removing it lowers that count to keep the
        // tallies comparable with the shorter list.
        if (item.getStatus() == 3) {
            errorCount--;
        }
        imgList.remove(item);
        imageGridAdapter.setImgList(imgList);
        removeLocalMedia(item);
    }

    private void removeLocalMedia(FeedbackImg item) {
        // Matches by original or compressed path, since imgList stores the compressed path; it
        // stops after the first removal because continuing a for-each over a list just modified
        // would throw ConcurrentModificationException.
        for (LocalMedia media : selectList) {
            if (media.getPath().equals(item.getLocalPath())
                    || (media.getCompressPath() != null && media.getCompressPath().equals(item.getLocalPath()))) {
                selectList.remove(media);
                break;
            }
        }
    }

    @Override
    public void uploadItem(FeedbackImg item) {
        item.setStatus(1);
        presenter.uploadImg(item, activity, new FeedbackContract.ImgItem() {
            @Override
            public void uploadResult(String url) {
                if (url.equals("onError")) {
                    item.setStatus(3);
                } else {
                    item.setStatus(2);
                    // On success, errorCount drops and successCount rises, moving this image from
                    // the failed tally to the successful one, so a retry that completes the set
                    // triggers the post below.
                    errorCount--;
                    successCount++;
                    removeLocalMedia(item);
                    if (successCount == imgList.size()) {
                        successPath += url;
                    } else {
                        successPath += (url + ",");
                    }
                }
                imageGridAdapter.setImgList(imgList);
                if ((successCount + errorCount) == imgList.size() && successCount == imgList.size()) {
                    createdFeedback();
                }
            }
        });
        imageGridAdapter.setImgList(imgList);
    }


    // Public: it overrides View.onActivityResult, which is public in the framework.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick keeps the current images.
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }
        if (requestCode == com.luck.picture.lib.config.PictureConfig.CHOOSE_REQUEST) {
            // A new pick replaces the whole grid rather than adding to it.
            imgList.clear();
            selectList = PictureSelector.obtainMultipleResult(data);
            // Iterates a copy, so removeLocalMedia changing selectList on the main thread cannot
            // disturb the iteration on the io thread.
            final List<LocalMedia> picked = new ArrayList<>(selectList);
            Observable.just(data)
                    .flatMap(new Func1<Intent, Observable<LocalMedia>>() {
                        @Override
                        public Observable<LocalMedia> call(Intent intent) {
                            return Observable.from(picked);
                        }
                    })
                    .map(new Func1<LocalMedia, FeedbackImg>() {
                        @Override
                        public FeedbackImg call(LocalMedia localMedia) {
                            FeedbackImg img = new FeedbackImg();
                            img.setLocalPath(localMedia.getCompressPath());
                            // Decoding the compressed file runs on the io scheduler set below,
                            // which keeps bitmap work off the main thread.
                            Bitmap bm = BitmapFactory.decodeFile(localMedia.getCompressPath());
                            img.setThumb(bm);
                            return img;
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<FeedbackImg>() {
                        @Override
                        public void onCompleted() {
                            // Grid and image counter refresh once, after the whole batch has been
                            // added.
                            imageGridAdapter.setImgList(imgList);
                            tvImgCount.setText(String.format(getContext().getString(R.string.feedback_img_count), imgList.size(), MAX_IMG_COUNT));
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(FeedbackImg feedbackImg) {
                            // onNext runs on the main thread, so adding to imgList here stays on
                            // the same thread as the UI code that reads it.
                            imgList.add(feedbackImg);
                        }
                    });
        }
    }

    /**
     * Must be called before the user can tap add, upload or commit; those paths use both values
     * without checks.
     */
    public void bind(Activity activity, FeedbackPresenter presenter) {
        this.activity = activity;
        this.presenter = presenter;
    }

    /**
     * Clears the form after a successful post; the text reset also fires the watcher, and the
     * character limit keeps its current value.
     */
    public void releaseView() {
        etContent.setText("");
        imgList.clear();
        imageGridAdapter.setImgList(imgList);
        tvContentCount.setText(String.format(getContext().getString(R.string.feedback_str_count), 0, max_content_count));
        tvImgCount.setText(String.format(getContext().getString(R.string.feedback_img_count), imgList.size(), MAX_IMG_COUNT));
    }

    public void setFeedback(Feedback feedback) {
        this.feedback = feedback;
        initMiniLayout();
    }

    private void initMiniLayout() {
        // The content area shrinks to 100 dp only when a feedback is present; every other change
        // below applies even for null.
        RelativeLayout.LayoutParams llP = (RelativeLayout.LayoutParams) rlContent.getLayoutParams();
        if (feedback != null) {
            llP.height = DensityUtil.dip2px(getContext(), 100);
        }
        rlContent.setLayoutParams(llP);
        gridLayoutManager = new GridLayoutManager(getContext(), 5);
        rvImg.setLayoutM(gridLayoutManager);
        tvLabel.setText("");
        etContent.setHint(R.string.input_repeat_content);
        // The filter is rebuilt because the earlier LengthFilter still holds 200.
        max_content_count = 100;
        etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max_content_count)});
        tvContentCount.setText(String.format(getContext().getString(R.string.feedback_str_count), 0, max_content_count));
        RelativeLayout.LayoutParams ll = (RelativeLayout.LayoutParams) btnCommit.getLayoutParams();
        ll.height = DensityUtil.dip2px(getContext(), 35);
        btnCommit.setLayoutParams(ll);
        // Shows the hide button, whose click calls the HideListener.
        tvHide.setVisibility(VISIBLE);
    }

    private HideListener hideListener;

    public interface HideListener {
        void hideMenu();
    }

    public void setHideListener(HideListener hideListener) {
        this.hideListener = hideListener;
    }

}
