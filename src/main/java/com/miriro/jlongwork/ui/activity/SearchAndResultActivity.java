/*
 * Runs a search screen that switches one container between a key fragment (suggestions and
 * history) and a result fragment. If the intent carries a key, the screen goes straight to
 * results; otherwise it shows the key fragment and the keyboard. Typing asks the presenter for
 * suggestion keys. Pressing Enter, tapping the search button or a fragment callback leads to
 * goSearch, which saves history, sets gotoResult and requests keys again. The presenter's getIData
 * reply then either opens results or refreshes suggestions, and tapping the locked field switches
 * back to the key fragment.
 */
package com.miriro.jlongwork.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.miriro.jlongwork.R;
import com.miriro.jlongwork.entity.IconObject;
import com.miriro.jlongwork.entity.IntelligentKey;
import com.miriro.jlongwork.mvp.contract.HotSearchContract;
import com.miriro.jlongwork.mvp.presenter.HotSearchPresenter;
import com.miriro.jlongwork.ui.BaseActivity;
import com.miriro.jlongwork.ui.fragment.SearchKeyFragment;
import com.miriro.jlongwork.ui.fragment.SearchResultFragment;
import com.miriro.jlongwork.ui.widget.custom.ClearEditText;
import com.miriro.jlongwork.ui.widget.custom.IconTextView;
import com.miriro.jlongwork.ui.widget.dialog.SortGoodsDialog;
import com.miriro.jlongwork.utils.MyUtils;
import com.miriro.jlongwork.utils.SharedPreHelper;
import com.miriro.jlongwork.utils.StringUtils;
import com.miriro.jlongwork.utils.ToastHelper;
import com.miriro.jlongwork.utils.bar.Eyes;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

@SuppressWarnings("FieldCanBeLocal")
public class SearchAndResultActivity extends BaseActivity implements HotSearchContract.View {

    /**
     * Intent extra holding the starting search key; gotoResultF also uses it as the argument name
     * for the key passed to the result fragment.
     */
    public static final String EXTRA_KEY = "EXTRA_KEY";

    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.tv_search)
    IconTextView tvSearch;
    @BindView(R.id.tv_cancel)
    IconTextView tvCancel;

    private HotSearchPresenter presenter;
    /**
     * Each fragment is created on first use, so either can be null; keyFragment stays null when
     * the screen opens with a key until the user taps the field.
     */
    private SearchKeyFragment keyFragment;
    private SearchResultFragment resultFragment;

    /**
     * Set by goSearch so the next getIData reply opens results instead of filling suggestions;
     * getIData clears it after use.
     */
    private boolean gotoResult;
    private String currentKey;

    /**
     * Lets the onResume that directly follows activityCreated skip hiding the keyboard.
     */
    boolean isFirstOpen = false;

    @Override
    protected Activity initBindTarget() {
        return this;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_search_and_result;
    }

    @Override
    protected void activityCreated() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(mActivity, R.color.gray_f1));

        currentKey = getIntent().getStringExtra(EXTRA_KEY);

        presenter = new HotSearchPresenter(this);

        initTitleV();

        // With a starting key, the field is locked and the search button hidden, the same state
        // gotoResultF sets; tapping the field unlocks it again.
        if (currentKey != null && !TextUtils.isEmpty(currentKey)) {
            etSearch.setText(currentKey);

            etSearch.clearFocus();
            etSearch.setFocusable(false);
            etSearch.setFocusableInTouchMode(false);

            tvSearch.setVisibility(View.GONE);

            // goSearch sets the text again and sends the request whose reply adds the result
            // fragment.
            goSearch(currentKey);

        } else {
            etSearch.setFocusable(true);
            etSearch.setFocusableInTouchMode(true);
            etSearch.requestFocus();

            keyFragment = new SearchKeyFragment();

            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(R.id.fl_content, keyFragment);
            transaction.commit();

            // Posted with a 300 ms delay so the keyboard request runs after activityCreated has
            // returned.
            etSearch.postDelayed(new Runnable() {
                @Override
                public void run() {
                    MyUtils.ShowKeyboard(etSearch);
                }
            }, 300);
        }

        isFirstOpen = true;
    }

    /**
     * The hot-key reply arrives in getHData, which writes straight to keyFragment, so call this
     * only once the key fragment exists.
     */
    public void initHData() {
        presenter.getHData();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Only resumes after the first one, such as returning from another screen, reach the hide
        // step.
        if (isFirstOpen) {
            isFirstOpen = false;
        } else {
            // Hide the keyboard shortly after coming back to this screen
            Observable.timer(60, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            MyUtils.hideKeyboard(mActivity);
                        }
                    });
        }
    }

    private void initTitleV() {
        etSearch.setVisibility(View.VISIBLE);

        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacts only to key-up so one Enter press submits once; returning true consumes
                // the event.
                if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_UP)) {
                    String key = etSearch.getText().toString();
                    returnKey(key);
                    return true;
                }

                return false;
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the text empties the suggestions; new text is sent to the presenter
                // only while the key fragment is visible, so text set on the result screen starts
                // no suggestion request here.
                if (s == null || TextUtils.isEmpty(s.toString())) {
                    if (keyFragment != null) keyFragment.setIKeyData(new ArrayList<IntelligentKey>());
                } else if (keyFragment != null && keyFragment.isVisible()) {
                    presenter.getIData(s.toString());
                }

                // Emptying the field, for example with the clear icon, brings the keyboard back.
                if (s == null || TextUtils.isEmpty(s.toString())) {
                    MyUtils.ShowKeyboard(etSearch);
                }
            }
        });

        // Tapping the locked field on the result screen makes it editable and switches to the key
        // fragment; the keyboard call is posted so it runs after this click has been handled.
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                etSearch.setFocusable(true);
                etSearch.setFocusableInTouchMode(true);
                etSearch.requestFocus();

                gotoKeyF();

                etSearch.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MyUtils.ShowKeyboard(etSearch);
                    }
                }, 0);
            }
        });

        // The clear icon shows only while the field has focus and holds text.
        etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    etSearch.setClearIconVisible(etSearch.getText().length() > 0);
                } else {
                    etSearch.setClearIconVisible(false);
                }
            }
        });
    }

    @OnClick(R.id.tv_cancel)
    public void clickCancel(View v) {
        finishActivity();
    }

    /**
     * Sets the fade-out exit animation for this finish.
     */
    @Override
    public void finishActivity() {
        finish();
        overridePendingTransition(R.anim.no_anim, R.anim.alpha_out);
    }

    @OnClick(R.id.tv_search)
    public void clickSearch(View v) {
        String key = etSearch.getText().toString();
        returnKey(key);
    }

    /**
     * Opens the sort dialog prefilled with the given values and passes the choice on to
     * resultFragment, which must exist by then; the callback's argument order (sort, group, min,
     * max) differs from show's (sort, min, max, group).
     */
    public void clickFilter(int sort, String min, String max, boolean group) {
        new SortGoodsDialog.Builder().setContext(mActivity).setCallback(new SortGoodsDialog.Builder.Callback() {

            @Override
            public void clickComplete(int sort, boolean group, String min, String max) {
                resultFragment.setPriceFilter(sort, group, min, max);
            }
        }).show(sort, min, max, group);

    }

    public void goSearch(String key) {
        // A blank or whitespace-only key only shows a tip; a valid key is stored and searched
        // untrimmed.
        if (TextUtils.isEmpty(key.trim())) {
            ToastHelper.showTipNormal(mActivity, R.string.search_key_null_tip);
        } else {
            currentKey = key;
            etSearch.setText(key);

            // Put the key in front of the stored comma-separated search history
            SharedPreHelper helper = SharedPreHelper.getInstance(mActivity);
            helper.put("KEY_HIS_SEARCH", StringUtils.appendString(",", key, StringUtils.splitString(",", helper.get("KEY_HIS_SEARCH"))));

            // Set before the request so the reply opens results.
            gotoResult = true;
            presenter.getIData(key);
        }
    }

    /**
     * Locks the field and hides the search button. That GONE state is what gotoKeyF checks to
     * detect the result screen. The key fragment is hidden in the same transaction; the first call
     * adds the result fragment with the key and suggestion list as arguments, and later calls show
     * it and rerun searchGoods.
     */
    private void gotoResultF(ArrayList<IntelligentKey> datas) {
        etSearch.clearFocus();
        etSearch.setFocusable(false);
        etSearch.setFocusableInTouchMode(false);

        tvSearch.setVisibility(View.GONE);

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();

        if (keyFragment != null) transaction.hide(keyFragment);

        if (resultFragment == null){
            resultFragment = new SearchResultFragment();

            Bundle bundle = new Bundle();
            bundle.putString(EXTRA_KEY, currentKey);
            bundle.putParcelableArrayList("EXTRA_KEY_LIST", datas);

            resultFragment.setArguments(bundle);
            transaction.add(R.id.fl_content, resultFragment);
        } else {
            transaction.show(resultFragment);
            resultFragment.searchGoods(currentKey, datas);
        }

        transaction.commit();
    }

    private void gotoKeyF() {
        // Acts only while the result screen is showing, so repeated taps do not add or show
        // fragments again.
        if (tvSearch.getVisibility() == View.GONE) {
            tvSearch.setVisibility(View.VISIBLE);

            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();

            if (resultFragment != null) transaction.hide(resultFragment);
            if (keyFragment == null) {
                keyFragment = new SearchKeyFragment();
                transaction.add(R.id.fl_content, keyFragment);
            } else {
                transaction.show(keyFragment);
                // A reused key fragment reloads its history view so keys saved by goSearch appear.
                keyFragment.initHistorySearchV();
            }

            transaction.commit();
        }
    }

    /**
     * Unlike returnResultKey, this also calls clearHis on the result fragment before searching.
     */
    public void returnKey(String key) {
        if (resultFragment != null) resultFragment.clearHis();
        MyUtils.hideKeyboard(mActivity);
        goSearch(key);
    }

    public void returnResultKey(String key) {
        MyUtils.hideKeyboard(mActivity);
        goSearch(key);
    }

    /**
     * Relies on keyFragment having been created before the hot-key reply arrives.
     */
    @Override
    public void getHData(List<IconObject> data) {
        keyFragment.setHotKeyData(data);
    }

    @Override
    public void getIData(List<IntelligentKey> data) {
        // An empty field turns the reply into an empty list, so a reply that arrives after the
        // user cleared the text shows no suggestions.
        String key = etSearch.getText().toString();

        if (key.isEmpty()) {
            data = new ArrayList<>();
        }

        if (gotoResult) {
            // The cast requires the presenter to deliver an ArrayList, otherwise it throws
            // ClassCastException.
            gotoResultF((ArrayList<IntelligentKey>) data);
            gotoResult = false;
        } else if (keyFragment != null) {
            keyFragment.setIKeyData(data);
        }
    }

    @Override
    public void showToast(String msg) {
        ToastHelper.showTipNormal(mActivity, msg);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Presenter requests are cancelled when the screen stops, so their replies do not arrive.
        presenter.unSubscribe();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch-down first passes the event and the focused view to MyUtils.hideKeyboard;
        // normal dispatch then continues unchanged.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            MyUtils.hideKeyboard(ev, getCurrentFocus(), mActivity);
        }

        return super.dispatchTouchEvent(ev);
    }
}
