package com.miriro.jlongwork;

import static com.miriro.jlongwork.AppTest.inDialog;
import static com.miriro.jlongwork.AppTest.startMain;
import static com.miriro.jlongwork.AppTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.miriro.jlongwork.ui.activity.MainActivity;
import com.miriro.jlongwork.ui.activity.PersonalActivity;
import com.miriro.jlongwork.ui.activity.SetNameActivity;
import com.miriro.jlongwork.ui.activity.SettingActivity;
import com.miriro.jlongwork.ui.fragment.MineFragment;
import com.miriro.jlongwork.utils.SharedPreferencesHelper;
import com.hyphenate.chat.ChatClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** The account jobs from the program's start, the way a user does them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountTest {

    /**
     * Each test is a fresh install: no user kept in memory or in the chat SDK from an earlier test.
     */
    @Before
    public void freshProcess() {
        JLongApp.setUserInfo(null);
        ChatClient.getInstance().logout(true, null);
    }

    /** The agreement asks on the first run; refusing (or dismissing) closes, agreeing is kept. */
    @Test
    public void agreementIsAskedUntilAgreed() {
        MainActivity refused = startMain(false).get();
        assertNotNull(inDialog("用户协议及隐私保护声明"));
        tap(inDialog("拒绝"));
        assertTrue(refused.isFinishing());

        MainActivity dismissed = startMain(false).get();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (AppTest.withText(dialog.getWindow().getDecorView(), "用户协议及隐私保护声明") != null) {
                dialog.cancel(); // the back key
            }
        }
        waitFor("the dismissal", dismissed::isFinishing);

        MainActivity agreed = startMain(false).get();
        View agree = inDialog("同意");
        int[] at = new int[2];
        agree.getLocationOnScreen(at);
        assertTrue("同意 within the screen", at[1] + agree.getHeight() <= agreed.getResources().getDisplayMetrics().heightPixels);
        tap(agree);
        assertFalse(agreed.isFinishing());
        assertEquals(true, SharedPreferencesHelper.getInstance(agreed).getSharedPreference("KEY_PROTOCOL_AGREE", false));

        ShadowDialog.reset();
        MainActivity later = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(inDialog("用户协议及隐私保护声明"));
        assertFalse(later.isFinishing());
    }

    /** The Mine header opens LoginDialog; get code, then phone + code log in and the header shows the user. */
    @Test
    public void loginFromTheMineHeader() {
        String phone = "13800001001";
        MainActivity main = startMain(true).get();
        MineFragment mine = mine(main);
        assertEquals(View.VISIBLE, mine.getView().findViewById(R.id.tv_un_login).getVisibility());

        tap(mine.getView().findViewById(R.id.rl_head));
        Dialog login = ShadowDialog.getLatestDialog();
        assertTrue(login.isShowing());
        EditText etPhone = login.findViewById(R.id.et_phone), etCode = login.findViewById(R.id.et_code);
        TextView getCode = login.findViewById(R.id.tv_get_code);

        etPhone.setText(phone);
        tap(getCode);
        waitFor("the code", () -> HostSetup.server().lastSms(phone) != null
                && "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(getCode.getText().toString().startsWith("重新获取("));
        assertFalse(getCode.isClickable());

        etCode.setText(HostSetup.server().lastSms(phone));
        tap(login.findViewById(R.id.tv_login));
        waitFor("the login", () -> !login.isShowing() && JLongApp.getUserInfo() != null);
        assertFalse(JLongApp.getToken().isEmpty());
        assertEquals(phone, JLongApp.getUserInfo().getMobile());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());

        TextView name = mine.getView().findViewById(R.id.tv_name);
        waitFor("the Mine header", () -> name.getVisibility() == View.VISIBLE);
        assertTrue(name.getText().toString().startsWith(phone + " "));
        assertEquals(View.GONE, mine.getView().findViewById(R.id.tv_un_login).getVisibility());
        waitFor("the chat login", () -> ChatClient.getInstance().isLoggedInBefore());
        assertEquals(JLongApp.getUserInfo().getHx_user(), JLongApp.getHXUser());
    }

    /** Login's refusals: empty fields stop in the dialog; a malformed phone and a wrong code show the server's message. */
    @Test
    public void loginDialogRefusals() {
        String phone = "13800001002";
        MineFragment mine = mine(startMain(true).get());
        tap(mine.getView().findViewById(R.id.rl_head));
        Dialog login = ShadowDialog.getLatestDialog();
        EditText etPhone = login.findViewById(R.id.et_phone), etCode = login.findViewById(R.id.et_code);
        TextView getCode = login.findViewById(R.id.tv_get_code);

        tap(getCode);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        etPhone.setText("1380000");
        tap(getCode);
        waitFor("the refusal", () -> "请输入正确的手机号".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("重新获取", getCode.getText().toString());
        assertTrue(getCode.isClickable());

        etPhone.setText(phone);
        tap(login.findViewById(R.id.tv_login));
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        tap(getCode);
        waitFor("the code", () -> HostSetup.server().lastSms(phone) != null);
        etCode.setText(HostSetup.server().lastSms(phone).equals("000000") ? "000001" : "000000");
        tap(login.findViewById(R.id.tv_login));
        waitFor("the wrong code", () -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(login.isShowing());
        assertEquals("", JLongApp.getToken());
        assertNull(JLongApp.getUserInfo());
    }

    /** A later start with the stored token keeps the user; a token the server no longer knows drops it. */
    @Test
    public void laterStartChecksTheStoredToken() {
        String phone = "13800001003";
        startMain(true);
        AppTest.login(phone);
        waitFor("the chat login", () -> ChatClient.getInstance().isLoggedInBefore());
        String token = JLongApp.getToken();

        JLongApp.setUserInfo(null); // a new process keeps only what was stored
        MineFragment mine = mine(startMain(true).get());
        TextView name = mine.getView().findViewById(R.id.tv_name);
        waitFor("the stored user", () -> JLongApp.getUserInfo() != null && name.getVisibility() == View.VISIBLE);
        assertEquals(phone, JLongApp.getUserInfo().getMobile());
        assertEquals(token, JLongApp.getToken());
        assertEquals(JLongApp.getUserInfo().getHx_user(), JLongApp.getHXUser());

        JLongApp.setToken("0123456789abcdef0123456789abcdef");
        JLongApp.setUserInfo(null);
        MineFragment later = mine(startMain(true).get());
        waitFor("the logged-out header", () -> JLongApp.getToken().isEmpty()
                && later.getView().findViewById(R.id.tv_un_login).getVisibility() == View.VISIBLE);
        assertNull(JLongApp.getUserInfo());
        assertEquals("登录失效，请重新登录", ShadowToast.getTextOfLatestToast());
        waitFor("the chat logout", () -> !ChatClient.getInstance().isLoggedInBefore() && JLongApp.getHXUser().isEmpty());
    }

    /** From the Mine header, PersonalActivity changes nickname, gender and avatar on the server. */
    @Test
    public void profileEditsShowAfterReturning() throws Exception {
        String phone = "13800001005";
        ActivityController<MainActivity> mainController = startMain(true);
        AppTest.login(phone);
        MainActivity main = mainController.get();
        MineFragment mine = mine(main);
        tap(mine.getView().findViewById(R.id.rl_head));
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(PersonalActivity.class.getName(), open.getComponent().getClassName());
        mainController.pause().stop();
        PersonalActivity personal = Robolectric.buildActivity(PersonalActivity.class, open).setup().get();
        TextView nick = personal.findViewById(R.id.tv_nick), sex = personal.findViewById(R.id.tv_sex);
        assertEquals(phone, nick.getText().toString());
        assertEquals("未设置", sex.getText().toString());
        assertEquals(phone, ((TextView) personal.findViewById(R.id.tv_tel)).getText().toString());

        tap(personal.findViewById(R.id.ll_nick));
        ShadowActivity.IntentForResult setNameIntent = shadowOf(personal).getNextStartedActivityForResult();
        assertEquals(phone, setNameIntent.intent.getStringExtra(SetNameActivity.EXTRA_NICK));
        SetNameActivity setName = Robolectric.buildActivity(SetNameActivity.class, setNameIntent.intent).setup().get();
        EditText etNick = setName.findViewById(R.id.et_nick);
        etNick.setText("一二三四五六七八九十一二三四五六七");
        tap(setName.findViewById(R.id.tv_save));
        waitFor("the refusal", () -> "昵称长度为1-16个字".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(setName.isFinishing());
        etNick.setText("小明");
        tap(setName.findViewById(R.id.tv_save));
        waitFor("the new nickname", setName::isFinishing);
        shadowOf(personal).receiveResult(setNameIntent.intent, shadowOf(setName).getResultCode(), shadowOf(setName).getResultIntent());
        assertEquals("小明", nick.getText().toString());
        assertEquals("昵称修改成功", ShadowToast.getTextOfLatestToast());

        tap(personal.findViewById(R.id.ll_sex));
        tap(inDialog("女"));
        waitFor("the gender", () -> "女".equals(sex.getText().toString()));

        tap(personal.findViewById(R.id.ll_head));
        tap(inDialog("从相册选择"));
        ShadowActivity.IntentForResult picker = shadowOf(personal).getNextStartedActivityForResult();
        assertEquals(188, picker.requestCode);
        LocalMedia picked = new LocalMedia();
        picked.setCompressPath(AppTest.picture(personal));
        List<LocalMedia> pickedList = new ArrayList<>();
        pickedList.add(picked);
        shadowOf(personal).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(pickedList));
        waitFor("the avatar upload", () -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));

        tap(personal.findViewById(R.id.tv_back));
        assertTrue(personal.isFinishing());
        mainController.restart().start().resume();
        TextView name = mine.getView().findViewById(R.id.tv_name);
        waitFor("the refreshed header", () -> name.getText().toString().startsWith("小明 "));
        assertEquals("2", JLongApp.getUserInfo().getGender());
        assertTrue(JLongApp.getUserInfo().getHeader_img().startsWith(HostSetup.server().baseUrl() + "upload/"));
    }

    /** Logout in SettingActivity clears the token, the user and the chat login; Mine shows the logged-out header. */
    @Test
    public void logoutFromSettings() {
        String phone = "13800001004";
        MainActivity main = startMain(true).get();
        MineFragment mine = mine(main);
        AppTest.login(phone);
        waitFor("the chat login", () -> ChatClient.getInstance().isLoggedInBefore());
        RecyclerView menu = mine.getView().findViewById(R.id.rv_menu);
        waitFor("the menu", () -> AppTest.itemCount(menu) > 3);
        menu.scrollToPosition(AppTest.itemCount(menu) - 1);
        shadowOf(Looper.getMainLooper()).idle();
        tap(AppTest.withText(menu, "设置"));
        Intent open = shadowOf(main).getNextStartedActivity();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, open).setup().get();

        tap(setting.findViewById(R.id.tv_logout));
        tap(inDialog("确定"));
        waitFor("the logout", setting::isFinishing);
        assertEquals("", JLongApp.getToken());
        assertNull(JLongApp.getUserInfo());
        assertFalse(ChatClient.getInstance().isLoggedInBefore());
        assertEquals("", JLongApp.getHXUser());
        waitFor("the logged-out header", () -> mine.getView().findViewById(R.id.tv_un_login).getVisibility() == View.VISIBLE
                && mine.getView().findViewById(R.id.tv_name).getVisibility() == View.GONE);
    }

    /**
     * A user's tap on what shows the view: it lands on the first clickable view holding it. ButterKnife ignores a
     * second click until the main looper has run, as it has between two real taps.
     */
    private static void tap(View view) {
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MineFragment mine(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                return (MineFragment) f;
            }
        }
        throw new AssertionError("no MineFragment");
    }
}
