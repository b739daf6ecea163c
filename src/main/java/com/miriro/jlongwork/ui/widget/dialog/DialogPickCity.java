/*
 * Puts an AddressPickerView in a Dialog anchored to the bottom of the screen. Builder holds the
 * Activity and an optional confirm listener: the build variants create and set up a dialog without
 * showing it, the showDialog variants also show it, and the versions without an argument default
 * to cancelable. initViews inflates the picker, passes it the listener, links its close callback
 * to dismiss, sizes it and then sets up the window.
 */
package com.miriro.jlongwork.ui.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.miriro.jlongwork.JLongApp;
import com.miriro.jlongwork.R;
import com.miriro.jlongwork.ui.widget.citypick.AddressPickerView;

/**
 * 选择城市地址的Dialog
 */

public class DialogPickCity {

    private Builder mBuilder;
    private Dialog mDialog;

    private DialogPickCity(Builder builder) {
        this.mBuilder = builder;
    }

    /**
     * Must run before show or dismiss have any effect, because mDialog is null until initViews
     * creates it.
     */
    public void initDialog(boolean isCanclelable) {
        initViews(mBuilder.mContext, isCanclelable);
    }

    private void initViews(Context mContext, boolean isCanclelable) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        View root = inflater.inflate(R.layout.pop_address_picker, null);
        AddressPickerView addressPicker = root.findViewById(R.id.apvAddress);
        // The listener is passed on as stored, which is null if setSureListener was never called.
        addressPicker.setOnAddressPickerSure(mBuilder.listener);
        addressPicker.setCloseCallback(new AddressPickerView.CloseCallback() {
            @Override
            public void clickClose() {
                dismiss();
            }
        });
        // The cast expects the picker's parent in the layout to be a RelativeLayout. The picker is
        // as wide as the screen and two thirds of its height: a 1920-pixel screen gives 1280.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) addressPicker.getLayoutParams();
        lp.width = JLongApp.getScreenW(mBuilder.mContext);
        lp.height = JLongApp.getScreenH(mBuilder.mContext) * 2 / 3;
        addressPicker.setLayoutParams(lp);

        root.setMinimumWidth(10000);
        mDialog = new Dialog(mBuilder.mContext, R.style.MMTheme_DataSheet);
        mDialog.setContentView(root);
        mDialog.setCanceledOnTouchOutside(isCanclelable);
        mDialog.setCancelable(isCanclelable);
        // For a dialog that cannot be cancelled, consuming the back and search keys stops them
        // from closing it.
        if (!isCanclelable) {
            mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    return keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_BACK;
                }
            });
        }
        Window mWindow = mDialog.getWindow();
        WindowManager.LayoutParams lp1 = mWindow.getAttributes();
        lp1.x = 0;
        lp1.y = -1000;
        lp1.gravity = Gravity.BOTTOM;
        mDialog.onWindowAttributesChanged(lp1);


        // Removing the decor view's padding and setting MATCH_PARENT width with WRAP_CONTENT
        // height lets the content reach both side edges; setAttributes applies these values,
        // including bottom gravity.
        Window window = mDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp2 = window.getAttributes();
        lp2.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp2.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp2.gravity = Gravity.BOTTOM;
        window.setAttributes(lp2);
    }

    public void show() {
        if (mDialog != null) mDialog.show();
    }

    public void dismiss() {
        if (mDialog != null) mDialog.dismiss();
    }

    public static class Builder {
        private Activity mContext;
        private AddressPickerView.OnAddressPickerSureListener listener;

        public Builder(Activity mContext) {
            this.mContext = mContext;
        }

        /**
         * Returns the builder so calls can be chained before build or showDialog.
         */
        public Builder setSureListener(AddressPickerView.OnAddressPickerSureListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Returns a dialog that is set up but not shown, so the caller decides when to call show
         * and can keep the reference to dismiss it later.
         */
        public DialogPickCity build(boolean isCanclelable) {
            DialogPickCity pickCity = new DialogPickCity(this);
            pickCity.initDialog(isCanclelable);
            return pickCity;
        }

        public DialogPickCity build() {
            DialogPickCity pickCity = new DialogPickCity(this);
            pickCity.initDialog(true);
            return pickCity;
        }

        /**
         * Each call creates a new dialog and returns no reference to it, so it can only be closed
         * by the picker's close callback or by cancelling.
         */
        public void showDialog(boolean isCanclelable) {
            DialogPickCity pickCity = new DialogPickCity(this);
            pickCity.initDialog(isCanclelable);
            pickCity.show();
        }

        public void showDialog() {
            DialogPickCity pickCity = new DialogPickCity(this);
            pickCity.initDialog(true);
            pickCity.show();
        }

    }


}
