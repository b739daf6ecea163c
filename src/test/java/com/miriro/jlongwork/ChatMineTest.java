package com.miriro.jlongwork;

import static com.miriro.jlongwork.AppTest.find;
import static com.miriro.jlongwork.AppTest.listed;
import static com.miriro.jlongwork.AppTest.texts;
import static com.miriro.jlongwork.AppTest.waitFor;
import static com.miriro.jlongwork.AppTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.CommonTabLayout;
import com.hyphenate.chat.ChatClient;
import com.miriro.jlongwork.entity.CustomSev;
import com.miriro.jlongwork.ui.adapter.CustomSevAdapter;
import com.miriro.jlongwork.ui.activity.ChatActivity;
import com.miriro.jlongwork.ui.activity.MainActivity;
import com.miriro.jlongwork.ui.activity.SatisfactionActivity;
import com.miriro.jlongwork.ui.activity.SettingActivity;
import com.miriro.jlongwork.ui.fragment.MineFragment;
import com.miriro.jlongwork.ui.fragment.CustomSevFragment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Customer-service chat and the Mine tab, from MainActivity's start against the replacement server
 * and its chat relay (an agent's side is driven with chat/agent_send and read with chat/agent_inbox).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class ChatMineTest {

    @Test
    public void chatWithAnAgentCarriesMessagesBothWaysAndBadgesUnread() throws Exception {
        ActivityController<MainActivity> mainCtl = AppTest.startMain(true);
        MainActivity main = mainCtl.get();
        main.gotoPage(3);
        CustomSevFragment sev = fragment(main, CustomSevFragment.class);
        waitFor("the agents", () -> listed(sev.getView()) == 2);
        List<String> list = texts(sev.getView());
        assertTrue(list.toString(), list.get(1).startsWith("客服在线时间：每天 9:00-22:00"));
        assertTrue(list.containsAll(List.of("售前客服 小鲸", "商品咨询、优惠券使用问题", "售后客服 小龙")));

        // Logged out: the tap asks for a login, then (check_token, chat login) opens the chat with that agent.
        click(sev.getView(), "售前客服 小鲸");
        loginInDialog("13800006001");
        String hx = JLongApp.getUserInfo().getHx_user();
        ActivityController<ChatActivity> chatCtl = openChat(mainCtl);
        View screen = chatCtl.get().getWindow().getDecorView();
        assertEquals("售前客服 小鲸", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());

        find(screen, EditText.class).setText("你好，券用不了");
        click(screen, "发送");
        waitFor("the agent's side to get it", () -> inbox(hx).length() == 1);
        JSONObject sent = inbox(hx).getJSONObject(0);
        assertEquals("你好，券用不了", sent.getString("text"));
        assertEquals(Constant.CHAT_IM, sent.getString("to"));
        JSONObject weichat = new JSONObject(sent.getString("ext")).getJSONObject("weichat");
        assertEquals("presale@kefu.local", weichat.getString("agentUsername"));
        assertEquals("13800006001", weichat.getJSONObject("visitor").getString("nickName"));

        relay("chat/agent_send", "to", hx, "text", "请发一下订单号");
        View messages = screen.findViewById(R.id.message_list);
        waitFor("the reply in the chat", () -> texts(messages).contains("请发一下订单号"));
        assertEquals(List.of("你好，券用不了", "请发一下订单号"), texts(messages));

        // A reply while the chat is closed raises the tab badge and the agent row's count.
        chatCtl.pause().stop().destroy();
        mainCtl.restart().resume();
        relay("chat/agent_send", "to", hx, "text", "还在吗？");
        CommonTabLayout tabs = main.findViewById(R.id.tabLayout);
        waitFor("the tab badge", () -> tabs.getMsgView(3).getVisibility() == View.VISIBLE);
        assertEquals("1", tabs.getMsgView(3).getText().toString());
        TextView rowCount = row(sev.getView(), "售前客服 小鲸").findViewById(R.id.tv_un_read);
        assertEquals(View.VISIBLE, rowCount.getVisibility());
        assertEquals("1", rowCount.getText().toString());
        assertTrue(texts(sev.getView()).contains("还在吗？"));

        // Opening the chat again (no login now) shows the reply and clears both badges.
        click(sev.getView(), "售前客服 小鲸");
        chatCtl = openChat(mainCtl);
        assertTrue(texts(chatCtl.get().findViewById(R.id.message_list)).contains("还在吗？"));
        chatCtl.pause().stop().destroy();
        mainCtl.restart().resume();
        waitFor("the badges cleared", () -> tabs.getMsgView(3).getVisibility() != View.VISIBLE
                && row(sev.getView(), "售前客服 小鲸").findViewById(R.id.tv_un_read).getVisibility() == View.GONE);
        mainCtl.pause().stop().destroy();
    }

    @Test
    public void agentsSpecialRowsShowAndTheRatingGoesBackToTheAgent() throws Exception {
        ActivityController<MainActivity> mainCtl = AppTest.startMain(true);
        AppTest.login("13800006002");
        String hx = JLongApp.getUserInfo().getHx_user();
        mainCtl.get().gotoPage(3);
        CustomSevFragment sev = fragment(mainCtl.get(), CustomSevFragment.class);
        waitFor("the agents", () -> listed(sev.getView()) == 2);
        click(sev.getView(), "售后客服 小龙");
        ActivityController<ChatActivity> chatCtl = openChat(mainCtl);
        ChatActivity chat = chatCtl.get();
        View messages = chat.findViewById(R.id.message_list);

        String base = HostSetup.server().baseUrl();
        relay("chat/agent_send", "to", hx, "text", "您看的商品", "ext", "{\"msgtype\":{\"track\":{\"title\":\"轻跑鞋\","
                + "\"price\":\"¥199\",\"desc\":\"透气\",\"img_url\":\"" + base + "img/t.png\",\"item_url\":\"" + base + "item.php?id=1\"}}}");
        relay("chat/agent_send", "to", hx, "text", "您的订单", "ext", "{\"msgtype\":{\"order\":{\"order_title\":\"订单号：A1001\","
                + "\"title\":\"连衣裙\",\"price\":\"¥89\",\"desc\":\"已发货\"}}}");
        relay("chat/agent_send", "to", hx, "text", "售后登记", "ext", "{\"msgtype\":{\"form\":{\"topic\":\"请填写收货地址\","
                + "\"url\":\"" + base + "form.php\"}}}");
        relay("chat/agent_send", "to", hx, "text", "请为本次服务打分", "ext", "{\"msgtype\":{\"evaluation\":{\"inviteId\":\"77\"}},"
                + "\"weichat\":{\"agent\":{\"userNickname\":\"小龙\"}}}");
        waitFor("the special rows", () -> texts(messages).contains("请为本次服务打分"));
        System.out.println("[rows] " + texts(messages));
        assertTrue(texts(messages).containsAll(List.of("轻跑鞋", "¥199", "订单号：A1001", "连衣裙", "已发货",
                "请填写收货地址", "点击填写表单", "立即评价")));
        click(messages, "请填写收货地址");
        assertEquals(base + "form.php", waitStarted(chat).getStringExtra("EXTRA_URL"));

        click(messages, "立即评价");
        ShadowActivity.IntentForResult eval = shadowOf(chat).getNextStartedActivityForResult();
        ActivityController<SatisfactionActivity> rateCtl = Robolectric.buildActivity(SatisfactionActivity.class, eval.intent).setup();
        View rate = rateCtl.get().getWindow().getDecorView();
        assertEquals("小龙", ((TextView) rate.findViewById(R.id.tv_cv_name)).getText().toString());
        ((RatingBar) rate.findViewById(R.id.ratingBar1)).setRating(3);
        assertEquals("一般", ((TextView) rate.findViewById(R.id.tv_level_name)).getText().toString());
        ((EditText) rate.findViewById(R.id.edittext)).setText("很耐心");
        rate.findViewById(R.id.submit).performClick();
        waitFor("the rating sent", () -> rateCtl.get().isFinishing());
        JSONObject rating = inbox(hx).getJSONObject(inbox(hx).length() - 1);
        assertEquals("满意度评价：一般，很耐心", rating.getString("text"));
        JSONObject ctrl = new JSONObject(rating.getString("ext")).getJSONObject("weichat");
        assertEquals("enquiry", ctrl.getString("ctrlType"));
        assertEquals("77", ctrl.getJSONObject("ctrlArgs").getString("inviteId"));
        assertEquals(3, ctrl.getJSONObject("ctrlArgs").getInt("summary"));

        shadowOf(chat).receiveResult(eval.intent, shadowOf(rateCtl.get()).getResultCode(), null);
        waitFor("the rating in the chat", () -> texts(messages).contains("满意度评价：一般，很耐心"));
        chatCtl.pause().stop().destroy();
        mainCtl.pause().stop().destroy();
    }

    @Test
    public void chatNotificationOpensTheChatAndQqAgentsHandOffToQq() throws Exception {
        ActivityController<MainActivity> mainCtl = AppTest.startMain(true);
        AppTest.login("13800006003");
        String hx = JLongApp.getUserInfo().getHx_user();
        waitFor("the chat login", () -> hx.equals(ChatClient.getInstance().currentUserName()));

        // A reply while no chat is open: a notification whose tap opens MainActivity on the chat tab and the chat.
        relay("chat/agent_send", "to", hx, "text", "优惠券已补发", "ext", "{\"weichat\":{\"agent\":{\"userNickname\":\"小鲸\"}}}");
        NotificationManager nm = (NotificationManager) JLongApp.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor("the notification", () -> shadowOf(nm).size() > 0);
        Notification note = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("[1条][小鲸]：优惠券已补发", note.extras.getString(Notification.EXTRA_TEXT));
        Intent launch = shadowOf(note.contentIntent).getSavedIntent();
        mainCtl.pause().stop().destroy();
        ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class, launch).setup();
        ActivityController<ChatActivity> chatCtl = openChat(again);
        assertEquals(3, again.get().<androidx.viewpager.widget.ViewPager>findViewById(R.id.viewPager).getCurrentItem());
        View screen = chatCtl.get().getWindow().getDecorView();
        assertTrue(texts(screen.findViewById(R.id.message_list)).contains("优惠券已补发"));

        // Over 1500 characters is refused with a toast and nothing reaches the agent.
        find(screen, EditText.class).setText(new String(new char[1501]).replace('\0', '好'));
        click(screen, "发送");
        assertEquals(chatCtl.get().getString(R.string.message_content_beyond_limit), ShadowToast.getTextOfLatestToast());
        assertEquals(0, inbox(hx).length());
        chatCtl.pause().stop().destroy();
        again.restart().resume();

        // open_qq="1" flags every agent: QQ is asked to open the chat with the agent's number, if it is installed.
        CustomSevFragment sev = fragment(again.get(), CustomSevFragment.class);
        List<CustomSev> agents = new ArrayList<>();
        for (Object agent : ((CustomSevAdapter) ((RecyclerView) find(sev.getView(), RecyclerView.class)).getAdapter()).getDatas()) {
            agents.add((CustomSev) agent);
        }
        sev.getDataSuccess(agents, true);
        click(sev.getView(), "售前客服 小鲸");
        assertEquals("请先安装QQ", ShadowToast.getTextOfLatestToast());
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(again.get().getPackageManager()).installPackage(qq);
        click(sev.getView(), "售前客服 小鲸");
        Intent toQq = waitStarted(again.get());
        assertEquals(Intent.ACTION_VIEW, toQq.getAction());
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=10001", toQq.getDataString());
        again.pause().stop().destroy();
    }

    @Test
    public void mineTabShowsTheUserTheServersMenuAndTheFeedbackCount() throws Exception {
        ActivityController<MainActivity> mainCtl = AppTest.startMain(true);
        MainActivity main = mainCtl.get();
        main.gotoPage(4);
        View mine = fragment(main, MineFragment.class).getView();
        waitFor("the server's menu", () -> texts(mine).contains("新手教程"));
        List<String> shown = texts(mine);
        System.out.println("[mine] " + shown);
        assertTrue(shown.containsAll(List.of("点击登录", "购物车", "我的订单", "我的收藏", "浏览记录", "邀请好友", "邀请好友一起领券省钱")));
        shown.removeIf(t -> t.equals("›"));
        assertEquals(List.of("新手教程", "清除缓存", "设置"), shown.subList(shown.size() - 3, shown.size()));

        click(mine, "点击登录");
        loginInDialog("13800006005");
        waitFor("the logged-in header", () -> texts(mine).contains("13800006005 普通会员"));
        assertTrue(texts(mine).contains("红包余额 ¥100.00"));
        assertEquals(View.GONE, mine.findViewById(R.id.tv_un_login).getVisibility());

        // A reply to feedback left on the server shows as the feedback row's count when the tab comes back.
        relay("api.php?a=opinion&a_sub=submit", "access_token", JLongApp.getToken(), "content", "抽奖没发货");
        mainCtl.pause().resume();
        waitFor("the feedback count", () -> row(mine, "意见反馈").findViewById(R.id.tv_count).getVisibility() == View.VISIBLE);
        assertEquals("1", ((TextView) row(mine, "意见反馈").findViewById(R.id.tv_count)).getText().toString());

        // Each row opens what its click type names.
        click(mine, "意见反馈");
        assertEquals(Constant.ARTICLE_URL + "39", waitStarted(main).getStringExtra("EXTRA_URL"));
        click(mine, "设置");
        assertEquals(SettingActivity.class.getName(), waitStarted(main).getComponent().getClassName());
        click(mine, "购物车");
        assertEquals("car", waitStarted(main).getStringExtra("EXTRA_TYPE"));
        click(mine, "清除缓存");
        assertNotNull(AppTest.inDialog("确定清除缓存吗？"));
        mainCtl.pause().stop().destroy();
    }

    // ---------------------------------------------------------------- helpers

    private static <T extends Fragment> T fragment(MainActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Taps what shows this text: the view itself or the nearest parent that takes clicks. */
    private static void click(View root, String text) {
        View view = withText(root, text);
        assertNotNull("no view shows " + text, view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppTest.waitFor("the click", () -> true);
    }

    /** Logs in through the LoginDialog on screen as a user does: phone, code from the SMS log, login. */
    private static void loginInDialog(String phone) {
        View dialog = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.et_phone) != null) {
                dialog = d.getWindow().getDecorView();
            }
        }
        assertNotNull("no login dialog", dialog);
        ((EditText) dialog.findViewById(R.id.et_phone)).setText(phone);
        dialog.findViewById(R.id.tv_get_code).performClick();
        waitFor("the SMS code", () -> HostSetup.server().lastSms(phone) != null);
        ((EditText) dialog.findViewById(R.id.et_code)).setText(HostSetup.server().lastSms(phone));
        dialog.findViewById(R.id.tv_login).performClick();
        waitFor("the login", () -> JLongApp.getUserInfo() != null);
    }

    /** The menu row (the item view of its list) showing this title. */
    private static View row(View root, String title) {
        View view = withText(root, title);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The chat screen the tap asked for, started as Android would start it over MainActivity. */
    private static ActivityController<ChatActivity> openChat(ActivityController<MainActivity> mainCtl) {
        Intent open = waitStarted(mainCtl.get());
        assertEquals(ChatActivity.class.getName(), open.getComponent().getClassName());
        mainCtl.pause().stop();
        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class, open).setup();
        waitFor("the chat", () -> true);
        return chat;
    }

    /** What the app user hx sent to agents, as the agents' side of the relay holds it. */
    private static JSONArray inbox(String hx) {
        try {
            return relay("chat/agent_inbox?user=" + hx).getJSONArray("body");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** The next activity the screen started, past the runtime-permission request MainActivity makes at start. */
    static Intent waitStarted(Activity from) {
        Intent[] started = new Intent[1];
        waitFor("a started activity", () -> (started[0] = shadowOf(from).getNextStartedActivity()) != null
                && !PackageManager.ACTION_REQUEST_PERMISSIONS.equals(started[0].getAction()));
        return started[0];
    }

    /** A request to the server's chat relay: a GET, or a form POST when name/value pairs are given. */
    static JSONObject relay(String path, String... form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(HostSetup.server().baseUrl() + path).openConnection();
            if (form.length > 0) {
                StringBuilder b = new StringBuilder();
                for (int i = 0; i < form.length; i += 2) {
                    b.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
                }
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream os = c.getOutputStream()) {
                    os.write(b.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = c.getInputStream()) {
                return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
