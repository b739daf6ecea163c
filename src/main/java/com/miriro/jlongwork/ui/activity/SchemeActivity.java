/*
 * Opens the app from a link: reads the click_type, click_value and youhuiurl query parameters from
 * the launch URI into a BaseData, passes it to a running MainActivity or starts a new one with it,
 * then finishes.
 */
package com.miriro.jlongwork.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.miriro.jlongwork.R;
import com.miriro.jlongwork.entity.BaseData;
import com.miriro.jlongwork.utils.ActivityCollector;
import com.miriro.jlongwork.utils.JLongLogs;
import com.miriro.jlongwork.utils.OpenActHelper;

/**
 * 解析 URI 中的跳转参数，交给主界面打开对应页面
 */
public class SchemeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String click_type = null;
        String click_value = null;
        String youhuiurl = null;
        BaseData data = null;
        JLongLogs.e("--Scheme---SchemeActivity : ");
        Intent intent;
        // Without a URI, data stays null; a parameter absent from the URI is stored as null.
        if (getIntent().getData() != null) {
            click_type = getIntent().getData().getQueryParameter("click_type");
            click_value = getIntent().getData().getQueryParameter("click_value");
            youhuiurl = getIntent().getData().getQueryParameter("youhuiurl");
            JLongLogs.e("--getData---click_type : " + click_type + ", click_type : " + click_type);
            data = new BaseData();
            data.setClick_type(click_type);
            data.setClick_value(click_value);
            data.setYouhuiurl(youhuiurl);

            JLongLogs.e("Scheme: " + click_type + ", " + click_value + ", " + youhuiurl);
        }
        // When MainActivity is already running, the helper opens the target from here rather than
        // this activity starting another MainActivity.
        if (ActivityCollector.isActivityExist(MainActivity.class)) {
            OpenActHelper.getInstance(SchemeActivity.this).openAct(data, true);
        } else {
            intent = new Intent(SchemeActivity.this, MainActivity.class);
            // The extra is added only when a URI was parsed.
            if (data != null) {
                intent.putExtra("EXTRA_OPEN_ACT", data);
            }
            startActivity(intent);
            overridePendingTransition(R.anim.pic_in,R.anim.no_anim);
        }
        // Finishes on both paths, so this activity does not stay on the back stack.
        finish();

    }

}
