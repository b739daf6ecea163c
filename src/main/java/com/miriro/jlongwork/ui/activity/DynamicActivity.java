/*
 * Screen with a titled header that places NewDiscoverFragment in the fl_content container and
 * closes on back. The switch tool is given the fragment manager and the container, then a single
 * fragment class, and changeTag is then called with index 0, the position of the only class passed
 * in.
 */
package com.miriro.jlongwork.ui.activity;

import android.app.Activity;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.miriro.jlongwork.R;
import com.miriro.jlongwork.ui.BaseActivity;
import com.miriro.jlongwork.ui.fragment.NewDiscoverFragment;
import com.miriro.jlongwork.ui.widget.custom.AlwaysMarqueeTextView;
import com.miriro.jlongwork.utils.FragmentSwitchTool;

public class DynamicActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    AlwaysMarqueeTextView tvTitle;

    @Override
    protected Activity initBindTarget() {
        return this;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_dynamic;
    }

    @Override
    protected void activityCreated() {
        tvTitle.setText(R.string.dynamic_title);
        FragmentSwitchTool switchTool = new FragmentSwitchTool(getSupportFragmentManager(),R.id.fl_content);
        switchTool.setFragments(NewDiscoverFragment.class);
        switchTool.changeTag(0);
    }

    @OnClick(R.id.tv_back)
    public void clickBack(View view){
        finish();
    }
}
