/*
 * Base class for detail screens of a discover item whose id arrives in EXTRA_ID; subclasses supply
 * fillView and updateLike. On creation it first asks DynamicPresenter for the like status.
 * respLikeStatus stores the status, lets the subclass update, and only then requests the details,
 * which arrive in respDetails and trigger fillView. setLike changes the like when a token exists,
 * or else opens login and checks the status again afterwards.
 */
package com.miriro.jlongwork.ui.activity;

import android.app.Activity;
import android.text.TextUtils;

import com.miriro.jlongwork.JLongApp;
import com.miriro.jlongwork.mvp.contract.DynamicContract;
import com.miriro.jlongwork.mvp.presenter.DynamicPresenter;
import com.miriro.jlongwork.net.resp.DisDetailsResp;
import com.miriro.jlongwork.ui.BaseActivity;
import com.miriro.jlongwork.utils.OpenActHelper;
import com.miriro.jlongwork.utils.ToastHelper;

public abstract class DiscoverDetailsActivity extends BaseActivity implements DynamicContract.DetailView {
    protected DynamicPresenter presenter;
    public static final String EXTRA_ID = "EXTRA_ID";
    private String aid;
    private boolean isUpdate;
    protected boolean isLike;
    protected DisDetailsResp.DisDetails disDetails;

    @Override
    protected void activityCreated() {
        getData();
    }

    protected void getData() {
        aid = getIntent().getStringExtra(EXTRA_ID);
        presenter = new DynamicPresenter(this);
        presenter.getStatusLike(aid);
    }

    @Override
    public void respDetails(DisDetailsResp.DisDetails disDetails) {
        this.disDetails = disDetails;
        fillView();
    }

    abstract void fillView();

    @Override
    protected Activity initBindTarget() {
        return this;
    }

    @Override
    protected int initLayoutId() {
        return 0;
    }

    @Override
    public void respDetailsList(DisDetailsResp.DisDetails next, DisDetailsResp.DisDetails prior, DisDetailsResp.DisDetails current, boolean isLike) {

    }

    @Override
    public void respLikeStatus(boolean isLike) {
        this.isLike = isLike;
        updateLike(isLike);
        // The second argument is true only on the first status reply. isUpdate then flips, so
        // later replies, such as the one after a like, pass false.
        presenter.getDisDetails(aid, !isUpdate);
        if (!isUpdate) {
            isUpdate = true;
        }
    }

    @Override
    public void showLoading(boolean isShow) {
        if (isShow) OpenActHelper.getInstance(mActivity).showProgressDialog();
        else OpenActHelper.getInstance(mActivity).dismissProgressDialog();
    }

    @Override
    public void showTip(String tipStr) {
        ToastHelper.showTipNormal(mActivity, tipStr);
    }

    abstract void updateLike(boolean isYes);

    protected void setLike() {
        // Nothing to change until the details have loaded.
        if (disDetails == null) return;
        if (TextUtils.isEmpty(JLongApp.getToken())) {
            // Without a token the user is sent to login. On success the like status is fetched
            // again, and that reply also fetches the details again.
            OpenActHelper.getInstance(mActivity).openLogin(new LoginDialog.LoginStatusCallback() {
                @Override
                public void onLoginSuccess() {
                    presenter.getStatusLike(aid);
                }
            });
        } else
            presenter.setStatusLike(aid, isLike ? 1 : 2);
    }
}
