/*
 * Shows a list of specification key/value pairs under a title. activityCreated reads the title and
 * a serialized list from the launching intent and hands the list to SpacesAdapter. Each
 * SpecsViewHolder binds one entry, and only the first row shows the group heading. The adapter and
 * the holders use the activity's mActivity for inflation and dp conversion.
 */
package com.miriro.jlongwork.ui.activity;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.util.DensityUtil;
import com.miriro.jlongwork.R;
import com.miriro.jlongwork.entity.GoodsDetails;
import com.miriro.jlongwork.ui.BaseActivity;
import com.miriro.jlongwork.ui.widget.custom.AlwaysMarqueeTextView;
import com.miriro.jlongwork.ui.widget.list.MyRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class GoodsSpecsActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    AlwaysMarqueeTextView tvTitle;
    @BindView(R.id.rv_specs)
    MyRecyclerView rvSpecs;

    /**
     * The caller must put a String under EXTRA_TITLE and a serializable ArrayList of ItemArrBean
     * under EXTRA_SPECS_LIST.
     */
    public static final String EXTRA_TITLE = "EXTRA_TITLE";
    public static final String EXTRA_SPECS_LIST = "EXTRA_SPECS_LIST";

    @Override
    protected int initLayoutId() {
        return R.layout.activity_goods_specs;
    }

    @Override
    protected Activity initBindTarget() {
        return this;
    }

    @Override
    protected void activityCreated() {
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        // The extra is cast to ArrayList, so any other serializable type fails here with a
        // ClassCastException.
        List<GoodsDetails.ItemArrBean> itemArrBeans = (ArrayList<GoodsDetails.ItemArrBean>) getIntent().getSerializableExtra(EXTRA_SPECS_LIST);
        tvTitle.setText(title);
        // An empty list leaves the RecyclerView without a layout manager or adapter, so only the
        // title shows.
        if (!itemArrBeans.isEmpty()) {
            rvSpecs.setLayoutM(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
            rvSpecs.setAdapter(new SpacesAdapter(itemArrBeans));
        }
    }

    @OnClick(R.id.tv_back)
    public void clickBack(View view) {
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public class SpacesAdapter extends RecyclerView.Adapter<SpacesAdapter.SpecsViewHolder> {

        private List<GoodsDetails.ItemArrBean> itemList;

        SpacesAdapter(List<GoodsDetails.ItemArrBean> list) {
            itemList = list;
        }

        @Override
        public SpecsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated against the parent for its layout params but not attached, because
            // RecyclerView adds the view itself; setData casts llItem's params to
            // RecyclerView.LayoutParams, which holds only while llItem is this layout's root.
            View itemView = LayoutInflater.from(mActivity).inflate(
                    R.layout.item_specs_list, parent, false);
            return new SpecsViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(SpecsViewHolder holder, int position) {
            holder.setData(position);
        }

        @Override
        public int getItemCount() {
            return itemList.size();
        }

        public class SpecsViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.tv_key)
            TextView tvKey;
            @BindView(R.id.tv_value)
            TextView tvValue;
            @BindView(R.id.tv_group)
            TextView tvGroup;
            @BindView(R.id.ll_group)
            LinearLayout llGroup;
            @BindView(R.id.ll_item)
            View llItem;

            SpecsViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            /**
             * Row 0 shows the heading block; every other row hides it with GONE so it takes no
             * space. Recycled holders move between positions, so both branches set the margin and
             * visibility again each time.
             */
            public void setData(int position) {
                GoodsDetails.ItemArrBean itemArrBean = itemList.get(position);
                RecyclerView.LayoutParams linearParams = (RecyclerView.LayoutParams) llItem.getLayoutParams();
                if (position == 0) {
                    linearParams.topMargin = DensityUtil.dip2px(mActivity, position != 0 ? 10 : 0);
                    llGroup.setVisibility(View.VISIBLE);
                    tvGroup.setText("规格参数");
                } else {
                    linearParams.topMargin = DensityUtil.dip2px(mActivity, 0);
                    llGroup.setVisibility(View.GONE);
                }
                // Setting the params again makes the view lay itself out with the new margin.
                llItem.setLayoutParams(linearParams);
                tvKey.setText(itemArrBean.getKey());
                tvValue.setText(itemArrBean.getValue());
            }

        }
    }

}
