/*
 * Hosts the app's five main pages in a ViewPager paired with a bottom tab bar, and routes
 * event-bus events, intent extras and activity results to those pages. Startup runs in
 * activityCreated in this order: set up chat, the local receiver and the pages, then run the
 * version and token checks, then subscribe to events, then show the agreement dialog if needed.
 * The fragment list order fixes which index means which page, and the event observers cast by
 * those indexes. The static currentPage is shared by the page listener, gotoPage and
 * onActivityResult, and is reset on destroy. A resumed flag gates the back-press exit and holds
 * back the login-exception dialog until the activity is in front.
 */
package com.miriro.jlongwork.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.widget.MsgView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.miriro.jlongwork.LiveEventKeys;
import com.miriro.jlongwork.R;
import com.miriro.jlongwork.chat.ChatHelper;
import com.miriro.jlongwork.entity.BaseData;
import com.miriro.jlongwork.entity.IconObject;
import com.miriro.jlongwork.entity.TabEntity;
import com.miriro.jlongwork.even.ChatDisEvent;
import com.miriro.jlongwork.even.H5Event;
import com.miriro.jlongwork.even.HasMessageEvent;
import com.miriro.jlongwork.even.UpdateUserEvent;
import com.miriro.jlongwork.mvp.contract.MineContract;
import com.miriro.jlongwork.mvp.contract.PublicContract;
import com.miriro.jlongwork.mvp.presenter.MinePresenter;
import com.miriro.jlongwork.mvp.presenter.PublicPresenter;
import com.miriro.jlongwork.net.resp.TokenResp;
import com.miriro.jlongwork.reciver.JLongReceiver;
import com.miriro.jlongwork.ui.BaseActivity;
import com.miriro.jlongwork.ui.adapter.HomeGridAdapter;
import com.miriro.jlongwork.ui.adapter.MainFragmentAdapter;
import com.miriro.jlongwork.ui.fragment.ClassifyFragment;
import com.miriro.jlongwork.ui.fragment.CustomSevFragment;
import com.miriro.jlongwork.ui.fragment.DiscoverFragment;
import com.miriro.jlongwork.ui.fragment.HomeMainFragment;
import com.miriro.jlongwork.ui.fragment.MineFragment;
import com.miriro.jlongwork.ui.widget.dialog.DialogWhiteBGinCenter;
import com.miriro.jlongwork.ui.widget.list.MyRecyclerView;
import com.miriro.jlongwork.utils.JLongLogs;
import com.miriro.jlongwork.utils.NotifyUtils;
import com.miriro.jlongwork.utils.OpenActHelper;
import com.miriro.jlongwork.utils.SharedPreferencesHelper;
import com.miriro.jlongwork.utils.ToastHelper;
import com.miriro.jlongwork.utils.bar.Eyes;
import com.sxh.library.CustomViewDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class MainActivity extends BaseActivity implements OnTabSelectListener {

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tabLayout)
    CommonTabLayout tabLayout;
    @BindView(R.id.rl_classify)
    RelativeLayout rlClassify;
    /**
     * Filled in initFragment with the five pages in tab order: index 0 HomeMainFragment, 3
     * CustomSevFragment (DOT_POS), 4 MineFragment. The observers below cast by these indexes, so
     * reordering the list breaks those casts.
     */
    private List<Fragment> listFragment = new ArrayList<>();


    /**
     * Extra with the page index to open at start; read once in the idle handler and defaults to 0.
     */
    public final static String EXTRA_FIRST_PAGE = "EXTRA_FIRST_PAGE";
    /**
     * Extra holding a serializable BaseData; when present it goes to OpenActHelper after the start
     * page is chosen.
     */
    public final static String EXTRA_OPEN_ACT = "EXTRA_OPEN_ACT";
    /**
     * Extra copied into the static openChat flag at start; defaults to false.
     */
    public final static String EXTRA_OPEN_CHAT = "EXTRA_OPEN_CHAT";

    /**
     * Static, so a pending exit window outlives this instance; set on the first back press and
     * cleared by a timer 2000 ms later.
     */
    private static Boolean isExit = false;

    /**
     * Public and static index of the shown page; changed only by the page change listener and
     * reset to 0 in onDestroy.
     */
    public static int currentPage = 0;
    public static boolean openChat;
    private boolean isRunning;

    @Override
    protected Activity initBindTarget() {
        return this;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void activityCreated() {
        // onInit fills listFragment before the observers that index into it are registered, so a
        // value delivered as soon as observe is called finds the pages present.
        isRunning = true;
        onInit();
        registerLiveEventBus();
        showProtocol();
    }

    private void onInit() {
        Eyes.setStatusBarColor(this, ContextCompat.getColor(this, R.color.theme_color));
        // Paired with removeInit in onDestroy.
        ChatHelper.getInstance().registerInit();
        regist();
        try {
            // A failure here is uploaded instead of crashing the activity, and the version and
            // token checks after it still run even if the page list stays partly filled.
            initFragment();
        } catch (Exception e) {
            JLongLogs.uploadError(e);
        }
        checkUpdate();
        checkInfo();
        // Shows the unread badge on tab 3 at start if chat already holds unread messages; a count
        // of zero leaves the tab bare.
        if (ChatHelper.getInstance().getUnReadCount() > 0) {
            showDot(DOT_POS, ChatHelper.getInstance().getUnReadCount());
        }
        //主线程空闲时处理Intent参数
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                // Runs when the main thread's queue first goes idle, after the pages and adapter
                // have been set up in onInit.
                openChat = getIntent().getBooleanExtra(EXTRA_OPEN_CHAT, false);
                gotoPage(getIntent().getIntExtra(EXTRA_FIRST_PAGE, 0));
                BaseData data = (BaseData) getIntent().getSerializableExtra(EXTRA_OPEN_ACT);
                if (data != null) {
                    OpenActHelper.getInstance(MainActivity.this).openAct(data, true);
                }
                // Returning false removes the handler, so the start extras are applied only once
                // per activity.
                return false;
            }
        });
        // Requests storage and phone-state permissions, with no callback for the result.
        NotifyUtils.requestPermissions(this, null, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission
                .WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * 初始化Fragment，包括Adapter和Listener
     */
    private void initFragment() throws Exception {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Offscreen pages stay alive, so the home page is paused when leaving page 0 and
                // resumed when coming back. For example 0→2 pauses it, 2→0 resumes it, and 2→3
                // touches nothing.
                int pre = currentPage;
                currentPage = i;
                if (pre == 0) {
                    listFragment.get(0).onPause();
                } else {
                    if (i == 0) {
                        listFragment.get(0).onResume();
                    }
                }
                // Keeps the tab bar in step whether the change came from a swipe or from gotoPage.
                tabLayout.setCurrentTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // A limit of 4 with five pages keeps every page alive whatever page is shown.
        viewPager.setOffscreenPageLimit(4);
        listFragment.add(new HomeMainFragment());
        listFragment.add(new DiscoverFragment());
        listFragment.add(new ClassifyFragment());
        listFragment.add(new CustomSevFragment());
        listFragment.add(new MineFragment());
        MainFragmentAdapter mainFragmentAdapter = new MainFragmentAdapter
                (getSupportFragmentManager(), listFragment);
        viewPager.setAdapter(mainFragmentAdapter);
        tabLayout.setOnTabSelectListener(this);
        // Loops over the selected-icon array; the title and unselected arrays need at least as
        // many entries, or this throws and initFragment's caller uploads the error.
        for (int i = 0; i < mIconSelectIds.length; i++) {
            mTabEntities.add(new TabEntity(getString(tabItemsRes[i]), mIconSelectIds[i],
                    mIconUnSelectIds[i]));
        }
        tabLayout.setTabData(mTabEntities);
    }

    /**
     * Tab标题文字
     */
    private int[] tabItemsRes = {
            R.string.home,
            R.string.dynamic,
            R.string.search,
            R.string.custom_sev,
            R.string.mine
    };

    /**
     * Tab按钮图片
     */
    private int[] mIconUnSelectIds = {
            R.mipmap.ic_home_normal,
            R.mipmap.ic_dynamic_normal,
            R.mipmap.ic_search_normal,
            R.mipmap.ic_custom_sev_normal,
            R.mipmap.ic_personal_normal
    };
    /**
     * Same order as the titles and unselected icons; entry i of all three arrays builds tab i.
     */
    private int[] mIconSelectIds = {
            R.mipmap.ic_home_selected,
            R.mipmap.ic_dynamic_selected,
            R.mipmap.ic_search_selected,
            R.mipmap.ic_custom_sev_selected,
            R.mipmap.ic_personal_selected
    };
    /**
     * 实体类集合
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @Override
    public void onTabSelect(int position) {
        // Tab taps go through gotoPage; the page listener then updates currentPage and the tab
        // highlight.
        gotoPage(position);
    }

    @Override
    public void onTabReselect(int position) {

    }

    /**
     * Does nothing when already on the page; otherwise switches without smooth scrolling, which
     * fires onPageSelected.
     */
    public void gotoPage(int page) {
        if (currentPage != page) {
            viewPager.setCurrentItem(page, false);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        //双击返回键退出应用
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                // An open filter panel takes the back press first; only with it hidden does the
                // press count toward exiting.
                if (rlClassify.getVisibility() == View.VISIBLE) {
                    //顶部筛选栏开始退出动画
                    hideAnim();
                } else {
                    exitBy2Click();
                }
            } catch (Exception e) {
                JLongLogs.uploadError(e);
            }
            // Back is always consumed here, so the default back handling never runs.
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * 双击应用退出应用
     *
     * @throws Exception
     */
    private void exitBy2Click() throws Exception {
        // Presses while not resumed are ignored; the flag is set in onResume and cleared in
        // onPause and onStop.
        if (!onResume) {
            return;
        }
        if (!isExit) {
            isExit = true;
            ToastHelper.showTipNormal(this, getString(R.string.exit_app_tip));
            // Each first press gets its own one-thread executor. It clears the flag on its own
            // thread after 2000 ms and then shuts itself down, so only a second press inside that
            // window reaches finish.
            ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1);
            executor.schedule(new Runnable() {

                @Override
                public void run() {
                    isExit = false;
                    executor.shutdown();
                }
            }, 2000, TimeUnit.MILLISECONDS);
        } else {
            finish();
            // isRunning is set true in activityCreated. While it stays true, the method returns
            // here without the chat logout and process kill below.
            if (isRunning) {
                JLongLogs.e("-- finish后马上重新打开会继续执行下面的操作---");
                return;
            }
            ChatHelper.getInstance().logoutChat(null);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes registerInit and the local receiver, and resets the statics so a new instance
        // starts on page 0 with openChat false.
        ChatHelper.getInstance().removeInit();
        cancel();
        openChat = false;
        currentPage = 0;
    }

    public Activity setmActivity() {
        return MainActivity.this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the page at currentPage receives the result. An index outside the list throws, and
        // the error is caught and uploaded.
        try {
            // 把请求结果转发给当前页的fragment
            Fragment fragment = listFragment.get(currentPage);
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        } catch (Exception e) {
            JLongLogs.uploadError(e);
        }
    }

    /**
     * 检查更新
     */
    private void checkUpdate() {
        // Runs a version check with false as its flag and an empty callback, so nothing here
        // reacts to the outcome.
        OpenActHelper.getInstance(this).chech_new_version(false, new OpenActHelper.Check_version_callback() {
            @Override
            public void isno() {

            }
        });
    }

    private void checkInfo() {
        // A valid token triggers a user-info request whose callback is empty. A failed check logs
        // out of chat only when a chat login existed before.
        PublicPresenter presenter = new PublicPresenter(new PublicContract.View() {


            @Override
            public void checkTokenSuccess(TokenResp.HxBean hxBean) {
                new MinePresenter(new MineContract.GetUserView() {
                    @Override
                    public void returnUserInfo() {

                    }
                }).requestUserInfo();
            }

            @Override
            public void checkTokenFailed(boolean logout) {
                if (ChatHelper.isLoggedInBefore()) {
                    //退出环信
                    ChatHelper.getInstance().logoutChat(null);
                }
            }
        });
        presenter.checkToken();
    }

    /**
     * True only between onResume and onPause or onStop. It gates the double-press exit and decides
     * whether the login-exception dialog shows now or waits.
     */
    private boolean onResume = false;

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        onResume = true;
        // Shows the dialog that was held back while the activity was not in front.
        if (showDisDialog) {
            showLoginExcDialog();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        onResume = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        onResume = false;
    }

    /**
     * Set by the chat-disconnect observer when the activity is not resumed, and used in onResume.
     */
    private boolean showDisDialog = false;

    /**
     * 登陆异常
     */
    private void showLoginExcDialog() {
        // Cleared first, so one deferred request shows one dialog.
        showDisDialog = false;
        new DialogWhiteBGinCenter.Builder(this)
                .setTitle(R.string.tip)
                .setContentText(R.string.login_exception)
                .setButton1Text(R.string.sure, null)
                .showDialog(false);
    }

    /**
     * 客服消息
     */
    public static final int DOT_POS = 3;

    /**
     * dot & msg
     */
    private void showDot(int pos, int msgCount) {
        // Badge shows msgCount on tab pos, offset by -10 horizontally and 0 vertically; its text
        // is set to size 8 when the badge view exists.
        tabLayout.showMsg(pos, msgCount);
        tabLayout.setMsgMargin(pos, -10, 0);
        MsgView rtv_2_2 = tabLayout.getMsgView(pos);
        if (rtv_2_2 != null) {
            rtv_2_2.setTextSize(8);
        }
    }

    /**
     * 订阅信息
     */
    private void registerLiveEventBus() {
        // Each observer is tied to this activity's lifecycle. The casts depend on the page order
        // from initFragment, and each page is called only once its view exists.
        LiveEventBus.get().with(LiveEventKeys.UPDATE_USER, UpdateUserEvent.class).observe(this, new Observer<UpdateUserEvent>() {
            @Override
            public void onChanged(@Nullable UpdateUserEvent integer) {
                // Null or unsuccessful updates are ignored. Otherwise the mine page is refreshed,
                // and the home page is refreshed and its notices rechecked.
                if (integer == null || !integer.isSuccess()) {
                    return;
                }
                if (((MineFragment) listFragment.get(4)).isHasCreateView()) {
                    ((MineFragment) listFragment.get(4)).refreshData();
                }
                if (((HomeMainFragment) listFragment.get(0)).isHasCreateView()) {
                    ((HomeMainFragment) listFragment.get(0)).refreshData();
                    ((HomeMainFragment) listFragment.get(0)).checkNotify();
                }
            }
        });
        LiveEventBus.get().with(LiveEventKeys.H5_EVENT, H5Event.class).observe(this, new Observer<H5Event>() {
            @Override
            public void onChanged(@Nullable H5Event integer) {
                if (integer == null || integer.getType() == null) {
                    return;
                }
                // Only these two type values act; any other type is ignored.
                if ("notice_remind".equals(integer.getType())) {
                    if (((HomeMainFragment) listFragment.get(0)).isHasCreateView()) {
                        ((HomeMainFragment) listFragment.get(0)).checkNotify();
                    }
                } else if ("open_kefu".equals(integer.getType())) {
                    if (((CustomSevFragment) listFragment.get(3)).isHasCreateView()) {
                        ((CustomSevFragment) listFragment.get(3)).openFirstChat();
                    }
                }
            }
        });

        LiveEventBus.get().with(LiveEventKeys.HAS_MESSAGE, HasMessageEvent.class).observe(this, new Observer<HasMessageEvent>() {
            @Override
            public void onChanged(@Nullable HasMessageEvent event) {
                // Null or zero hides the badge and zeroes the stored unread count, while a count
                // of 5 shows 5 on tab 3. In both cases the event, which may be null, is still
                // passed to the page.
                if (event == null || event.getCount() == 0) {
                    tabLayout.hideMsg(DOT_POS);
                    ChatHelper.getInstance().setUnReadCount(0);
                } else {
                    showDot(DOT_POS, event.getCount());
                }
                if (((CustomSevFragment) listFragment.get(DOT_POS)).isHasCreateView()) {
                    ((CustomSevFragment) listFragment.get(DOT_POS)).refreshData(event);
                }
            }
        });

        LiveEventBus.get().with(LiveEventKeys.CHAT_DIS_EVENT, ChatDisEvent.class).observe(this, new Observer<ChatDisEvent>() {
            @Override
            public void onChanged(@Nullable ChatDisEvent event) {
                if (event == null) {
                    return;
                }
                // Codes 207 and 202 only show a toast. Code 206 shows the login-exception dialog
                // now if resumed, or defers it to the next onResume. Any other code does nothing.
                if (event.getErrorCode() == 207 || event.getErrorCode() == 202) {
                    JLongLogs.e("--账号被移除--");
                    ToastHelper.showTipNormal(MainActivity.this, R.string.account_exception);
                } else if (event.getErrorCode() == 206) {
                    JLongLogs.e("--账号在其他地方登陆--");
                    if (onResume) {
                        showLoginExcDialog();
                    } else {
                        showDisDialog = true;
                    }
                }
            }
        });

    }

    /**
     * 点击筛选的操作
     *
     * @param view
     */
    public void clickClassify(View view) {
        // Toggles the filter panel by its current visibility.
        if (rlClassify.getVisibility() == View.VISIBLE) {
            hideAnim();
        } else {
            showAnim();
        }
    }

    /**
     * 点击关闭按钮
     **/
    @OnClick(R.id.tv_close)
    public void clickClose(View view) {
        hideAnim();
    }

    /**
     * 展示顶部筛选框动画
     */
    public void showAnim() {
        // Any running animation is cleared before the slide-in starts. Visibility changes at once,
        // not when the animation ends.
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.pop_top_in);
        rlClassify.clearAnimation();
        rlClassify.startAnimation(anim);
        rlClassify.setVisibility(View.VISIBLE);
    }

    /**
     * 顶部筛选框消失动画
     */
    public void hideAnim() {
        // The view is marked gone at once while the slide-out animation plays on it.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.pop_top_out);
        rlClassify.clearAnimation();
        rlClassify.startAnimation(animation);
        rlClassify.setVisibility(View.GONE);
    }

    /**
     * 加载网格布局展示的数据
     */
    public void showHotClassifyList(List<IconObject> bases) {
        // Each call builds a new adapter in a four-column grid for the panel's list.
        TextView textView_title = rlClassify.findViewById(R.id.tv_title);
        textView_title.setText("分类爆款");
        MyRecyclerView recyclerView = rlClassify.findViewById(R.id.rv_result);
        recyclerView.setLayoutM(new GridLayoutManager(this, 4));
        HomeGridAdapter adapter = new HomeGridAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setList(bases);
    }

    private JLongReceiver receiver;

    /**
     * 注册本地广播接收器
     */
    private void regist() {
        // The receiver listens for this action with the default category. The same instance is
        // unregistered by cancel from onDestroy.
        receiver = new JLongReceiver();
        IntentFilter intentFilter = new IntentFilter("com.example.android.threadsample.BROADCAST");
        intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, intentFilter);
    }

    /**
     * Called from onDestroy to undo regist.
     */
    private void cancel() {
        IntentFilter intentFilter = new IntentFilter("com.example.android.threadsample.BROADCAST");
        intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }


    /**
     * 用户协议及隐私保护
     */
    private void showProtocol() {
        // A missing preference reads as false, so the dialog shows at each launch until agreement
        // is saved.
        Boolean agreed = (Boolean) SharedPreferencesHelper.getInstance(this).getSharedPreference("KEY_PROTOCOL_AGREE", false);
        if (!agreed) {
            final String tvStr = "欢迎使用！为了更好的帮助您使用APP。请在使用我们的产品前认真阅读《用户协议》和《隐私协议》的全部内容。如果您同意并接受全部服务条款，请点击“同意”开始使用我们的产品和服务。\n" +
                    "1、我们会遵循隐私政策收集、使用信息，但不会仅因同意本隐私政策而采用强制捆绑的方式收集信息。\n" +
                    "2、在浏览时，为保证服务所必须，我们会收集设备信息和日志信息用于更好的推送服务。\n" +
                    "3、麦克风、联系人、GPS/WIFI定位、相册、摄像头权限均不会默认开启，只有经过明示授权才会在为实现功能或服务时使用，不会在功能或服务不需要时而通过您的授权权限收集信息。";
            SpannableString ss = new SpannableString(tvStr);
            ClickableSpan clickSpan = new ClickableSpan() {

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(getResources().getColor(R.color.theme_color));
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {
                    OpenActHelper.getInstance(MainActivity.this).openBrowserAct("http://www.service.example/article2.php?aid=9");
                }

            };
            ClickableSpan clickSpan2 = new ClickableSpan() {

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(getResources().getColor(R.color.theme_color));
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {
                    OpenActHelper.getInstance(MainActivity.this).openBrowserAct("http://www.service.example/article2.php?aid=45");
                }

            };
            // Fixed character offsets: 33 to 39 covers the first bracketed agreement title with
            // its brackets, and 40 to 46 covers the second. Editing the text before them moves the
            // links off their titles.
            ss.setSpan(clickSpan, 33, 39, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ss.setSpan(clickSpan2, 40, 46, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            // 可以直接使用layout的方式创建一个View实例，这样就可以获取上面定义的控件了
            View customView = LayoutInflater.from(this).inflate(R.layout.view_protocol, null);
            TextView tvContent = customView.findViewById(R.id.textView);
            // LinkMovementMethod is what lets the clickable spans receive taps.
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            tvContent.setText(ss);

            dialog = new CustomViewDialog.Builder(this)
                    .setCustomView(customView)
                    .setTitleAndColor("用户协议及隐私保护声明", Color.parseColor("#333333"))
                    .setDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // Any dismissal without a prior tap on agree closes the activity.
                            if (!click){
                                finish();
                            }
                        }
                    })
                    .setSureBtnBg(getResources().getColor(R.color.theme_color))
                    .setSureBtn("同意", Color.WHITE, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The flag must be set before dismiss, because dismissing runs the
                            // listener that would otherwise finish the activity.
                            click = true;
                            SharedPreferencesHelper.getInstance(MainActivity.this).put("KEY_PROTOCOL_AGREE", true);
                            dialog.dismiss();
                        }
                    }).setSureBtnBg2(Color.parseColor("#999999"))
                    .setSureBtn2("拒绝", Color.parseColor("#ffffff"), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Refusing finishes the activity without saving the preference, so the
                            // dialog appears again at the next launch.
                            finish();
                        }
                    })
                    .build();
            dialog.show();
        }
    }
    /**
     * Set when agree is tapped, and read by the dismiss listener.
     */
    boolean click = false;
    private CustomViewDialog dialog;

}
