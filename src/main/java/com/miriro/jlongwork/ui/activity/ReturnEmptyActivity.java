/*
 * Sets an empty layout and finishes at once, so launching it briefly opens and immediately closes
 * a blank screen.
 */
package com.miriro.jlongwork.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.miriro.jlongwork.R;

/**
 * 返回一个空的界面，创建后立即结束
 */
public class ReturnEmptyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty);
        finish();
    }
}
