/*
 * Shows an order screen for a lottery product passed in by the launching intent and lets the user
 * pick a quantity, check the total against their balance and submit the order. On create it fills
 * the product details and the price total; on every resume it reloads the saved delivery address
 * from shared preferences. The pay click sends the order through the YGPresenter and shows a
 * progress dialog. The presenter then calls back through the BuyView methods: stopRefresh hides
 * that dialog, and returnPSubIds shows the result dialog and posts a user-update event.
 */
package com.miriro.jlongwork.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.miriro.jlongwork.JLongApp;
import com.miriro.jlongwork.LiveEventKeys;
import com.miriro.jlongwork.R;
import com.miriro.jlongwork.entity.YGProduct;
import com.miriro.jlongwork.even.UpdateUserEvent;
import com.miriro.jlongwork.mvp.contract.YGContract;
import com.miriro.jlongwork.mvp.presenter.YGPresenter;
import com.miriro.jlongwork.ui.BaseActivity;
import com.miriro.jlongwork.ui.widget.custom.AlwaysMarqueeTextView;
import com.miriro.jlongwork.ui.widget.dialog.DialogPSubIds;
import com.miriro.jlongwork.utils.FrescoBuilder;
import com.miriro.jlongwork.utils.OpenActHelper;
import com.miriro.jlongwork.utils.SharedPreHelper;
import com.miriro.jlongwork.utils.ToastHelper;

import java.util.List;

public class PayActivity extends BaseActivity implements YGContract.BuyView {

  /**
   * Chosen quantity; starts at 1, and clickSub and clickAdd keep it within 1..maxCount.
   */
  private int payCount = 1;
  /**
   * Upper limit for payCount, parsed from the product's max_count in activityCreated.
   */
  private int maxCount = 1;

  private YGProduct product;
  private YGPresenter presenter;

  @BindView(R.id.tv_title) AlwaysMarqueeTextView tvTitle;
  @BindView(R.id.tv_receiver) TextView tvReceiver;
  @BindView(R.id.tv_address) TextView tvAddress;
  @BindView(R.id.tv_phone) TextView tvPhone;
  @BindView(R.id.ll_address) LinearLayout llAddress;
  @BindView(R.id.tv_no_address) TextView tvNoAddress;
  @BindView(R.id.tv_label) TextView tvLabel;
  @BindView(R.id.iv_order) SimpleDraweeView ivOrder;
  @BindView(R.id.tv_order_title) TextView tvOrderTitle;
  @BindView(R.id.tv_rule) TextView tvRule;
  @BindView(R.id.tv_money) TextView tvMoney;
  @BindView(R.id.tv_count) TextView tvCount;
  @BindView(R.id.tv_balance) TextView tvBalance;
  @BindView(R.id.tv_total_money) TextView tvTotalMoney;

  @Override
  protected int initLayoutId() {
    return R.layout.activity_pay;
  }

  @Override
  protected Activity initBindTarget() {
    return this;
  }

  @Override
  protected void activityCreated() {
    tvTitle.setText("抽奖订单");
    tvBalance.setText(getString(R.string.ic_money) + JLongApp.getUserInfo().getBalance());
    presenter = new YGPresenter(this);
    // Every later method reads product, so the launching intent must carry it under "EXTRA_DATA";
    // the parse on the next line runs on it at once.
    product = (YGProduct) getIntent().getSerializableExtra("EXTRA_DATA");
    maxCount = Integer.parseInt(product.getMax_count());
    setTotalMoney();
    initProductV();
  }

  private void initProductV() {
    // The unit price is cut to an int for the label, e.g. priceitem "9.9" shows as 9.
    tvLabel.setText((int) Float.parseFloat(product.getPriceitem()) + "元抽奖");
    // With no pictures an empty URL is passed so the builder still runs.
    FrescoBuilder.Start(mActivity, ivOrder, product.getPics().isEmpty() ? "" : product.getPics().get(0)).build();
    tvOrderTitle.setText(product.getTitle());
    int totalCount = 0;
    int currentCount = 0;
    String progress = "";

    // Only lottery type "0" gets a progress line; other types leave the first line blank and show
    // only the end time.
    if ("0".equals(product.getLotterytype())) {
      try {
        // Number of entries needed is the price divided by the unit price, e.g. price "100" and
        // priceitem "10" give 10.
        totalCount = (int) (Float.parseFloat(product.getPrice())
            / Float.parseFloat(product.getPriceitem()));
        currentCount = Integer.parseInt(product.getO_count());
      } catch (Exception e) {
        e.printStackTrace();
      }

      progress = "开奖进度 " + currentCount + " / " + totalCount + " (参与人数) ";
    }

    tvRule.setText(progress);
    tvRule.append("\n");
    tvRule.append("截止至：" + product.getEndtime());
  }

  private void initAddressV() {
    // A non-empty KEY_RECEIVER value is taken to mean a full address has been saved.
    if (!SharedPreHelper.getInstance(mActivity).get("KEY_RECEIVER").isEmpty()) {
      tvReceiver.setText("收货人:"
          + SharedPreHelper.getInstance(mActivity).get("KEY_RECEIVER"));
      tvPhone.setText(SharedPreHelper.getInstance(mActivity).get("KEY_PHONE"));
      tvAddress.setText("收货地址:"
          + SharedPreHelper.getInstance(mActivity).get("KEY_AREAR") + " "
          + SharedPreHelper.getInstance(mActivity).get("KEY_ADDRESS"));
      tvNoAddress.setVisibility(View.GONE);
    } else {
      // The visibility of tvNoAddress is the flag clickPay checks before it submits.
      tvNoAddress.setVisibility(View.VISIBLE);
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    initAddressV();
  }

  @OnClick(R.id.tv_back) public void clickBack(View v) {
    finish();
  }

  @OnClick(R.id.ll_address) public void clickAddress(View v) {
    startActivity(new Intent(mActivity, AddAddressActivity.class));
  }

  @OnClick(R.id.tv_no_address) public void clickAddress2(View v) {
    startActivity(new Intent(mActivity, AddAddressActivity.class));
  }

  @OnClick(R.id.btn_pay) public void clickPay(View v) {

    // Balance must cover quantity times unit price, e.g. 3 × "2.5" needs a balance of at least
    // 7.5.
    if (Float.parseFloat(JLongApp.getUserInfo().getBalance())
        < payCount * Float.parseFloat(product.getPriceitem())) {
      ToastHelper.showTipNormal(mActivity, "您的红包余额不足！");
      return;
    }

    if (tvNoAddress.getVisibility() == View.VISIBLE) {
      ToastHelper.showTipNormal(mActivity, "请先添加收货地址！");
      return;
    }


    // The order uses the address values from preferences, which match the ones shown on screen.
    presenter.commitOrder(product.getId(), payCount,
        SharedPreHelper.getInstance(mActivity).get("KEY_RECEIVER"),
        SharedPreHelper.getInstance(mActivity).get("KEY_PHONE"),
        SharedPreHelper.getInstance(mActivity).get("KEY_AREAR"),
        SharedPreHelper.getInstance(mActivity).get("KEY_ADDRESS"));

    // The progress dialog stays open until the presenter calls stopRefresh.
    OpenActHelper.getInstance(mActivity).showProgressDialog();
  }


  @OnClick(R.id.btn_sub) public void clickSub(View v) {
    if (payCount > 1) {
      payCount--;
    } else {
      ToastHelper.showTipNormal(mActivity, "受不了了，不能再少了！");
    }
    // The total is redrawn even when the quantity did not change.
    setTotalMoney();
  }

  @OnClick(R.id.btn_add) public void clickAdd(View v) {
    if (payCount < maxCount) {
      payCount++;
    } else {
      ToastHelper.showTipNormal(mActivity, "最多只能购买" + maxCount + "份哦！");
    }
    setTotalMoney();
  }

  private void setTotalMoney() {
    try {
      tvCount.setText(String.valueOf(payCount));
      // Subtotal is quantity times unit price as a float, e.g. 3 × "2.5" shows "7.5".
      tvMoney.setText(String.valueOf(payCount * Float.parseFloat(product.getPriceitem())));
      tvTotalMoney.setText(getString(R.string.ic_money) + String.valueOf(
          payCount * Float.parseFloat(product.getPriceitem())));
    } catch (Exception e) {
      // A parse failure leaves the earlier text in place.
      e.printStackTrace();
    }
  }

  @Override
  public void showToast(String text) {
    // Empty messages are dropped so no blank toast appears.
    if (!text.isEmpty()) {
      ToastHelper.showTipNormal(mActivity, text);
    }
  }

  @Override
  public void stopRefresh() {
    OpenActHelper.getInstance(mActivity).dismissProgressDialog();
  }

  @Override
  public void returnBuyResult(boolean isSuccess) {

  }

  @Override
  public void returnPSubIds(List<String> subs) {
    setResultV(subs);
  }

  private DialogPSubIds dialog;
  /**
   * A dialog appears only for a non-empty list; closing it returns RESULT_OK to the caller and
   * finishes this screen.
   */
  private void setResultV(List<String> subs) {
    if (subs != null && !subs.isEmpty()) {
      new DialogPSubIds.Builder(mActivity)
          .setSubIds(subs)
          .setCloseListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          setResult(RESULT_OK);
          finish();
        }
      }).showDialog();
    }

    // The user-update event is posted whether or not there were ids to show.
    LiveEventBus.get()
        .with(LiveEventKeys.UPDATE_USER, UpdateUserEvent.class)
        .setValue(new UpdateUserEvent(true));
  }

}
