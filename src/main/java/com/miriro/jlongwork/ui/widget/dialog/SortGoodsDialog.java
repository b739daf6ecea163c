/*
 * Shows a filter panel on the right of the screen where the user picks a sort item from a
 * two-column grid, a high-praise flag and a price range, then confirms. The Builder keeps the
 * context, the callback and the starting values. Each show call creates a new SortGoodsDialog,
 * whose constructor inflates and binds the views; the dialog then seeds them from the builder and
 * shows. Reset clears the choices without closing, and complete passes them to the callback and
 * dismisses.
 */
package com.miriro.jlongwork.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miriro.jlongwork.JLongApp;
import com.miriro.jlongwork.R;
import com.miriro.jlongwork.ui.adapter.SortMenuItemAdapter;
import com.miriro.jlongwork.ui.widget.list.MyRecyclerView;
import com.miriro.jlongwork.utils.MyUtils;

/**
 * @describe 筛选物品dialog
 */
public class SortGoodsDialog implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.tv_filter)
    TextView tvFilter;
    @BindView(R.id.tv_sort)
    TextView tvSort;
    @BindView(R.id.rv_menu)
    MyRecyclerView rvMenu;
    @BindView(R.id.tv_interval_price)
    TextView tvIntervalPrice;
    @BindView(R.id.et_price_low)
    EditText etPriceLow;
    @BindView(R.id.et_price_height)
    EditText etPriceHeight;
    @BindView(R.id.tv_reset)
    TextView tvReset;
    @BindView(R.id.tv_complete)
    TextView tvComplete;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.cb_good)
    CheckBox cbGood;

    private Dialog dialog;
    private SortMenuItemAdapter sortMenuItemAdapter;
    /**
     * Mirrors the check box through onCheckedChanged; clickComplete reports this field rather than
     * reading the box.
     */
    private boolean highPraise;
    private Builder builder;

    public static class Builder {
        private Context context;
        public Callback callback;
        /**
         * Starting values for the next dialog: position 0, empty prices and no high praise by
         * default. The four-argument show overwrites them, so a later plain show on the same
         * builder reuses the last values given.
         */
        private String begin_price = "";
        private String end_price = "";
        public boolean highPraise;
        private int currentPos;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setCallback(Callback callback) {
            this.callback = callback;
            return this;
        }


        public SortGoodsDialog build() {
            return new SortGoodsDialog(this);
        }

        public void show() {
            new SortGoodsDialog(this).show();
        }

        public void show(int currentPos, String begin_price, String end_price, boolean highPraise) {
            this.currentPos = currentPos;
            this.begin_price = begin_price;
            this.end_price = end_price;
            this.highPraise = highPraise;
            new SortGoodsDialog(this).show();
        }

        public interface Callback {
            void clickComplete(int currentPos, boolean highPraise, String begin_price, String end_price);
        }


    }

    private SortGoodsDialog(Builder builder) {
        this.builder = builder;
        initDialog();
    }

    /**
     * 初始化dialog
     */
    private void initDialog() {
        View rootView = LayoutInflater.from(builder.context).inflate(R.layout.dialog_sort_goods, null);
        // Fills the annotated fields and wires the click handlers; the fields stay null until this
        // line runs.
        ButterKnife.bind(this, rootView);

        rvMenu.setLayoutM(new GridLayoutManager(builder.context, 2));
        String[] stringArray = builder.context.getResources().getStringArray(R.array.array_goods_search_sort_item);
        sortMenuItemAdapter = new SortMenuItemAdapter(builder.context, stringArray);
        rvMenu.setAdapter(sortMenuItemAdapter);

        cbGood.setOnCheckedChangeListener(this);

        dialog = new Dialog(builder.context, R.style.myDialog2);
        dialog.setContentView(rootView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        if (dialog.getWindow() != null) {
            WindowManager.LayoutParams attr = dialog.getWindow().getAttributes();
            // Integer division comes first: a 1080-pixel screen gives 1080 / 4 * 3 = 810, and a
            // 1079-pixel one gives 269 * 3 = 807.
            attr.width = JLongApp.getScreenW(builder.context) / 4 * 3;
            attr.gravity = Gravity.RIGHT;
            dialog.onWindowAttributesChanged(attr);
        }


    }

    @OnClick(R.id.ll_content)
    public void clickSortContent(View view) {
        MyUtils.hideKeyboard(dialog);
    }

    /**
     * 点击清除筛选数据
     * addr: view
     */
    @OnClick(R.id.tv_reset)
    public void clickReset(View view) {
        resetSortMenu();
    }

    /**
     * 重制排序菜单
     */
    public void resetSortMenu() {
        // Position 0 and empty price fields make up the cleared state; the callback hears nothing
        // until complete is pressed.
        sortMenuItemAdapter.setCurrentPos(0);
        this.highPraise = false;
        cbGood.setChecked(false);
        resetSortPrice();
    }

    public void resetSortPrice() {
        etPriceHeight.setText("");
        etPriceLow.setText("");
    }

    /**
     * 点击完成筛选条件
     * addr: view
     */
    @OnClick(R.id.tv_complete)
    public void clickComplete(View view) {
        int currentPos = sortMenuItemAdapter.getCurrentPos();

        // Prices are passed as the raw field text, possibly empty, without parsing. The callback
        // is called without a null check, so the builder must have one set.
        builder.callback.clickComplete(currentPos, highPraise, etPriceLow.getText().toString(), etPriceHeight.getText().toString());

        dialog.dismiss();
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getId() == R.id.cb_good) {
            this.highPraise = isChecked;
        }
    }

    private void show() {
        sortMenuItemAdapter.setCurrentPos(builder.currentPos);
        etPriceLow.setText(builder.begin_price);
        etPriceHeight.setText(builder.end_price);
        // Runs after the listener was set in initDialog, so checking the box here also updates
        // highPraise through onCheckedChanged.
        cbGood.setChecked(builder.highPraise);

        dialog.show();
    }

}
