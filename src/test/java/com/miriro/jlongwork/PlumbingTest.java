package com.miriro.jlongwork;

import static com.miriro.jlongwork.AppTest.inDialog;
import static com.miriro.jlongwork.AppTest.texts;
import static com.miriro.jlongwork.AppTest.waitFor;
import static com.miriro.jlongwork.AppTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.google.gson.Gson;
import com.miriro.jlongwork.entity.BaseData;
import com.miriro.jlongwork.entity.UpdateInfo;
import com.miriro.jlongwork.service.DownloadApkService;
import com.miriro.jlongwork.ui.activity.JLongBrowserActivity;
import com.miriro.jlongwork.ui.activity.MainActivity;
import com.miriro.jlongwork.ui.activity.OpenTaoBaoActivity;
import com.miriro.jlongwork.ui.activity.ReceiverActivity;
import com.miriro.jlongwork.ui.activity.SchemeActivity;
import com.miriro.jlongwork.ui.activity.SettingActivity;
import com.miriro.jlongwork.ui.fragment.MineFragment;
import com.miriro.jlongwork.ui.widget.photoview.ShowImageActivity;
import com.miriro.jlongwork.utils.JLongJSInterface;
import com.miriro.jlongwork.utils.MD5;
import com.miriro.jlongwork.utils.OpenActHelper;
import com.miriro.jlongwork.utils.SharedPreHelper;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The plumbing jobs from the program's start: the in-app browser and its JS bridge, the Taobao pages, settings,
 * update, the image viewer, and push / deep links. Run alone: mvn -q test -Dtest=PlumbingTest
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlumbingTest {
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Activities outlive a test in the app's own lists (ActivityCollector); close them as the system would. */
    @After
    public void closeActivities() {
        AppTest.close(opened);
        AlibcLogin.getInstance().logout(new com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback() {
            @Override
            public void onSuccess(int i, String s, String s1) {
            }

            @Override
            public void onFailure(int i, String s) {
            }
        });
        idle();
    }

    /** A url click opens the browser with the app's headers; the page's window.android drives the app. */
    @Test
    public void browserLoadsTheUrlAndItsPageDrivesTheApp() {
        MainActivity main = main();
        String base = HostSetup.server().baseUrl();
        OpenActHelper.getInstance(main).openAct(data("url", base + "activity.php"));
        JLongBrowserActivity web = next(JLongBrowserActivity.class);
        ShadowWebView page = shadowOf((WebView) web.findViewById(R.id.webView));
        assertEquals(base + "activity.php", page.getLastLoadedUrl());
        Map<String, String> headers = page.getLastAdditionalHttpHeaders();
        assertEquals(JLongApp.SUID, headers.get("suid"));
        assertEquals("1.0.0", headers.get("app-version"));
        assertTrue(headers.get("jm").matches("\\d+_[0-9a-f]{32}"));

        JLongJSInterface js = (JLongJSInterface) page.getJavascriptInterface("android");
        js.startFunction("{\"click_type\":\"title_text\",\"click_value\":\"热门活动\"}", false);
        assertEquals("热门活动", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        js.hidden_title_bar("1");
        idle();
        assertEquals(View.GONE, web.findViewById(R.id.include_title).getVisibility());
        assertEquals(View.VISIBLE, web.findViewById(R.id.layout_mini_title).getVisibility());
        js.startFunction(json("click_type", "statusbar_bg", "click_value", "#FF4400", "youhuiurl", "1"), false);
        assertEquals(0xFFFF4400, ((ColorDrawable) web.findViewById(R.id.layout_mini_title).getBackground()).getColor());

        js.url_xcx_menu("[{\"title\":\"领券首页\",\"url\":\"" + base + "article2.php?aid=8\"}]");
        web.findViewById(R.id.itv_more).performClick();
        idle();
        click(inDialog("领券首页"));
        assertEquals(base + "article2.php?aid=8", next(JLongBrowserActivity.class).getIntent().getStringExtra("EXTRA_URL"));

        js.showBigImg(base + "img/poster_new_600x900.png");
        assertEquals(base + "img/poster_new_600x900.png", next(ShowImageActivity.class).getIntent().getStringExtra("EXTRA_URL"));

        js.startFunction(json("click_type", "share_url", "click_value",
                json("url", base + "activity.php", "title", "热门活动", "memo", "来领券", "img", base + "img/share_act.png")), false);
        waitFor("the share sheet", () -> inDialog("微信好友") != null);

        String login = "13800007001";
        js.startFunction(json("click_type", "user_login", "click_value", json("click_type", "exec_fun", "click_value", "open_myinfo")), false);
        loginInDialog(login);
        waitFor("the user's page", () -> started("com.miriro.jlongwork.ui.activity.PersonalActivity"));

        String t = "1700000000", e = "page-check";
        String key = web.getString(R.string.md5_key_token);
        String jm = MD5.md5_token(t, e, key);
        js.app_jiaoyan("{\"t\":\"" + t + "\",\"e\":\"" + e + "\",\"jm\":\"" + jm + "\"}");
        assertEquals("javascript:jiaoyan(\"" + t + "\", \"" + jm + "\", \"" + MD5.md5_token(t, jm, key) + "\")", page.getLastLoadedUrl());
    }

    /** The browser's rules: token/t2/jm2 only for the listed hosts and a logged-in user; a bad page signature gets no answer; update_userinfo refreshes Mine. */
    @Test
    public void browserSignsOnlyListedHostsForAUserAndAnswersOnlyGoodChecks() {
        MainActivity main = main();
        String listed = "http://m.ilufan.com/h5/tq.html?from=app";
        assertEquals(listed, urlOf(browse(main, listed)));

        AppTest.login("13800007002");
        String token = JLongApp.getToken();
        String signed = urlOf(browse(main, listed));
        Uri u = Uri.parse(signed);
        assertEquals(token, u.getQueryParameter("token"));
        assertEquals(MD5.md5_token(u.getQueryParameter("t2"), token, main.getString(R.string.md5_key_token)), u.getQueryParameter("jm2"));
        assertTrue(signed.startsWith(listed + "&token="));
        String other = HostSetup.server().baseUrl() + "article2.php?aid=8";
        JLongBrowserActivity web = browse(main, other);
        assertEquals(other, urlOf(web));

        ShadowWebView page = shadowOf((WebView) web.findViewById(R.id.webView));
        ((JLongJSInterface) page.getJavascriptInterface("android")).app_jiaoyan("{\"t\":\"1\",\"e\":\"x\",\"jm\":\"forged\"}");
        assertEquals(other, page.getLastLoadedUrl());

        main.gotoPage(4);
        MineFragment mine = fragment(main, MineFragment.class);
        ((JLongJSInterface) page.getJavascriptInterface("android")).update_userinfo();
        waitFor("Mine to show the user", () -> texts(mine.getView()).stream().anyMatch(s -> s.contains("13800007002")));
    }

    /** Mine's cart and orders go to Taobao's pages; with the Taobao app there, through the trade login, whose token is kept; settings revoke it. */
    @Test
    public void cartAndOrdersOpenTaobaoAndTheAuthorizationIsKept() {
        MainActivity main = main();
        View mine = minePage(main);
        click(withText(mine, "购物车"));
        OpenTaoBaoActivity cart = next(OpenTaoBaoActivity.class);
        assertEquals("car", cart.getIntent().getStringExtra("EXTRA_TYPE"));
        assertEquals("https://main.m.taobao.com/cart/index.html?cartFrom=taobao_client", next(JLongBrowserActivity.class).getIntent().getStringExtra("EXTRA_URL"));
        assertTrue(cart.isFinishing());

        PackageInfo taobao = new PackageInfo();
        taobao.packageName = "com.taobao.taobao";
        shadowOf(main.getPackageManager()).installPackage(taobao);
        click(withText(mine, "我的订单"));
        next(OpenTaoBaoActivity.class);
        waitFor("the order list in Taobao", () -> started("taobao://main.m.taobao.com/olist/index.html?tabCode=all"));
        String token = AlibcLogin.getInstance().getSession().topAccessToken;
        assertEquals(token, SharedPreHelper.getInstance(main).get("KEY_TB_ACCESS_TOKEN"));
        assertEquals(token, JLongApp.TB_ACCESS_TOKEN);

        click(row(mine, main.getString(R.string.setting)));
        SettingActivity settings = next(SettingActivity.class);
        TextView auth = settings.findViewById(R.id.tv_taobao_auth);
        assertEquals(main.getString(R.string.have_authorized), auth.getText().toString());
        click(settings.findViewById(R.id.ll_taobao_auth));
        click(inDialog(main.getString(R.string.sure)));
        assertFalse(AlibcLogin.getInstance().isLogin());
        assertEquals(main.getString(R.string.un_autn_taobao_login), auth.getText().toString());
        click(settings.findViewById(R.id.ll_taobao_auth));
        assertEquals(main.getString(R.string.have_authorized), auth.getText().toString());
        assertEquals(AlibcLogin.getInstance().getSession().topAccessToken, SharedPreHelper.getInstance(main).get("KEY_TB_ACCESS_TOKEN"));
    }

    /** Settings show cache, version and notification state; clear the cache; open help, protocol and the system's notification page. */
    @Test
    public void settingsShowAndClearTheCacheAndOpenTheirPages() throws Exception {
        MainActivity main = main();
        File junk = new File(main.getCacheDir(), "junk.bin");
        Files.write(junk.toPath(), new byte[300 * 1024]);
        click(row(minePage(main), main.getString(R.string.setting)));
        SettingActivity settings = next(SettingActivity.class);
        List<String> shown = texts(settings.getWindow().getDecorView());
        System.out.println("[settings] " + String.join(" | ", shown));
        assertTrue(shown.contains("当前版本 V1.0.0"));
        assertTrue(shown.contains(main.getString(R.string.has_notification_authority)));
        assertFalse("logged out, no logout", shown.contains("退出登录"));
        String size = ((TextView) settings.findViewById(R.id.tv_cache_size)).getText().toString();
        assertTrue(size, size.endsWith("KB") || size.endsWith("MB"));

        click(settings.findViewById(R.id.ll_clear_cache));
        assertNotNull(inDialog(String.format(main.getString(R.string.clear_cache_tip), size)));
        click(inDialog(main.getString(R.string.sure)));
        assertFalse(junk.exists());
        assertEquals(main.getString(R.string.clear_cache_success), ShadowToast.getTextOfLatestToast());

        click(settings.findViewById(R.id.ll_problem));
        assertEquals(Constant.ARTICLE_URL + "8", next(JLongBrowserActivity.class).getIntent().getStringExtra("EXTRA_URL"));
        click(settings.findViewById(R.id.ll_sev_protocol));
        assertEquals(Constant.ARTICLE_URL + "9", next(JLongBrowserActivity.class).getIntent().getStringExtra("EXTRA_URL"));
        click(settings.findViewById(R.id.ll_notify));
        Intent system = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", system.getAction());
        assertEquals("com.miriro.jlongwork", system.getStringExtra("app_package"));

        click(settings.findViewById(R.id.ll_check_update));
        waitFor("the up-to-date note", () -> "已经是最新版！".equals(ShadowToast.getTextOfLatestToast()));
        assertNull("no update offered at start", inDialog("升级"));
    }

    /** With notifications off the settings say so and the app reports push as off. */
    @Test
    public void settingsTellWhenNotificationsAreOff() {
        MainActivity main = main();
        shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        OpenActHelper.getInstance(main).openAct(data("setting", ""));
        SettingActivity settings = next(SettingActivity.class);
        assertEquals(main.getString(R.string.no_notification_authority), ((TextView) settings.findViewById(R.id.tv_notify)).getText().toString());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.tv_notify_tip).getVisibility());
        assertEquals("0", JLongApp.PUSH_STATUS);
    }

    /** With a newer version on the server the start shows the update dialog; agreeing downloads the apk and hands it to the installer. */
    @Test
    public void aNewerVersionIsOfferedAtStartAndDownloaded() throws Exception {
        HostSetup.server().setNewVersion("1.0.1");
        try {
            MainActivity main = main();
            waitFor("the update dialog", () -> inDialog("是否升级到1.0.1版本？") != null);
            click(inDialog("升级"));
            waitFor("the installer", () -> started("application/vnd.android.package-archive"));
            assertTrue(System.currentTimeMillis() - (Long) com.miriro.jlongwork.utils.SharedPreferencesHelper
                    .getInstance(main, "APP").getSharedPreference("update_show_msg", 0L) < 60_000);
        } finally {
            HostSetup.server().setNewVersion("1.0.0");
        }
    }

    /** The update click type (server-sent) opens the app's own update dialog; DownloadApkService downloads into the cache and JLongReceiver installs it. */
    @Test
    public void theUpdateClickTypeDownloadsThroughTheServiceAndInstalls() throws Exception {
        // a fresh process: LocalBroadcastManager's singleton would still hold an earlier test's application
        java.lang.reflect.Field local = LocalBroadcastManager.class.getDeclaredField("mInstance");
        local.setAccessible(true);
        local.set(null, null);
        HostSetup.server().setNewVersion("1.0.1");
        try {
            MainActivity main = main();
            waitFor("the update dialog", () -> inDialog("以后再说") != null);
            click(inDialog("以后再说"));
            BaseData update = new Gson().fromJson(json("click_type", "update", "click_value", "1. 新增视频好物频道"), BaseData.class);
            update.setUpdateInfo(new Gson().fromJson(json("app_downurl", HostSetup.server().baseUrl() + "download/jlongwork-1.0.1.apk",
                    "short_memo", "1. 新增视频好物频道"), UpdateInfo.class));
            OpenActHelper.getInstance(main).openAct(update);
            idle();
            assertNotNull(inDialog(main.getString(R.string.has_new_version)));
            assertNotNull(inDialog("1. 新增视频好物频道"));
            click(inDialog("立即更新"));
            Intent service;
            do {
                service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            } while (service != null && !DownloadApkService.class.getName().equals(service.getComponent().getClassName()));
            assertNotNull("no download started", service);
            assertEquals(HostSetup.server().baseUrl() + "download/jlongwork-1.0.1.apk", service.getDataString());

            Robolectric.buildService(DownloadApkService.class, service).create().startCommand(0, 1);
            DownloadManager.Request request = waitForDownload();
            ShadowDownloadManager.ShadowRequest system = shadowOf(request);
            File apk = new File(system.getDestination().getPath());
            assertTrue(apk.getPath().startsWith(main.getExternalCacheDir().getPath() + "/new_apk_"));
            try (InputStream in = new URL(system.getUri().toString()).openStream()) {   // the system's download manager at work
                Files.write(apk.toPath(), in.readAllBytes());
            }
            system.setStatus(DownloadManager.STATUS_SUCCESSFUL);
            waitFor("the download's end", () -> "新版APP已经下载完成，请安装!".equals(ShadowToast.getTextOfLatestToast()));
            waitFor("the committed install session", () -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                    .anyMatch(i -> "com.miriro.jlongwork.INSTALL_STATUS".equals(i.getAction())));
        } finally {
            HostSetup.server().setNewVersion("1.0.0");
        }
    }

    /** The viewer pages through images; a long press saves one to the download folder or sends it to customer service. */
    @Test
    public void imageViewerPagesSavesAndSendsToTheChat() throws Exception {
        MainActivity main = main();
        AppTest.login("13800007031");
        String base = HostSetup.server().baseUrl();
        ArrayList<String> images = new ArrayList<>();
        for (String n : new String[]{"chat_a", "chat_b", "chat_c"}) {
            images.add(base + "img/" + n + "_400x300.png");
        }
        OpenActHelper.getInstance(main).openImageAct(images, images.get(1), false);
        ShowImageActivity viewer = next(ShowImageActivity.class);
        TextView pageNo = viewer.findViewById(R.id.tv_page);
        assertEquals("2/3", pageNo.getText().toString());
        ViewPager pager = viewer.findViewById(R.id.viewPager);
        pager.setCurrentItem(2, false);
        idle();
        assertEquals("3/3", pageNo.getText().toString());
        View photo = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                photo = pager.getChildAt(i);
            }
        }
        View shown = photo;
        waitFor("the picture", () -> ((com.miriro.jlongwork.ui.widget.photoview.MyPhotoView) shown).getBitmap() != null);
        longPress(shown);
        click(inDialog("保存到本地"));
        File saved = new File(com.miriro.jlongwork.utils.FileUtils.getAPPPath(viewer, "Download"), "chat_c_400x300.png");
        waitFor("the saved picture", saved::exists);

        longPress(shown);
        click(inDialog("发送给客服"));
        String hx = JLongApp.getUserInfo().getHx_user();
        waitFor("the picture at customer service", () -> fetch("chat/agent_inbox?user=" + hx).contains("\"type\":\"img\""));
    }

    /** A deep link opens its content in the running app, or starts the app with it. */
    @Test
    public void deepLinkOpensItsContentInTheAppOrStartsIt() {
        String url = HostSetup.server().baseUrl() + "article2.php?aid=38";
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("jlongwork://open?click_type=url&click_value=" + Uri.encode(url)));
        assertEquals(SchemeActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(link, 0).activityInfo.name);

        SchemeActivity cold = build(SchemeActivity.class, link);
        assertTrue(cold.isFinishing());
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), start.getComponent().getClassName());
        build(MainActivity.class, start);
        waitFor("the linked page", () -> started(url));

        build(SchemeActivity.class, link);
        waitFor("the linked page again, through the running app", () -> started(url));
    }

    /** Vendor-channel clicks (ReceiverActivity), Umeng's click and message handlers and JPush's opened notification route their payloads. */
    @Test
    public void pushPayloadsOpenTheirContent() throws Exception {
        String base = HostSetup.server().baseUrl();
        Intent vendor = new Intent(RuntimeEnvironment.getApplication(), ReceiverActivity.class);
        ReceiverActivity receiver = build(ReceiverActivity.class, vendor);
        vendor.putExtra("body", umeng("notification", "go_app", "", "{\"click_type\":\"url\",\"click_value\":\"" + base
                + "article2.php?aid=1\",\"youhuiurl\":\"\"}").getRaw().toString());
        receiver.onMessage(vendor);
        idle();
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("url", ((BaseData) start.getSerializableExtra("EXTRA_OPEN_ACT")).getClick_type());
        build(MainActivity.class, start);
        waitFor("the vendor push's page", () -> started(base + "article2.php?aid=1"));

        Context app = RuntimeEnvironment.getApplication();
        UMessage clicked = umeng("notification", "go_custom", "", "{\"click_type\":\"url\",\"click_value\":\"" + base + "article2.php?aid=2\"}");
        clicked.clickOrDismiss = true;
        PushAgent.getInstance(app).getNotificationClickHandler().handleMessage(app, clicked);
        waitFor("the notification's page", () -> started(base + "article2.php?aid=2"));
        PushAgent.getInstance(app).getMessageHandler().handleMessage(app, umeng("custom", "go_app",
                "{\"click_type\":\"url\",\"click_value\":\"" + base + "article2.php?aid=3\"}", "{}"));
        waitFor("the message's page", () -> started(base + "article2.php?aid=3"));

        Intent jpush = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").addCategory(app.getPackageName()).setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.EXTRA", "{\"click_type\":\"url\",\"click_value\":\"" + base + "article2.php?aid=4\"}");
        app.sendBroadcast(jpush);
        waitFor("the JPush page", () -> started(base + "article2.php?aid=4"));

        Intent wechat = new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP");
        Intent vivo = new Intent("com.vivo.pushclient.action.RECEIVE").setPackage(app.getPackageName());
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(wechat).size());
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(vivo).size());
        app.sendBroadcast(wechat);
        app.sendBroadcast(vivo);
        idle();
    }

    // ------------------------------------------------------------------ helpers

    private MainActivity main() {
        ActivityController<MainActivity> c = AppTest.startMain(true);
        opened.add(c);
        return c.get();
    }

    private <T extends Activity> T build(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        idle();
        return c.get();
    }

    /** The activity of this class started last (earlier starts are passed over), created as the system would. */
    private <T extends Activity> T next(Class<T> type) {
        idle();
        Intent found = null;
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) {
                found = i;
            }
        }
        assertNotNull("no " + type.getSimpleName() + " started", found);
        return build(type, found);
    }

    /** Whether an activity whose intent names this class, url or type was started since the last look. */
    private static boolean started(String what) {
        idle();
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            String all = (i.getComponent() == null ? "" : i.getComponent().getClassName()) + " " + i.getDataString() + " " + i.getType()
                    + " " + i.getStringExtra("EXTRA_URL");
            System.out.println("[started] " + all);
            if (all.contains(what)) {
                return true;
            }
        }
        return false;
    }

    private JLongBrowserActivity browse(MainActivity main, String url) {
        OpenActHelper.getInstance(main).openAct(data("url", url));
        return next(JLongBrowserActivity.class);
    }

    private static String urlOf(JLongBrowserActivity web) {
        return shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    private static View minePage(MainActivity main) {
        main.gotoPage(4);
        MineFragment mine = fragment(main, MineFragment.class);
        waitFor("the Mine menu", () -> mine.getView() != null && AppTest.listed(mine.getView()) > 2);
        return mine.getView();
    }

    private static <T extends Fragment> T fragment(MainActivity activity, Class<T> type) {
        idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The row showing this text in the list under root, scrolled into view. */
    private static View row(View root, String text) {
        RecyclerView list = (RecyclerView) root.findViewById(R.id.rv_menu);
        for (int i = 0; i < list.getAdapter().getItemCount() && withText(root, text) == null; i++) {
            list.scrollToPosition(i);
            idle();
        }
        return withText(root, text);
    }

    /** Fills the login dialog the way a user does: phone, the code the server texted, log in. */
    private static void loginInDialog(String phone) {
        View phoneField = null;
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.et_phone) != null) {
                phoneField = d.getWindow().getDecorView();
            }
        }
        assertNotNull("no login dialog", phoneField);
        View root = phoneField;
        ((EditText) root.findViewById(R.id.et_phone)).setText(phone);
        root.findViewById(R.id.tv_get_code).performClick();
        waitFor("the SMS", () -> HostSetup.server().lastSms(phone) != null);
        ((EditText) root.findViewById(R.id.et_code)).setText(HostSetup.server().lastSms(phone));
        root.findViewById(R.id.tv_login).performClick();
        waitFor("the login", () -> JLongApp.getUserInfo() != null && phone.equals(JLongApp.getUserInfo().getMobile()));
    }

    private static DownloadManager.Request waitForDownload() {
        DownloadManager dm = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request[] found = new DownloadManager.Request[1];
        waitFor("the download request", () -> {
            for (long id = 0; id < 20 && found[0] == null; id++) {
                found[0] = shadowOf(dm).getRequest(id);
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static void longPress(View view) {
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        view.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    private static UMessage umeng(String display, String afterOpen, String custom, String extra) throws Exception {
        return new UMessage(new JSONObject("{\"msg_id\":\"m" + SystemClock.uptimeMillis() + "\",\"display_type\":\"" + display + "\","
                + "\"body\":{\"title\":\"领券提醒\",\"text\":\"新券到了\",\"after_open\":\"" + afterOpen + "\",\"custom\":"
                + JSONObject.quote(custom) + "},\"extra\":" + extra + "}"));
    }

    private static String fetch(String path) {
        try (InputStream in = new URL(HostSetup.server().baseUrl() + path).openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static String json(String... kv) {
        JSONObject o = new JSONObject();
        try {
            for (int i = 0; i + 1 < kv.length; i += 2) {
                o.put(kv[i], kv[i + 1]);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return o.toString();
    }

    private static BaseData data(String clickType, String clickValue) {
        BaseData d = new BaseData();
        d.setClick_type(clickType);
        d.setClick_value(clickValue);
        return d;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view, its list row or its nearest clickable parent. */
    private static void click(View view) {
        assertNotNull(view);
        View v = view;
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                list.performItemClick(v, list.getPositionForView(v), 0);
                idle();
                return;
            }
            v = (View) v.getParent();
        }
        v.performClick();
        idle();
    }
}
