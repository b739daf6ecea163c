/*
 * Handles a tap on a Umeng push notification: when the message carries a JSON body, it reads the
 * click target from the body's extra object into a BaseData, opens MainActivity with it and closes
 * itself. Until such a message arrives it shows the guide layout in portrait with a white, light
 * status bar.
 */
package com.miriro.jlongwork.ui.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import com.miriro.jlongwork.R;
import com.miriro.jlongwork.entity.BaseData;
import com.miriro.jlongwork.utils.JLongLogs;
import com.miriro.jlongwork.utils.bar.Eyes;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.UmengNotifyClickActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Umeng Open 自定义消费处理 Activity
 */
public class ReceiverActivity extends UmengNotifyClickActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_guide);

        Eyes.setStatusBarLightMode(this, Color.WHITE);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause in onPause so Umeng analytics can track this screen's
        // session.
        MobclickAgent.onResume(this);
        JLongLogs.e("--keySet--onResume : ");
        Bundle bun = getIntent().getExtras();
        JLongLogs.e("--keySet--bun : " + bun);
    }

    /**
     * An empty or missing body does nothing, leaving this screen open.
     */
    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        final String body = intent.getStringExtra("body");
        if (!TextUtils.isEmpty(body)) {
            // Posting to the UI thread keeps the activity launch and finish on the main thread,
            // whatever thread delivers the message.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    JLongLogs.e("--keySet--body : " + body);
                    BaseData data = new BaseData();
                    // Keys are read in order and the first missing one throws, so fields set
                    // before it stay set; e.g. a body without youhuiurl still forwards click_type
                    // and click_value, and MainActivity opens either way.
                    try {
                        JSONObject json = new JSONObject(body);
                        JSONObject jsonExtra = json.getJSONObject("extra");
                        data.setClick_type(jsonExtra.getString("click_type"));
                        data.setClick_value(jsonExtra.getString("click_value"));
                        data.setYouhuiurl(jsonExtra.getString("youhuiurl"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Intent intent = new Intent(ReceiverActivity.this, MainActivity.class);
                    intent.putExtra("EXTRA_OPEN_ACT", data);
                    ReceiverActivity.this.startActivity(intent);
                    ReceiverActivity.this.overridePendingTransition(R.anim.pic_in,R.anim.no_anim);
                    ReceiverActivity.this.finish();
                }
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets onResume log the extras of the newest launch rather
        // than the first.
        setIntent(intent);
    }
}
