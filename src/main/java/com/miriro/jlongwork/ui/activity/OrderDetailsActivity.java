/*
 * Defines an order-details screen built on BaseActivity and the EXTRA_DATA key under which callers
 * pass it an extra.
 */
package com.miriro.jlongwork.ui.activity;

import android.app.Activity;

import com.miriro.jlongwork.ui.BaseActivity;

public class OrderDetailsActivity extends BaseActivity {

    public static final String EXTRA_DATA = "EXTRA_DATA";

    @Override
    protected int initLayoutId() {
        return 0;
    }

    @Override
    protected Activity initBindTarget() {
        return null;
    }

    @Override
    protected void activityCreated() {

    }
}
