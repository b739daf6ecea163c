/*
 * Shows a text-style discovery post: a header image, title, author line, HTML body, like count and
 * a buy button, all filled from disDetails in fillView. As the scroll view moves, titleAnim fades
 * the title bar from transparent to white and swaps the back and more icons from white to gray.
 * The fade distance backImgHeight starts at 105dp in activityCreated and is reset from the header
 * image's real height once it loads. The HTML body is parsed on a worker thread, because imgGetter
 * downloads every embedded image, and the result is posted back to the content view. Tapping buy
 * builds price extras for the first linked item and opens it.
 */
package com.miriro.jlongwork.ui.activity;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.coorchice.library.SuperTextView;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.hyphenate.util.DensityUtil;
import com.miriro.jlongwork.JLongApp;
import com.miriro.jlongwork.R;
import com.miriro.jlongwork.entity.GoodsExtraData;
import com.miriro.jlongwork.entity.SearchGoods;
import com.miriro.jlongwork.ui.widget.HeadZoomScrollView;
import com.miriro.jlongwork.ui.widget.custom.IconTextView;
import com.miriro.jlongwork.utils.DateUtils;
import com.miriro.jlongwork.utils.FrescoBuilder;
import com.miriro.jlongwork.utils.OpenActHelper;
import com.libs.utils.MyDateUtils;

import java.io.InputStream;
import java.net.URL;
import java.text.ParseException;

public class DiscoverTextActivity extends DiscoverDetailsActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.backImg)
    SimpleDraweeView backImg;
    @BindView(R.id.tv_content_title)
    TextView tvContentTitle;
    @BindView(R.id.iv_header)
    SimpleDraweeView ivHeader;
    @BindView(R.id.tv_nick)
    TextView tvNick;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_like)
    IconTextView tvLike;
    @BindView(R.id.tv_like_count)
    SuperTextView tvLikeCount;
    @BindView(R.id.tv_comment)
    IconTextView tvComment;
    @BindView(R.id.tv_comment_count)
    SuperTextView tvCommentCount;
    @BindView(R.id.tv_collection)
    IconTextView tvCollection;
    @BindView(R.id.tv_collection_count)
    SuperTextView tvCollectionCount;
    @BindView(R.id.tv_buy)
    SuperTextView tvBuy;
    @BindView(R.id.scrollView)
    HeadZoomScrollView scrollView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_correct)
    ImageView ivCorrect;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.include_title)
    LinearLayout includeTitle;
    @BindView(R.id.line_title)
    View lineTitle;
    /**
     * Scroll distance in pixels over which the title bar fades in; written by activityCreated and
     * again by the header image callback, and read by titleAnim.
     */
    private int backImgHeight;
    /**
     * Fetches each img source in the HTML body over the network, so it may only be used off the
     * main thread, as fillView does; any failure to open or decode the stream yields null for that
     * image.
     */
    Html.ImageGetter imgGetter = new Html.ImageGetter() {
        public Drawable getDrawable(String source) {
            Drawable drawable = null;
            URL url;
            try {
                url = new URL(source);
                try (InputStream is = url.openStream()) {
                    drawable = Drawable.createFromStream(is, "img");
                }
            } catch (Exception e) {
                return null;
            }
            if (drawable == null) {
                return null;
            }
            // Bounds are set to the bitmap's intrinsic pixel size; a drawable left with empty
            // bounds would draw nothing.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            return drawable;
        }
    };

    @Override
    protected Activity initBindTarget() {
        return this;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_discover_text;
    }

    @Override
    protected void activityCreated() {
        super.activityCreated();
        // Fallback fade distance, used until the header image reports its size in fillView.
        backImgHeight = DensityUtil.dip2px(mActivity, 105);
        initTitleV();
    }


    private void initTitleV() {
        ivBack.setImageResource(R.mipmap.ic_back_white);
        ivCorrect.setImageResource(R.mipmap.ic_more_white);
        // Both icons get zero outer margins; the casts require the icons to sit inside a
        // LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivBack.getLayoutParams();
        layoutParams.leftMargin = 0;
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) ivCorrect.getLayoutParams();
        layoutParams1.rightMargin = 0;
        ivBack.setLayoutParams(layoutParams);
        ivCorrect.setLayoutParams(layoutParams1);
        // INVISIBLE rather than GONE keeps the icon's space in the title row.
        ivCorrect.setVisibility(View.INVISIBLE);

        // Every scroll position reported by the view drives the title bar fade.
        scrollView.setOnScrollListener(new HeadZoomScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                titleAnim(scrollY);
            }
        });
    }

    /**
     * Maps scroll position to the title bar's look. Example with backImgHeight 300: at scrollY 75
     * the background alpha is 75/300*255 = 63, title and divider alpha 0.25, and the icons are
     * white at alpha 1 - 75/150 = 0.5; at scrollY 225 the icons are gray at alpha 225/150 - 1 =
     * 0.5. The white icons fade out over the first half of the distance and the gray ones fade in
     * over the second.
     */
    private void titleAnim(int scrollY) {
        if (scrollY < backImgHeight) {
            float l = (float) scrollY / backImgHeight * 255;
            // The cap keeps the value inside Color.argb's 0 to 255 alpha range.
            if (l > 255) {
                l = 255;
            }
            includeTitle.setBackgroundColor(Color.argb((int) l, 255, 255, 255));
            lineTitle.setAlpha((float) scrollY / backImgHeight);
            tvTitle.setAlpha((float) scrollY / backImgHeight);
            if (scrollY <= backImgHeight / 2f) {
                ivBack.setAlpha(1 - (float) scrollY / (backImgHeight / 2f));
                ivCorrect.setAlpha(1 - (float) scrollY / (backImgHeight / 2f));
                ivBack.setImageResource(R.mipmap.ic_back_white);
                ivCorrect.setImageResource(R.mipmap.ic_more_white);
            } else {
                ivBack.setAlpha((float) scrollY / (backImgHeight / 2f) - 1);
                ivCorrect.setAlpha((float) scrollY / (backImgHeight / 2f) - 1);
                ivBack.setImageResource(R.mipmap.ic_back_gray);
                ivCorrect.setImageResource(R.mipmap.ic_more_gray);
            }
        } else {
            // Past the threshold the bar is made fully opaque once; checking the divider's alpha
            // skips repeating the same view updates on every later scroll event.
            if (lineTitle.getAlpha() != 1) {
                includeTitle.setBackgroundColor(Color.WHITE);
                lineTitle.setAlpha(1f);
                tvTitle.setAlpha(1f);

                ivBack.setAlpha(1f);
                ivCorrect.setAlpha(1f);
                ivBack.setImageResource(R.mipmap.ic_back_gray);
                ivCorrect.setImageResource(R.mipmap.ic_more_gray);
            }

        }


    }


    @Override
    public void fillView() {

        // disDetails comes from the base class and is dereferenced without a null check, so it
        // must be loaded before fillView runs.
        FrescoBuilder.Start(mActivity, backImg, disDetails.getImg()).setControllerListener(new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                // With no image info the size is unknown, so the layout and the fade distance stay
                // as they were.
                if (imageInfo == null) {
                    return;
                }
                int h = imageInfo.getHeight();
                int w = imageInfo.getWidth();
                LinearLayout.LayoutParams newLp = (LinearLayout.LayoutParams) backImg.getLayoutParams();
                // Scales the header to the full screen width while keeping the image's aspect
                // ratio. Example: an 800x600 image on a 1080 px wide screen gets height
                // 1080*600/800 = 810, and subtracting 45dp at density 3 (135 px) makes the fade
                // distance 675 px.
                newLp.width = JLongApp.getScreenW(mActivity);
                newLp.height = (int) (newLp.width * h / (float) w);
                backImgHeight = newLp.height - DensityUtil.dip2px(mActivity, 45);

                // The new size is applied through a post on the image view, so the layout change
                // runs from its UI thread queue.
                backImg.post(new Runnable() {
                    @Override
                    public void run() {
                        backImg.setLayoutParams(newLp);
                    }
                });
            }
        }).build();

        tvContentTitle.setText(disDetails.getMemo());
        tvTitle.setText(disDetails.getMemo());
        // Html.fromHtml calls imgGetter, which opens network streams, and Android forbids network
        // access on the main thread; parsing therefore runs here and only setText is posted back
        // to the view.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Spanned text = Html.fromHtml(disDetails.getText_content(), imgGetter, null);
                tvContent.post(new Runnable() {
                    @Override
                    public void run() {
                        tvContent.setText(text);
                    }
                });

            }
        }).start();
        // If the creation time fails to parse with the app's default format, the raw string is
        // shown instead.
        String time = disDetails.getCreate_time();
        try {
            time = MyDateUtils.getTimestampString(DateUtils.getAppDefaultSDF().parse(disDetails.getCreate_time()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (disDetails.getUser_info() != null) {
            tvNick.setText(disDetails.getUser_info().getNickname() + "   " + time);
            FrescoBuilder.Start(mActivity, ivHeader, disDetails.getUser_info().getHeader_img())
                    .setFailureImage(ContextCompat.getDrawable(mActivity, R.mipmap.ic_default_header)).setIsCircle(true).build();
        }

        // The buy button is shown only when at least one linked item exists, which clickBuy relies
        // on when it reads item 0.
        if (disDetails.getItem_info() != null && !disDetails.getItem_info().isEmpty()) {
            tvBuy.setVisibility(View.VISIBLE);
        } else {
            tvBuy.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(disDetails.getLove_num())) {
            tvLikeCount.setText(disDetails.getLove_num());
            tvLikeCount.setVisibility(View.VISIBLE);
        } else {
            tvLikeCount.setVisibility(View.GONE);
        }
        // Comment and collection icons are hidden here whatever the data holds.
        tvComment.setVisibility(View.GONE);
        tvCollection.setVisibility(View.GONE);

    }


    /**
     * Base class hook for the like state: both states use white text and differ only in the icon
     * glyph.
     */
    @Override
    void updateLike(boolean isLike) {
        if (isLike) {
            tvLike.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
            tvLike.setText(R.string.icon_lick_right);
        } else {
            tvLike.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
            tvLike.setText(R.string.icon_lick_normal);
        }
    }

    @OnClick(R.id.iv_back)
    public void clickBack(View view) {
        finish();
    }

    @OnClick(R.id.iv_correct)
    public void clickCorrect(View view) {

    }

    /**
     * Delegates the like action to setLike from the base class.
     */
    @OnClick(R.id.tv_like)
    public void clickLike(View view) {
        setLike();
    }

    @OnClick(R.id.tv_comment)
    public void clickComment(View view) {
    }

    @OnClick(R.id.tv_collection)
    public void clickCollection(View view) {

    }

    /**
     * Copies pricing from the first linked item into a GoodsExtraData, attaches it to that item
     * and hands the item to OpenActHelper.
     */
    @OnClick(R.id.tv_buy)
    public void clickBuy(View view) {
        SearchGoods searchGoods = disDetails.getItem_info().get(0);
        GoodsExtraData goodsExtraData = new GoodsExtraData();
        // The coupon path applies only when coupon_amount is non-empty and not the string "0"; any
        // other value takes the discount path.
        if (!TextUtils.isEmpty(searchGoods.getCoupon_amount()) && !"0".equals(searchGoods.getCoupon_amount())) {
            // 有优惠券
            goodsExtraData.setZheKou(false);
            goodsExtraData.setPrice_old(searchGoods.getZk_final_price());
            goodsExtraData.setYouhui_jiner(searchGoods.getCoupon_amount());
            goodsExtraData.setQuan_rq_end(searchGoods.getCoupon_end_time());
        } else {
            // 打折
            goodsExtraData.setZheKou(true);
            goodsExtraData.setPrice_old(searchGoods.getReserve_price());
            goodsExtraData.setYouhui_jiner(searchGoods.getGoods_zk());
            goodsExtraData.setQuan_rq_end(searchGoods.getTk_total_sales());
        }
        goodsExtraData.setYouhuiurl(searchGoods.getYouhuiurl());
        goodsExtraData.setPrice(searchGoods.getCoupon_end_price());
        goodsExtraData.setXiao_end(searchGoods.getTk_total_sales());
        goodsExtraData.setUser_type(searchGoods.getUser_type());
        // The extras are stored on the SearchGoods object held in disDetails itself, so that list
        // entry carries them from then on.
        searchGoods.setExtraData(goodsExtraData);
        OpenActHelper.getInstance(mActivity).openAct(searchGoods);
    }
}
