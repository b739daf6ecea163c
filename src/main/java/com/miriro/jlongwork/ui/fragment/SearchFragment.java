/*
 * Shows a two-pane browse screen: a vertical list of goods types on one side and a two-column,
 * paged grid of goods for the selected type on the other. onActivityCreated creates the
 * GoodsPresenter, prepares the back-to-top animations and both lists, then asks for types; the
 * getTypeList callback selects the first type and requests page 1, and later menu taps go through
 * selectMenu. Goods results and failures come back through getGoodsList and getGoodsFailed, which
 * fill the grid or show an empty or retry pane. currentTypeItem, currentPage and isLoadingMore are
 * shared by pull-to-refresh, scroll-to-bottom paging, retry and failure handling.
 */
package com.miriro.jlongwork.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.miriro.jlongwork.R;
import com.miriro.jlongwork.entity.EmptyData;
import com.miriro.jlongwork.entity.Goods;
import com.miriro.jlongwork.entity.IconObject;
import com.miriro.jlongwork.mvp.contract.GoodsContract;
import com.miriro.jlongwork.mvp.presenter.GoodsPresenter;
import com.miriro.jlongwork.ui.BaseFragment;
import com.miriro.jlongwork.ui.adapter.GridRecyclerAdapter;
import com.miriro.jlongwork.ui.adapter.TypeRecyclerAdapter;
import com.miriro.jlongwork.ui.widget.custom.IconTextView;
import com.miriro.jlongwork.ui.widget.list.MyRecyclerView;
import com.miriro.jlongwork.ui.widget.list.MySwipeRefreshLayout;
import com.miriro.jlongwork.utils.AnimHelper;
import com.miriro.jlongwork.utils.JLongLogs;
import com.miriro.jlongwork.utils.OpenActHelper;
import com.miriro.jlongwork.utils.ToastHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Receives type taps from the menu adapter and loading results from the presenter.
 */
public class SearchFragment extends BaseFragment implements TypeRecyclerAdapter.SelectTypeCallback, GoodsContract.SearchView{

    @BindView(R.id.rv_menu)
    MyRecyclerView rvMenu;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.rv_result)
    MyRecyclerView rvResult;
    @BindView(R.id.refreshLayout)
    MySwipeRefreshLayout refreshLayout;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.itv_no_data)
    IconTextView itvNoData;
    @BindView(R.id.tv_notify)
    TextView tvNotify;
    @BindView(R.id.mImageViewReBackTop)
    ImageView mImageViewReBackTop;

    /**
     * Held so onDestroyView can release the view bindings made in onCreateView.
     */
    Unbinder unbinder;

    private TypeRecyclerAdapter typeRecyclerAdapter;

    private GridRecyclerAdapter contentRecyclerAdapter;

    /**
     * Null until a type list arrives; getGoodsData dereferences it, so refresh and retry reload
     * types instead when it is null.
     */
    private IconObject currentTypeItem;
    /**
     * One-based page of the last goods request; scrolling to the bottom raises it and a failed
     * later page lowers it back.
     */
    private int currentPage = 1;
    /**
     * Blocks a second load-more while one is pending; every result, failure, refresh and onStop
     * clears it.
     */
    private boolean isLoadingMore = false;

    private GoodsPresenter presenter;

    private TranslateAnimation mShowAction, mHiddenAction;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The presenter must exist before the type request at the end of this method.
        presenter = new GoodsPresenter(this);

        // Animations are created before the scroll callback is attached, since scrollToTop starts
        // them.
        initViewData();
        initRecycleView();

        presenter.getTypeList();
    }

    private void initRecycleView(){

        rlEmpty.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.white));

        rvMenu.setLayoutM(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        typeRecyclerAdapter = new TypeRecyclerAdapter(mActivity, this);
        rvMenu.setAdapter(typeRecyclerAdapter);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        // The last adapter position spans both columns while every other position takes one; with
        // getItemCount 7, position 6 fills a whole row and positions 0–5 pair up.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return (position == contentRecyclerAdapter.getItemCount() - 1) ? 2 : 1;
            }
        });
        rvResult.setLayoutM(gridLayoutManager);
        contentRecyclerAdapter = new GridRecyclerAdapter(mActivity);
        contentRecyclerAdapter.showFooterV(true);
        rvResult.setAdapter(contentRecyclerAdapter);
        rvResult.setScrollCallback(scrollCallback);

        refreshLayout.setOnRefreshListener(new MySwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // If types never loaded, a pull reloads them, since there is no type to fetch
                // goods for.
                if(currentTypeItem == null){
                    presenter.getTypeList();
                    return;
                }
                // Unsubscribes before resetting paging, the same step onStop takes, then restarts
                // from page 1.
                presenter.unSubscribe();
                isLoadingMore = false;
                currentPage = 1;
                getGoodsData(currentPage);
            }
        });
    }

    private void initViewData(){
        mShowAction = AnimHelper.getTopBtnShowAnim();
        mHiddenAction = AnimHelper.getTopBtnHideAnim();
    }

    @OnClick(R.id.rl_search)
    public void toSearch(View view) {
        OpenActHelper.getInstance(mActivity).openSearchAct();
    }

    @OnClick(R.id.mImageViewReBackTop)
    public void top(View view) {
        // Jumping to position 4 first and smooth-scrolling 30 ms later keeps the animation to a
        // few rows, however far down the list was.
        rvResult.scrollToPosition(4);
        rvResult.postDelayed(new Runnable() {
            @Override
            public void run() {
                rvResult.smoothScrollToPosition(0);
            }
        }, 30);
    }

    @OnClick(R.id.tv_more)
    public void lookMore(View view) {
        OpenActHelper.getInstance(mActivity).openAct(currentTypeItem);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void selectMenu(IconObject type) {
        // Compared by reference; tapping the already selected type does nothing and avoids a
        // reload.
        if(currentTypeItem == type){
            return;
        }

        currentTypeItem = type;
        // The grid is cleared as page 1 before the request so the old type's goods do not linger,
        // and load-more is turned back on in case the last type reached its end.
        contentRecyclerAdapter.setGoodsList(1, new ArrayList<>());
        contentRecyclerAdapter.setLoadMore(true);
        rlEmpty.setVisibility(View.GONE);
        tvType.setText(type.getKeyword());
        currentPage = 1;
        getGoodsData(currentPage);
    }

    /**
     * Builds the request parameters from the page and the selected type's click type and value;
     * currentTypeItem must be non-null here.
     */
    private void getGoodsData(int page){
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("click_type", currentTypeItem.getClick_type());
        map.put("click_value", currentTypeItem.getClick_value());
        map.put("sort", "");
        presenter.getGoodsList(map);
    }

    /**
     * Null hides the empty pane and shows the grid; otherwise the pane shows the icon, tip and,
     * when asked, an action button.
     */
    private void setEmptyData(EmptyData emptyData){
        if(emptyData == null){
            rlEmpty.setVisibility(View.GONE);
            rvResult.setVisibility(View.VISIBLE);
            return;
        }
        rlEmpty.setVisibility(View.VISIBLE);
        rvResult.setVisibility(View.GONE);
        itvNoData.setText(emptyData.getImgRes());
        tvTip.setText(emptyData.getTipContent());
        if(emptyData.isShowBtn()){
            tvNotify.setVisibility(View.VISIBLE);
            tvNotify.setText(emptyData.getTipOperate());
            tvNotify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the no-network pane retries: it reloads types when none is selected,
                    // otherwise page 1 of the current type.
                    if(emptyData.getType() == EmptyData.TYPE_NO_NETWORK){
                        setRefreshing(true);
                        if(currentTypeItem == null){
                            presenter.getTypeList();
                            return;
                        }
                        currentPage = 1;
                        getGoodsData(currentPage);
                    }

                }
            });
        }else {
            tvNotify.setVisibility(View.GONE);
        }
    }


    /**
     * Returns early once unbind has nulled the layout, so late presenter callbacks do not touch
     * it.
     */
    public void setRefreshing(boolean isFresh){
        if(refreshLayout == null){
            return;
        }
        refreshLayout.setRefreshing(isFresh);
    }

    @Override
    public void getTypeList(List<IconObject> types) {
        // The adapter gets the list before the early return, so it receives a null or empty list
        // as well.
        typeRecyclerAdapter.setTypeList(types);

        if(types == null || types.isEmpty()){
            return;
        }

        //默认选中第一个
        currentTypeItem = types.get(0);

        currentPage = 1;
        getGoodsData(currentPage);

        tvType.setText(types.get(0).getKeyword());
    }

    @Override
    public void getTypesFailed(boolean hasData, String msg) {
        // With hasData and a non-empty menu only a toast is shown; hasData with an empty menu
        // shows the retryable no-network pane; otherwise a no-goods pane without a button.
        setRefreshing(false);
        if(hasData){
            if(typeRecyclerAdapter.getItemCount() > 0){
                ToastHelper.showTipNormal(mActivity, msg);
            }else {
                setEmptyData(new EmptyData(EmptyData.TYPE_NO_NETWORK).setImgRes(R.string.icon_no_network)
                        .setTipContent(msg)
                        .showBtn(true)
                        .setTipOperate(getString(R.string.restart_load)));
            }
        }else {
            setEmptyData(new EmptyData(EmptyData.TYPE_NO_DATA).setImgRes(R.string.icon_no_goods)
                    .setTipContent(msg)
                    .showBtn(false));
        }
    }

    @Override
    public void getGoodsList(List<Goods> goodsList, boolean canLoadMore, String endMsg) {
        setRefreshing(false);
        // Clearing the empty pane restores the grid after an earlier failure or empty result.
        setEmptyData(null);
        contentRecyclerAdapter.setEndMsg(endMsg);
        contentRecyclerAdapter.setLoadMore(canLoadMore);
        // Passing currentPage lets the adapter tell a first page, the value selectMenu uses to
        // clear the grid, from a later one.
        contentRecyclerAdapter.setGoodsList(currentPage, goodsList);

        isLoadingMore = false;
    }

    @Override
    public void getGoodsFailed(boolean hasData, String msg) {
        JLongLogs.e("--error-" + msg);
        setRefreshing(false);
        isLoadingMore = false;
        // On page 1, goods already shown keep the grid with just a toast; an empty grid gets the
        // retryable no-network pane instead.
        if(currentPage == 1){
            if(hasData && contentRecyclerAdapter.getDatas().size() > 0){
                ToastHelper.showTipNormal(mActivity, msg);
            }else {
                setEmptyData(new EmptyData(EmptyData.TYPE_NO_NETWORK).setImgRes(R.string.icon_no_network)
                        .setTipContent(msg)
                        .showBtn(true)
                        .setTipOperate(getString(R.string.restart_load)));
            }
        }else {
            // A failed later page is rolled back so the next bottom scroll asks for it again: page
            // 3 fails, currentPage returns to 2, and the next scroll requests 3.
            currentPage--;
            if(hasData){
                ToastHelper.showTipNormal(mActivity, msg);
            } else {
                // Without hasData, load-more is switched off for this type.
                contentRecyclerAdapter.setLoadMore(false);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Stopping clears the loading flag and spinner so a request cut off here cannot leave
        // paging blocked on return.
        presenter.unSubscribe();
        isLoadingMore = false;
        setRefreshing(false);
    }

    private MyRecyclerView.ScrollCallback scrollCallback = new MyRecyclerView.ScrollCallback() {

        @Override
        public void scrollToTop(boolean isTop) {
            super.scrollToTop(isTop);
            // Only a change of state starts an animation, so each crossing of the top shows or
            // hides the button once rather than on every scroll event.
            if(mImageViewReBackTop.getVisibility() == View.GONE && !isTop){
                mImageViewReBackTop.startAnimation(mShowAction);
                mImageViewReBackTop.setVisibility(View.VISIBLE);
            }else if(mImageViewReBackTop.getVisibility() == View.VISIBLE && isTop){
                mImageViewReBackTop.startAnimation(mHiddenAction);
                mImageViewReBackTop.setVisibility(View.GONE);
            }
        }

        @Override
        public void scrollToBottom(boolean isBottom) {
            super.scrollToBottom(isBottom);
            // The flag is set before the request so repeated bottom events cause one load, and the
            // page is advanced first so the result callback sees the new page.
            if(isBottom && !isLoadingMore){
                isLoadingMore = true;
                currentPage++;

                if(currentTypeItem == null){
                    return;
                }

                getGoodsData(currentPage);
            }
        }
    };
}
