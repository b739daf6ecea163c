/*
 * Declares the contacts screen's search box, list, side bar and a text view, supplies the layout
 * and itself as the bind target, and does nothing in activityCreated.
 */
package com.miriro.jlongwork.ui.activity;

import android.app.Activity;
import android.widget.TextView;

import butterknife.BindView;

import com.miriro.jlongwork.R;
import com.miriro.jlongwork.ui.BaseActivity;
import com.miriro.jlongwork.ui.widget.custom.ClearEditText;
import com.miriro.jlongwork.ui.widget.list.MyRecyclerView;
import com.miriro.jlongwork.ui.widget.list.SideBar;

public class ContactsActivity extends BaseActivity {
    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.rv_contacts)
    MyRecyclerView rvContacts;
    @BindView(R.id.sideBar)
    SideBar sideBar;
    @BindView(R.id.dialog)
    TextView dialog;

    /**
     * Returning this makes the activity itself the object whose annotated fields are filled.
     */
    @Override protected Activity initBindTarget() {
        return this;
    }

    @Override protected int initLayoutId() {
        return R.layout.activity_contacts;
    }

    @Override protected void activityCreated() {
    }

}
