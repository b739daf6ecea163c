/*
 * Edits one shipping address stored in SharedPreHelper under four keys. Fields are prefilled from
 * storage, and the area field is filled only through a city picker dialog. Confirming checks that
 * all four fields are non-empty, saves them and closes the screen.
 */
package com.miriro.jlongwork.ui.activity;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.miriro.jlongwork.R;
import com.miriro.jlongwork.ui.BaseActivity;
import com.miriro.jlongwork.ui.widget.citypick.AddressPickerView;
import com.miriro.jlongwork.ui.widget.custom.AlwaysMarqueeTextView;
import com.miriro.jlongwork.ui.widget.dialog.DialogPickCity;
import com.miriro.jlongwork.utils.SharedPreHelper;
import com.miriro.jlongwork.utils.ToastHelper;

public class AddAddressActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    AlwaysMarqueeTextView tvTitle;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_area)
    EditText etArea;
    @BindView(R.id.tv_details)
    EditText tvDetails;
    @BindView(R.id.btn_sure)
    TextView btnSure;

    private DialogPickCity pickDialog;

    @Override
    protected void activityCreated() {
        // Prefill depends on the receiver key alone; if it is empty, none of the four fields are
        // loaded, even when the others hold values.
        if (!SharedPreHelper.getInstance(mActivity).get("KEY_RECEIVER").isEmpty()) {
            etName.setText(SharedPreHelper.getInstance(mActivity).get("KEY_RECEIVER"));
            etPhone.setText(SharedPreHelper.getInstance(mActivity).get("KEY_PHONE"));
            etArea.setText(SharedPreHelper.getInstance(mActivity).get("KEY_AREAR"));
            tvDetails.setText(SharedPreHelper.getInstance(mActivity).get("KEY_ADDRESS"));
        }

        tvTitle.setText("设置地址");
        // The area field cannot take focus, so no keyboard opens and taps go to clickArea, which
        // makes the picker its only input.
        etArea.clearFocus();
        etArea.setFocusable(false);
        etArea.setFocusableInTouchMode(false);
        // Must run before any click, because selectAddress calls show() on pickDialog, which only
        // this method sets.
        initAddressPickerPop();
    }

    @Override
    protected Activity initBindTarget() {
        return this;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_add_address;
    }

    @OnClick(R.id.tv_back)
    public void clickBack(View view) {
        finish();
    }

    @OnClick(R.id.et_area)
    public void clickArea(View view) {
        selectAddress();
    }

    @OnClick(R.id.btn_sure)
    public void clickSure(View view) {
        // A blank field aborts with a toast and nothing is saved; text is not trimmed, so spaces
        // alone count as filled.
        if (etName.getText().toString().isEmpty()
                || etPhone.getText().toString().isEmpty()
                || etArea.getText().toString().isEmpty()
                || tvDetails.getText().toString().isEmpty()) {
            ToastHelper.showTipNormal(mActivity, "请先完善收货信息！");
            return;
        }
        // These keys must match the ones read in activityCreated exactly, or saved values will not
        // be prefilled.
        SharedPreHelper.getInstance(mActivity).put("KEY_RECEIVER", etName.getText().toString());
        SharedPreHelper.getInstance(mActivity).put("KEY_PHONE", etPhone.getText().toString());
        SharedPreHelper.getInstance(mActivity).put("KEY_AREAR", etArea.getText().toString());
        SharedPreHelper.getInstance(mActivity).put("KEY_ADDRESS", tvDetails.getText().toString());
        finish();
    }

    /**
     * 选择地址
     */
    private void selectAddress() {
        pickDialog.show();
    }

    /**
     * 选择地址
     */
    private void initAddressPickerPop() {
        pickDialog = new DialogPickCity.Builder(mActivity)
                .setSureListener(new AddressPickerView.OnAddressPickerSureListener() {
                    @Override
                    public void onSureClick(String address, String province, String cityName, String countyName) {
                        // Only the combined address string is kept; the separate province, city
                        // and county values are not stored.
                        etArea.setText(address);
                        pickDialog.dismiss();
                    }
                }).build(true);
    }
}
