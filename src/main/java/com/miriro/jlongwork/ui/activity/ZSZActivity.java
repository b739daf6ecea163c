/*
 * Shows a paged two-column grid of goods supplied by a presenter, with pull-to-refresh and
 * load-more on scroll. activityCreated sets up the grid and requests page 1. The presenter answers
 * through the view callbacks: showImgUrl builds an image header, and showGoodsList attaches
 * whatever header was last built when page 1 arrives. currentPage and isLoadingMore are shared by
 * these paths. Refresh and the retry button reset the page to 1, reaching the bottom advances it,
 * and each success or failure callback clears isLoadingMore. Failures on page 1 switch to an
 * empty-state panel, while failures on later pages toast or stop load-more.
 */
package com.miriro.jlongwork.ui.activity;

import android.app.Activity;
import android.graphics.drawable.Animatable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.miriro.jlongwork.JLongApp;
import com.miriro.jlongwork.R;
import com.miriro.jlongwork.entity.EmptyData;
import com.miriro.jlongwork.entity.ZSZBean;
import com.miriro.jlongwork.mvp.contract.ZSZContract;
import com.miriro.jlongwork.mvp.presenter.ZSZPresenter;
import com.miriro.jlongwork.ui.BaseActivity;
import com.miriro.jlongwork.ui.adapter.ZSZAGridAdapter;
import com.miriro.jlongwork.ui.widget.custom.AlwaysMarqueeTextView;
import com.miriro.jlongwork.ui.widget.custom.IconTextView;
import com.miriro.jlongwork.ui.widget.list.MyRecyclerView;
import com.miriro.jlongwork.ui.widget.list.MySwipeRefreshLayout;
import com.miriro.jlongwork.utils.FrescoBuilder;
import com.miriro.jlongwork.utils.ToastHelper;

import java.util.List;

public class ZSZActivity extends BaseActivity implements ZSZContract.View {
    @BindView(R.id.tv_title)
    AlwaysMarqueeTextView tvTitle;
    @BindView(R.id.recyclerView)
    MyRecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    MySwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.itv_no_data)
    IconTextView itvNoData;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_notify)
    TextView tvNotify;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    private ZSZPresenter presenter;
    private View headerV;
    /**
     * Page number sent to the presenter; the value 1 also makes showGoodsList rebuild the adapter
     * and showGoodsFailed show the empty state.
     */
    private int currentPage = 1;//从一页开始
    private ZSZAGridAdapter adapter;
    /**
     * Set when a bottom scroll starts a request and cleared in both showGoodsList and
     * showGoodsFailed, so only one load-more runs at a time.
     */
    private boolean isLoadingMore;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_zsz;
    }

    @Override
    protected Activity initBindTarget() {
        return this;
    }

    @Override
    protected void activityCreated() {
        initListV();
        getDataList();
    }

    /**
     * 初始化底部数据列表
     */
    private void initListV() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 2);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Positions 0 and 1 (the header and label views) and the last position (footer)
                // span both columns. For example, if getItemCount() is 9, positions 0, 1 and 8
                // return 2 and positions 2–7 return 1, giving three rows of two goods.
                boolean isSpan = position == 0 || position == 1 || position == adapter.getItemCount() - 1;
                return isSpan ? 2 : 1;
            }
        });
        recyclerView.setLayoutM(gridLayoutManager);
        recyclerView.setScrollCallback(scrollCallback);
        swipeRefreshLayout.setOnRefreshListener(new MySwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarting at page 1 makes showGoodsList replace the adapter instead of adding
                // to it.
                currentPage = 1;
                getDataList();
            }
        });
    }

    /**
     * 请求当前页的商品列表
     */
    private void getDataList() {
        // Created on the first request and reused for every later page.
        if (presenter == null) {
            presenter = new ZSZPresenter(this);
        }
        presenter.getGoodsList(currentPage);
    }


    /**
     * 初始化标签头视图
     */
    private View initLabelV() {
        View labelV = LayoutInflater.from(mActivity).inflate(R.layout.layout_label, null);
        // Inflating with a null parent drops the XML root's layout params, so full-width,
        // wrap-content params are set here.
        labelV.setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT));
        TextView tvLabel_Label = labelV.findViewById(R.id.tv_label);
        tvLabel_Label.setText("今日好物推荐");
        return labelV;
    }


    /**
     * 初始化头部视图
     *
     * @param imgUrl 首页图片网址
     */
    private View initHeaderV(String imgUrl) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_image_header, null);
        SimpleDraweeView sdvImage_ImgHeader = view.findViewById(R.id.image);
        final RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) sdvImage_ImgHeader.getLayoutParams();
        final SimpleDraweeView image=sdvImage_ImgHeader;
        // 图片加载完成后按屏幕宽度等比缩放高度
        FrescoBuilder.Start(mActivity, image, imgUrl)
                .setFailureImage(ContextCompat.getDrawable(mActivity, R.mipmap.ic_error_load))
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                        // Without image info the header keeps its XML size.
                        if (imageInfo == null) {
                            return;
                        }
                        int oImageH = imageInfo.getHeight();
                        int oImageW = imageInfo.getWidth();
                        // Width becomes the screen width, and height keeps the source aspect
                        // ratio: a 750x300 image on a 1080-px screen gets height 1080*300/750 =
                        // 432.
                        lp.width = JLongApp.getScreenW(mActivity);
                        lp.height = (int) ((float) (lp.width * oImageH) / (float) oImageW);
                        // Queues the layout change on the view rather than applying it inside the
                        // image callback.
                        view.post(new Runnable() {
                            @Override
                            public void run() {
                                image.setLayoutParams(lp);
                            }
                        });
                    }
                })
                .build();

        return view;
    }

    /**
     * 回调点击事件
     */
    @OnClick({R.id.tv_back})
    public void clickBack(View v) {
        finish();
    }

    @Override
    public void showDialog(boolean isShow) {
        // The refresh spinner serves as the loading indicator for every request.
        swipeRefreshLayout.setRefreshing(isShow);
    }

    @Override
    public void getTitle(String title) {
        tvTitle.setText(title);
    }

    @Override
    public void showImgUrl(String image_url_string) {
        // Only builds and stores the header; showGoodsList attaches it when page 1 arrives.
        headerV = initHeaderV(image_url_string);
    }

    @Override
    public void showGoodsList(List<ZSZBean> data_array, boolean loadMore, String nextTitle) {
        // Page 1 hides the empty panel and builds a fresh adapter with footer, header and label;
        // later pages reuse the existing adapter.
        if (currentPage == 1) {
            setEmptyData(null);
            adapter = new ZSZAGridAdapter(mActivity);
            adapter.showFooterV(true);
            adapter.setHeadViews(headerV, initLabelV());
            recyclerView.setAdapter(adapter);
        }
        adapter.setLoadMore(loadMore);
        adapter.setEndMsg(nextTitle);
        adapter.setList(currentPage, data_array);
        // Clearing the flag lets the next bottom scroll request another page.
        isLoadingMore = false;
    }

    @Override
    public void showGoodsFailed(boolean isNetWorkError, String errorMsg) {
        isLoadingMore = false;
        if (currentPage == 1) {
            // A network error on refresh while items are already shown keeps the list and only
            // toasts.
            if (isNetWorkError && adapter != null && adapter.getDatas().size() > 0) {
                ToastHelper.showTipNormal(mActivity, errorMsg);
                return;
            }
            // Type 0 matches the retry check in setEmptyData; the retry button is shown only for
            // network errors.
            setEmptyData(new EmptyData(0)
                    .setImgRes(isNetWorkError ? R.string.icon_no_network : R.string.icon_no_data)
                    .setTipContent(errorMsg)
                    .showBtn(isNetWorkError)
                    .setTipOperate(getString(R.string.restart_load)));
        } else if (isNetWorkError) {
            // A network error on a later page toasts, leaves the list as it is and steps the page
            // back so the next load-more requests the same page again.
            currentPage--;
            ToastHelper.showTipNormal(mActivity, errorMsg);
        } else {
            // A non-network failure on a later page turns off load-more, and the page number stays
            // advanced.
            adapter.setLoadMore(false);
        }
    }


    /**
     * 设置空数据提示
     *
     * @param emptyData 空的图片标题数据
     */
    private void setEmptyData(final EmptyData emptyData) {
        // A null value means there is content, so the list is shown and the panel hidden.
        if (emptyData == null) {
            rlEmpty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            return;
        }
        rlEmpty.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        itvNoData.setText(emptyData.getImgRes());
        tvTip.setText(emptyData.getTipContent());
        if (emptyData.isShowBtn()) {
            tvNotify.setVisibility(View.VISIBLE);
            tvNotify.setText(emptyData.getTipOperate());
            tvNotify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retry shows the spinner and reloads from page 1.
                    if (emptyData.getType() == 0) {
                        swipeRefreshLayout.setRefreshing(true);
                        currentPage = 1;
                        getDataList();
                    }
                }
            });
        } else {
            tvNotify.setVisibility(View.GONE);
        }
    }

    /**
     * Drives load-more: each new bottom event requests the next page.
     */
    MyRecyclerView.ScrollCallback scrollCallback = new MyRecyclerView.ScrollCallback() {
        @Override
        public void scrollToBottom(boolean isBottom) {
            super.scrollToBottom(isBottom);
            if (!isBottom) {
                return;
            }
            // A bottom event during an in-flight request returns here, so the page is not advanced
            // twice.
            if (!isLoadingMore) {
                isLoadingMore = true;
            } else {
                return;
            }
            // The page is advanced before requesting; showGoodsFailed steps it back on a network
            // error.
            currentPage++;
            getDataList();
        }
    };
}
