package com.miriro.jlongwork.ui;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.miriro.jlongwork.utils.ActivityCollector;
import com.miriro.jlongwork.utils.MyActivityManager;

/**
 * Base of the app's screens. onCreate sets the layout from initLayoutId, binds the views of
 * initBindTarget through its ButterKnife ViewBinding, and then calls activityCreated. A layout id
 * of 0 sets no content view and a null target binds nothing. The bindings are not cleared on
 * destroy, so late presenter callbacks still find their views. Every screen is registered with
 * ActivityCollector while it lives and with MyActivityManager while it is in front.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        ActivityCollector.addActivity(this);

        int layoutId = initLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        Activity target = initBindTarget();
        if (target != null) {
            ButterKnife.bind(target);
        }
        activityCreated();
    }

    /**
     * @return the layout of the screen, or 0 for none
     */
    protected abstract int initLayoutId();

    /**
     * @return the activity whose ViewBinding is applied to the window, or null for none
     */
    protected abstract Activity initBindTarget();

    /**
     * Runs after the layout is set and the views are bound.
     */
    protected abstract void activityCreated();

    @Override
    protected void onResume() {
        super.onResume();
        MyActivityManager.getInstance().setCurrentActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }

    /**
     * Closes the screen. Screens with their own way out (browser history, result events,
     * animations) override it.
     */
    public void finishActivity() {
        finish();
    }

    /**
     * @return the app's versionName, or null when the package cannot be read
     */
    public String getVersionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
