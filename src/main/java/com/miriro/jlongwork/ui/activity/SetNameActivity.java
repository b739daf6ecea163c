/*
 * Nickname edit screen: it fills the field from EXTRA_NICK, opens the keyboard and sends the text
 * to PersonalPresenter on Enter or on the save button. The presenter answers through updateFailed,
 * which shows the error as a toast, or through updateNickSuccess, which returns the nickname and a
 * message as RESULT_OK and closes the screen.
 */
package com.miriro.jlongwork.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.miriro.jlongwork.R;
import com.miriro.jlongwork.mvp.contract.PersonalContract;
import com.miriro.jlongwork.mvp.presenter.PersonalPresenter;
import com.miriro.jlongwork.ui.BaseActivity;
import com.miriro.jlongwork.ui.widget.custom.AlwaysMarqueeTextView;
import com.miriro.jlongwork.utils.MyUtils;
import com.miriro.jlongwork.utils.ToastHelper;

public class SetNameActivity extends BaseActivity implements PersonalContract.NickNameView {
    @BindView(R.id.tv_title)
    AlwaysMarqueeTextView tvTitle;
    @BindView(R.id.et_nick)
    EditText etNick;
    public static final String EXTRA_NICK = "EXTRA_NICK";
    private PersonalPresenter presenter;

    @Override
    protected Activity initBindTarget() {
        return this;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_set_name;
    }

    @Override
    protected void activityCreated() {
        presenter = new PersonalPresenter(this);

        String nick = getIntent().getStringExtra(EXTRA_NICK);

        tvTitle.setText(R.string.nick_name);
        // With an existing nickname, every character is selected on focus so typing replaces it.
        if(!TextUtils.isEmpty(nick)){
            etNick.setText(nick);
            etNick.setSelectAllOnFocus(true);
        }

        MyUtils.showSoftInputFromWindow(mActivity,etNick);
        etNick.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // Submits on key-up of Enter; returning false still lets the field process the
                // key.
                if(keyCode==KeyEvent.KEYCODE_ENTER&&event.getAction()==KeyEvent.ACTION_UP){
                    MyUtils.hideKeyboard(mActivity);
                    presenter.updateNickName(etNick.getText().toString());
                }
                return false;
            }
        });
    }

    @OnClick(R.id.tv_back)
    public void clickBack(View v) {
        finish();
    }

    @OnClick(R.id.tv_save)
    public void clickSave(View v) {
        presenter.updateNickName(etNick.getText().toString());
    }

    @Override
    public void updateFailed(String err) {
        ToastHelper.showTipNormal(mActivity,err);
    }

    @Override
    public void updateNickSuccess(String toast) {
        // Returns extras "nick" and "toast"; nick is read from the field when the success reply
        // arrives, not taken from the submitted text.
        Intent intent=new Intent();
        intent.putExtra("nick",etNick.getText().toString());
        intent.putExtra("toast",toast);
        setResult( RESULT_OK, intent );
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A pending update request is cancelled when the screen stops, so its reply never comes.
        presenter.unSubscribe();
    }
}
