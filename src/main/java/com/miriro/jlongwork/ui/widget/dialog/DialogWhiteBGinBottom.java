/*
 * Builds a bottom-anchored Android dialog with a title, content text, up to three action rows that
 * can carry icons, an optional list, and cancel and confirm rows, each shown only when the Builder
 * supplied it. Builder setters only record strings, drawables, listeners and an adapter. build or
 * showDialog then creates the outer instance and calls initDialog, which first calls initViews to
 * inflate the layout, hide every section and create the Dialog, and then reveals and wires each
 * configured section. Each row click dismisses the dialog first and then hands the clicked view to
 * the caller's listener, if there is one. show and dismiss do nothing until initDialog has created
 * the Dialog.
 */
package com.miriro.jlongwork.ui.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.miriro.jlongwork.R;

public class DialogWhiteBGinBottom {


    /**
     * Read by initDialog and also by the click listeners when they fire, so they look up the
     * Builder's listener fields at click time, not when the listeners are wired.
     */
    private Builder mBuilder;

    /**
     * Null until initViews runs, which is why show and dismiss check it before use.
     */
    private Dialog mDialog;

    private TextView tv_dialog_title;
    private TextView tv_dialog_content;


    /**
     * The text sits inside row view ll_button_1, and the click listener is attached to the row, so
     * a tap anywhere in the row counts.
     */
    private TextView btnPositive1;
    private View ll_button_1;


    private TextView btnPositive2;
    private View ll_button_2;

    private TextView btnPositive3;
    private View ll_button_3;

    private ListView mListView;

    private TextView btnSure;
    private View ll_dialog_sure;

    private TextView btnCancel;
    private View ll_dialog_cancel;


    private DialogWhiteBGinBottom(Builder builder) {
        this.mBuilder = builder;
    }


    /**
     * A section is revealed only when its text is non-empty, and TextUtils.isEmpty treats null and
     * "" alike; the list is revealed only when an adapter is set. A listener given without text
     * leaves its row hidden.
     */
    public void initDialog(boolean isCancelable) {
        initViews(mBuilder.mContext, isCancelable);
        if (!TextUtils.isEmpty(mBuilder.textTitle)) {
            tv_dialog_title.setVisibility(View.VISIBLE);
            tv_dialog_title.setText(mBuilder.textTitle);
        }

        if (!TextUtils.isEmpty(mBuilder.textContent)) {
            tv_dialog_content.setVisibility(View.VISIBLE);
            tv_dialog_content.setText(mBuilder.textContent);
        }

        if (!TextUtils.isEmpty(mBuilder.textButton1)) {
            ll_button_1.setVisibility(View.VISIBLE);
            btnPositive1.setText(mBuilder.textButton1);
            ll_button_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismiss runs before the caller's listener, so the listener runs after the
                    // dialog has been asked to close.
                    dismiss();
                    if (mBuilder.clickButton1 != null)
                        mBuilder.clickButton1.onClick(v);
                }
            });
            if (mBuilder.drawableButton1 != null) {
                Drawable drawable = mBuilder.drawableButton1;
                // setCompoundDrawables needs bounds set explicitly; using the drawable's minimum
                // width and height draws the icon at that size, left of the text.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                btnPositive1.setCompoundDrawables(drawable, null, null, null);
            }
        }

        if (!TextUtils.isEmpty(mBuilder.textButton2)) {
            ll_button_2.setVisibility(View.VISIBLE);
            btnPositive2.setText(mBuilder.textButton2);
            ll_button_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (mBuilder.clickButton2 != null)
                        mBuilder.clickButton2.onClick(v);
                }
            });
            if (mBuilder.drawableButton2 != null) {
                Drawable drawable = mBuilder.drawableButton2;
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                btnPositive2.setCompoundDrawables(drawable, null, null, null);
            }
        }

        if (!TextUtils.isEmpty(mBuilder.textButton3)) {
            ll_button_3.setVisibility(View.VISIBLE);
            btnPositive3.setText(mBuilder.textButton3);
            ll_button_3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (mBuilder.clickButton3 != null)
                        mBuilder.clickButton3.onClick(v);
                }
            });
            if (mBuilder.drawableButton3 != null) {
                Drawable drawable = mBuilder.drawableButton3;
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                btnPositive3.setCompoundDrawables(drawable, null, null, null);
            }
        }

        // Unlike the rows, item clicks do not dismiss the dialog, so the item listener must close
        // it itself; a null item listener means no callback.
        if (mBuilder.listAdapter != null) {
            mListView.setVisibility(View.VISIBLE);
            mListView.setAdapter(mBuilder.listAdapter);
            mListView.setOnItemClickListener(mBuilder.itemClickListener);
        }
        if (!TextUtils.isEmpty(mBuilder.btnCancelStr)) {
            ll_dialog_cancel.setVisibility(View.VISIBLE);
            btnCancel.setText(mBuilder.btnCancelStr);
            ll_dialog_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (mBuilder.clickCancel != null)
                        mBuilder.clickCancel.onClick(v);
                }
            });
        }
        if (!TextUtils.isEmpty(mBuilder.btnSureStr)) {
            ll_dialog_sure.setVisibility(View.VISIBLE);
            btnSure.setText(mBuilder.btnSureStr);
            ll_dialog_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (mBuilder.clickSure != null)
                        mBuilder.clickSure.onClick(v);
                }
            });
        }
    }

    /**
     * Each call inflates a new view tree and a new Dialog into the fields, replacing whatever they
     * held.
     */
    private void initViews(Context context, boolean isCancelable) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_white_bg_in_bottom, null);
        tv_dialog_title = view.findViewById(R.id.tv_dialog_title);
        tv_dialog_content = view.findViewById(R.id.tv_dialog_content);

        ll_button_1 = view.findViewById(R.id.ll_button_1);
        btnPositive1 = view.findViewById(R.id.tv_button_1);

        ll_button_2 = view.findViewById(R.id.ll_button_2);
        btnPositive2 = view.findViewById(R.id.tv_button_2);

        ll_button_3 = view.findViewById(R.id.ll_button_3);
        btnPositive3 = view.findViewById(R.id.tv_button_3);

        mListView = view.findViewById(R.id.mListView);

        ll_dialog_sure = view.findViewById(R.id.ll_dialog_sure);
        btnSure = view.findViewById(R.id.tv_dialog_sure);
        ll_dialog_cancel = view.findViewById(R.id.ll_dialog_cancel);
        btnCancel = view.findViewById(R.id.tv_dialog_cancel);

        view.setMinimumWidth(10000);//设置最小宽度  使其铺满屏幕宽度

        tv_dialog_title.setVisibility(View.GONE);//标题默认不显示
        tv_dialog_content.setVisibility(View.GONE);

        // Every section starts hidden, so initDialog only has to reveal what was configured.
        ll_button_1.setVisibility(View.GONE);
        ll_button_2.setVisibility(View.GONE);
        ll_button_3.setVisibility(View.GONE);
        ll_dialog_sure.setVisibility(View.GONE);
        ll_dialog_cancel.setVisibility(View.GONE);

        mListView.setVisibility(View.GONE);//默认不显示，设置了Adapter才显示

        mDialog = new Dialog(mBuilder.mContext, R.style.MMTheme_DataSheet);
        mDialog.setContentView(view);//加载布局
        mDialog.setCanceledOnTouchOutside(isCancelable);
        mDialog.setCancelable(isCancelable);
        // When not cancelable, back and search key events are consumed by returning true, so they
        // never reach the dialog's default handling; every other key passes through.
        if (!isCancelable) {
            mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if ((keyCode == KeyEvent.KEYCODE_SEARCH) || (keyCode == KeyEvent.KEYCODE_BACK)) {
                        return true;
                    }
                    return false;
                }
            });
        }
        // getAttributes returns the window's live parameter object, so these edits persist even
        // before the window is shown; onWindowAttributesChanged pushes them to an attached window.
        // Gravity.BOTTOM anchors the dialog to the bottom edge, and x = 0 keeps it horizontally
        // unshifted.
        Window window = mDialog.getWindow();
        android.view.WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = -1000;
        wl.gravity = Gravity.BOTTOM;
        mDialog.onWindowAttributesChanged(wl);
    }


    /**
     * Does nothing while mDialog is null, that is, before initDialog has run.
     */
    public void show() {
        if (mDialog != null) {
            mDialog.show();
        }
    }

    /**
     * Every row click listener calls this before the caller's callback.
     */
    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }


    /**
     * Only collects configuration, and nothing is inflated until build or showDialog. The int
     * overloads resolve string resources at once through the Activity, so it must be valid when
     * they are called.
     */
    public static class Builder {
        private String textTitle;//标题
        private String textContent;//内容

        private String textButton1;//按钮1
        private View.OnClickListener clickButton1;
        private Drawable drawableButton1;

        private String textButton2;//按钮2
        private View.OnClickListener clickButton2;
        private Drawable drawableButton2;
        private String textButton3;//按钮3
        private View.OnClickListener clickButton3;
        private Drawable drawableButton3;
        private ListAdapter listAdapter;//Adapter
        private AdapterView.OnItemClickListener itemClickListener;

        private String btnCancelStr;
        private View.OnClickListener clickCancel;
        private String btnSureStr;
        private View.OnClickListener clickSure;

        /**
         * Used for string and drawable resources, and also as the Dialog's context.
         */
        private Activity mContext;

        public Builder(Activity context) {
            this.mContext = context;
        }


        public Builder setTitleText(int title) {
            return setTitleText(mContext.getResources().getString(title));
        }

        public Builder setTitleText(String title) {
            this.textTitle = title;
            return this;
        }

        public Builder setContentText(int content) {
            return setContentText(mContext.getResources().getString(content));
        }

        public Builder setContentText(String content) {
            this.textContent = content;
            return this;
        }


        public Builder setPositiveButton1(int id, View.OnClickListener listener) {
            return setPositiveButton1(mContext.getString(id), listener);
        }

        public Builder setPositiveButton1(String text, View.OnClickListener listener) {
            this.textButton1 = text;
            this.clickButton1 = listener;
            return this;
        }

        /**
         * Only the three-argument overloads set a drawable. The String overload leaves any earlier
         * drawable in place, so calling this one and then the String form keeps the icon next to
         * the new text.
         */
        public Builder setPositiveButton1(int id, int drawableId, View.OnClickListener listener) {
            this.textButton1 = mContext.getString(id);
            this.clickButton1 = listener;
            this.drawableButton1 = ContextCompat.getDrawable(mContext, drawableId);
            return this;
        }

        public Builder setPositiveButton2(int id, View.OnClickListener listener) {
            return setPositiveButton2(mContext.getString(id), listener);
        }

        public Builder setPositiveButton2(String text, View.OnClickListener listener) {
            this.textButton2 = text;
            this.clickButton2 = listener;
            return this;
        }

        public Builder setPositiveButton2(int id, int drawableId, View.OnClickListener listener) {
            this.textButton2 = mContext.getString(id);
            this.clickButton2 = listener;
            this.drawableButton2 = ContextCompat.getDrawable(mContext, drawableId);
            return this;
        }

        public Builder setPositiveButton3(int id, View.OnClickListener listener) {
            return setPositiveButton3(mContext.getString(id), listener);
        }

        public Builder setPositiveButton3(String text, View.OnClickListener listener) {
            this.textButton3 = text;
            this.clickButton3 = listener;
            return this;
        }

        public Builder setPositiveButton3(int id, int drawableId, View.OnClickListener listener) {
            this.textButton3 = mContext.getString(id);
            this.clickButton3 = listener;
            this.drawableButton3 = ContextCompat.getDrawable(mContext, drawableId);
            return this;
        }

        /**
         * An adapter is what makes the list visible, and passing null keeps it hidden.
         */
        public Builder setListView(ListAdapter adapter, AdapterView.OnItemClickListener listItemClick) {
            this.listAdapter = adapter;
            itemClickListener = listItemClick;
            return this;
        }

        public Builder setCancelButton(int id, View.OnClickListener listener) {
            return setCancelButton(mContext.getString(id), listener);
        }

        public Builder setCancelButton(String text, View.OnClickListener listener) {
            this.btnCancelStr = text;
            this.clickCancel = listener;
            return this;
        }

        public Builder setSureButton(int id, View.OnClickListener listener) {
            return setSureButton(mContext.getString(id), listener);
        }

        public Builder setSureButton(String text, View.OnClickListener listener) {
            this.btnSureStr = text;
            this.clickSure = listener;
            return this;
        }

        /**
         * Returns an instance that is set up but not shown, so the caller can show it and later
         * dismiss it.
         */
        public DialogWhiteBGinBottom build(boolean isCancelable) {
            DialogWhiteBGinBottom dialog = new DialogWhiteBGinBottom(this);
            dialog.initDialog(isCancelable);
            return dialog;
        }

        public DialogWhiteBGinBottom build() {
            DialogWhiteBGinBottom dialog = new DialogWhiteBGinBottom(this);
            dialog.initDialog(true);
            return dialog;
        }

        /**
         * Shows a new instance on each call and keeps no reference to it. The dialog then closes
         * only through its rows, or through the back key or an outside touch when cancelable.
         */
        public void showDialog(boolean isCancelable) {
            DialogWhiteBGinBottom dialog = new DialogWhiteBGinBottom(this);
            dialog.initDialog(isCancelable);
            dialog.show();

        }

        public void showDialog() {
            DialogWhiteBGinBottom dialog = new DialogWhiteBGinBottom(this);
            dialog.initDialog(true);
            dialog.show();

        }

    }

}
