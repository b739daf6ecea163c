package com.miriro.jlongwork;

import static com.miriro.jlongwork.AppTest.inDialog;
import static com.miriro.jlongwork.AppTest.texts;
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
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.miriro.jlongwork.ui.activity.AddAddressActivity;
import com.miriro.jlongwork.ui.activity.MainActivity;
import com.miriro.jlongwork.ui.activity.PayActivity;
import com.miriro.jlongwork.ui.activity.PrizeDetailsActivity;
import com.miriro.jlongwork.ui.activity.YGongActivity;
import com.miriro.jlongwork.ui.adapter.BaseRecycleAdapter;
import com.miriro.jlongwork.utils.SharedPreHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** The one-yuan lottery from the home icon: browse, join after login, pay from the balance, my orders. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LotteryTest {

    @Test
    public void joinsAPrizeFromTheHomeIconAndPaysFromTheBalance() {
        String phone = "13800052301";
        YGongActivity yg = (YGongActivity) FeaturesTest.fromHomeIcon("一元抽奖");
        // logged out as Settings does it while the lottery is open: the login below must hold
        JLongApp.clearUserInfo();
        RecyclerView products = listIn(page(yg, 0));
        waitFor("the products", () -> datas(products).size() == 4);
        waitFor("the ticker", () -> texts(page(yg, 0)).stream().anyMatch(t -> t.endsWith("刚刚参与抽奖")));

        PrizeDetailsActivity details = details(yg, "降噪蓝牙耳机 一元抽");
        List<String> shown = texts(details.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("降噪蓝牙耳机 一元抽 活动中", "满100人次即开奖，奖品为全新降噪蓝牙耳机一副")));
        waitFor("the recent buyers", () -> datas(details.findViewById(R.id.recyclerView)).size() > 0);
        Intent rules = FeaturesTest.openIntent(details, details.findViewById(R.id.btn_rule));
        assertTrue(rules.getStringExtra("EXTRA_URL").endsWith("article2.php?aid=38"));

        // joining asks for a login first, then goes on to the payment
        tap(details.findViewById(R.id.btn_buy));
        loginInDialog(phone);
        ActivityController<PayActivity> payScreen = controller(details, PayActivity.class);
        PayActivity pay = payScreen.get();
        assertEquals("¥100.00", ((TextView) pay.findViewById(R.id.tv_balance)).getText().toString());
        assertEquals(View.VISIBLE, pay.findViewById(R.id.tv_no_address).getVisibility());

        AddAddressActivity address = open(pay, pay.findViewById(R.id.tv_no_address), AddAddressActivity.class);
        fillAddress(address, "张三", "13900001111", "详细地址 1号");
        tap(address.findViewById(R.id.btn_sure));
        assertTrue(address.isFinishing());
        payScreen.pause().resume();
        assertTrue(texts(pay.getWindow().getDecorView()).containsAll(List.of("收货人:张三", "13900001111", "收货地址:河北省 石家庄市 长安区 详细地址 1号")));

        tap(pay.findViewById(R.id.btn_add));
        tap(pay.findViewById(R.id.btn_add));
        tap(pay.findViewById(R.id.btn_pay));
        waitFor("the codes", () -> inDialog("确定") != null);
        List<String> codes = codes(inDialog("确定"));
        assertEquals(3, codes.size());

        // closing the codes returns to the details, which now show the codes and the buyer list has them
        tap(inDialog("确定"));
        assertTrue(pay.isFinishing());
        shadowOf(details).receiveResult(payScreen.getIntent(), shadowOf(pay).getResultCode(), null);
        waitFor("the joined details", () -> details.findViewById(R.id.btn_look).getVisibility() == View.VISIBLE);
        tap(details.findViewById(R.id.btn_look));
        assertEquals(codes, codes(inDialog("确定")));
        tap(inDialog("确定"));

        Activity buyers = open(details, details.findViewById(R.id.touch_buyer), com.miriro.jlongwork.ui.activity.BuyerListActivity.class);
        waitFor("the buyers", () -> texts(buyers.getWindow().getDecorView()).contains("138****2301"));
        List<String> listed = texts(buyers.getWindow().getDecorView());
        assertEquals("拥有 3 个抽奖码", listed.get(listed.indexOf("138****2301") + 1));

        // the balance the server took the entries from, and the entry under 活动中 in the my tab
        View my = page(yg, 1);
        waitFor("the refreshed balance", () -> texts(my).contains("红包余额 ¥97.00"));
        TabLayout tabs = my.findViewById(R.id.tabLayout);
        tabs.getTabAt(1).select();
        RecyclerView orders = listIn(my);
        waitFor("my entries", () -> datas(orders).size() == 1);
        View entry = rowOf(orders, "降噪蓝牙耳机 一元抽");
        assertNotNull(AppTest.withText(entry, "已支付"));
        PrizeDetailsActivity again = open(yg, entry, PrizeDetailsActivity.class);
        assertEquals("p1", again.getIntent().getStringExtra(PrizeDetailsActivity.EXTRA_DATA));
    }

    @Test
    public void payKeepsTheCountInBoundsAndRefusesAShortBalanceOrAMissingAddress() {
        String phone = "13800052302";
        HostSetup.server().setBalance(phone, "2.00");
        MainActivity main = AppTest.startMain(true).get();
        AppTest.login(phone);
        YGongActivity yg = (YGongActivity) FeaturesTest.fromHomeIcon(main, "一元抽奖");
        ActivityController<PayActivity> payScreen = join(details(yg, "降噪蓝牙耳机 一元抽"));
        PayActivity pay = payScreen.get();
        TextView count = pay.findViewById(R.id.tv_count);

        // the count stays within 1..max_count
        tap(pay.findViewById(R.id.btn_sub));
        assertEquals("受不了了，不能再少了！", ShadowToast.getTextOfLatestToast());
        assertEquals("1", count.getText().toString());
        for (int i = 0; i < 20; i++) {
            tap(pay.findViewById(R.id.btn_add));
        }
        assertEquals("最多只能购买20份哦！", ShadowToast.getTextOfLatestToast());
        assertEquals("20", count.getText().toString());
        assertEquals("¥20.0", ((TextView) pay.findViewById(R.id.tv_total_money)).getText().toString());

        // 3 entries cost more than the 2.00 balance; 2 pass that check but need an address
        while (!"3".contentEquals(count.getText())) {
            tap(pay.findViewById(R.id.btn_sub));
        }
        tap(pay.findViewById(R.id.btn_pay));
        assertEquals("您的红包余额不足！", ShadowToast.getTextOfLatestToast());
        tap(pay.findViewById(R.id.btn_sub));
        tap(pay.findViewById(R.id.btn_pay));
        assertEquals("请先添加收货地址！", ShadowToast.getTextOfLatestToast());
        assertNull(inDialog("确定"));

        // an address with an empty field is refused and not stored
        AddAddressActivity address = open(pay, pay.findViewById(R.id.tv_no_address), AddAddressActivity.class);
        fillAddress(address, "李四", "", "幸福路 2号");
        tap(address.findViewById(R.id.btn_sure));
        assertEquals("请先完善收货信息！", ShadowToast.getTextOfLatestToast());
        assertFalse(address.isFinishing());
        ((EditText) address.findViewById(R.id.et_phone)).setText("13900002222");
        tap(address.findViewById(R.id.btn_sure));
        assertTrue(address.isFinishing());
        payScreen.pause().resume();

        // the whole balance pays for 2 entries
        tap(pay.findViewById(R.id.btn_pay));
        waitFor("the codes", () -> inDialog("确定") != null);
        assertEquals(2, codes(inDialog("确定")).size());
        tap(inDialog("确定"));
        waitFor("the spent balance", () -> texts(page(yg, 1)).contains("红包余额 ¥0.00"));
    }

    @Test
    public void theLastEntriesDrawTheWinnerAndMyEntryMovesToItsStatusGroup() {
        String phone = "13800052303";
        MainActivity main = AppTest.startMain(true).get();
        AppTest.login(phone);
        SharedPreHelper prefs = SharedPreHelper.getInstance(main);
        prefs.put("KEY_RECEIVER", "王五");
        prefs.put("KEY_PHONE", "13900003333");
        prefs.put("KEY_AREAR", "北京市 北京市 海淀区");
        prefs.put("KEY_ADDRESS", "中关村 3号");
        YGongActivity yg = (YGongActivity) FeaturesTest.fromHomeIcon(main, "一元抽奖");
        PrizeDetailsActivity details = details(yg, "超薄充电宝 一元抽");
        ActivityController<PayActivity> payScreen = join(details);
        PayActivity pay = payScreen.get();

        // buys what is left of the 50 entries
        String progress = ((TextView) pay.findViewById(R.id.tv_rule)).getText().toString();
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("开奖进度 (\\d+) / (\\d+)").matcher(progress);
        assertTrue(progress, m.find());
        int left = Integer.parseInt(m.group(2)) - Integer.parseInt(m.group(1));
        for (int i = 1; i < left; i++) {
            tap(pay.findViewById(R.id.btn_add));
        }
        tap(pay.findViewById(R.id.btn_pay));
        waitFor("the codes", () -> inDialog("确定") != null);
        List<String> mine = codes(inDialog("确定"));
        assertEquals(left, mine.size());
        tap(inDialog("确定"));

        // the details now show the drawn number, and my entry sits under 已中奖 or 已失效 accordingly
        shadowOf(details).receiveResult(payScreen.getIntent(), shadowOf(pay).getResultCode(), null);
        TextView lucky = details.findViewById(R.id.tv_lucky_num);
        waitFor("the draw", () -> lucky.isShown() && lucky.getText().length() == 8);
        boolean won = mine.contains(lucky.getText().toString());
        View my = page(yg, 1);
        TabLayout tabs = my.findViewById(R.id.tabLayout);
        tabs.getTabAt(won ? 0 : 2).select();
        RecyclerView orders = listIn(my);
        waitFor("my entry", () -> datas(orders).size() == 1);
        assertNotNull(AppTest.withText(rowOf(orders, "超薄充电宝 一元抽"), won ? "待发货" : "未中奖"));
        tabs.getTabAt(1).select();
        waitFor("no entry left 活动中", () -> datas(orders).isEmpty());
    }

    // ---- helpers

    /** Opens the product's details from the home tab, once they have loaded. */
    static PrizeDetailsActivity details(YGongActivity yg, String title) {
        RecyclerView products = listIn(page(yg, 0));
        waitFor("the products", () -> datas(products).size() == 4);
        PrizeDetailsActivity details = open(yg, rowOf(products, title), PrizeDetailsActivity.class);
        TextView desc = details.findViewById(R.id.tv_desc);
        waitFor("the details", () -> desc.getText().length() > 0);
        return details;
    }

    /** Taps 参与抽奖 (logged in) and starts the payment screen it asks for. */
    static ActivityController<PayActivity> join(PrizeDetailsActivity details) {
        tap(details.findViewById(R.id.btn_buy));
        return controller(details, PayActivity.class);
    }

    /** The lottery codes a DialogPSubIds shows. */
    static List<String> codes(View inDialog) {
        List<String> out = new java.util.ArrayList<>();
        for (String t : texts(inDialog.getRootView())) {
            if (t.matches("\\d{8}")) {
                out.add(t);
            }
        }
        return out;
    }

    /** The view of the lottery's tab i (0 home, 1 my). */
    static View page(YGongActivity yg, int i) {
        return yg.getSupportFragmentManager().getFragments().get(i).getView();
    }

    static RecyclerView listIn(View root) {
        return root.findViewById(R.id.recyclerView);
    }

    static List<?> datas(RecyclerView list) {
        return ((BaseRecycleAdapter) list.getAdapter()).getDatas();
    }

    /** The row view of the list showing this text, scrolled into view. */
    static View rowOf(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            int position = i;
            list.scrollToPosition(position);
            waitFor("row " + position, () -> {
                settle();
                return list.findViewHolderForAdapterPosition(position) != null;
            });
            View row = list.findViewHolderForAdapterPosition(position).itemView;
            if (AppTest.withText(row, text) != null) {
                return row;
            }
        }
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    /** Taps the view and starts the activity it asked for. */
    static <T extends Activity> T open(Activity from, View view, Class<T> type) {
        tap(view);
        return started(from, type);
    }

    static <T extends Activity> T started(Activity from, Class<T> type) {
        return controller(from, type).get();
    }

    static <T extends Activity> ActivityController<T> controller(Activity from, Class<T> type) {
        waitFor("the start of " + type.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** A user's tap on the view (or its clickable parent); ButterKnife's click guard lets one click through per main-loop turn. */
    static void tap(View view) {
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        settle();
        assertTrue(view.performClick());
        settle();
    }

    /** Runs the main loop a frame on, so pending layouts happen. */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Logs in through the LoginDialog on screen, as the user does. */
    static void loginInDialog(String phone) {
        Dialog login = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.et_phone) != null) {
                login = d;
            }
        }
        assertNotNull("the login dialog", login);
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        tap(login.findViewById(R.id.tv_get_code));
        waitFor("the code", () -> HostSetup.server().lastSms(phone) != null);
        ((EditText) login.findViewById(R.id.et_code)).setText(HostSetup.server().lastSms(phone));
        tap(login.findViewById(R.id.tv_login));
        Dialog shown = login;
        waitFor("the login", () -> !shown.isShowing() && JLongApp.getUserInfo() != null);
    }

    /** Types the fields and picks 河北省 石家庄市 长安区 in the city picker. */
    static void fillAddress(AddAddressActivity address, String name, String phone, String details) {
        ((EditText) address.findViewById(R.id.et_name)).setText(name);
        ((EditText) address.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) address.findViewById(R.id.tv_details)).setText(details);
        tap(address.findViewById(R.id.et_area));
        Dialog picker = ShadowDialog.getLatestDialog();
        for (String place : new String[]{"河北省", "石家庄市", "长安区"}) {
            ListView names = listView(picker.getWindow().getDecorView());
            for (int i = 0; i < names.getAdapter().getCount(); i++) {
                if (place.equals(names.getAdapter().getItem(i))) {
                    names.performItemClick(null, i, i);
                }
            }
        }
        tap(AppTest.withText(picker.getWindow().getDecorView(), "确定"));
        assertEquals("河北省 石家庄市 长安区", ((EditText) address.findViewById(R.id.et_area)).getText().toString());
    }

    static ListView listView(View root) {
        if (root instanceof ListView) {
            return (ListView) root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                ListView found = listView(((android.view.ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
