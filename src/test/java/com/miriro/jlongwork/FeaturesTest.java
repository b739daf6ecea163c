package com.miriro.jlongwork;

import static com.miriro.jlongwork.AppTest.inDialog;
import static com.miriro.jlongwork.AppTest.texts;
import static com.miriro.jlongwork.AppTest.waitFor;
import static com.miriro.jlongwork.AppTest.withText;
import static com.miriro.jlongwork.LotteryTest.open;
import static com.miriro.jlongwork.LotteryTest.rowOf;
import static com.miriro.jlongwork.LotteryTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.SystemClock;
import android.provider.CalendarContract;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.tabs.TabLayout;
import com.miriro.jlongwork.entity.CalendarEvent;
import com.miriro.jlongwork.entity.GroupRecBean;
import com.miriro.jlongwork.ui.activity.FlashSaleActivity;
import com.miriro.jlongwork.ui.activity.GoodsDetailsActivity;
import com.miriro.jlongwork.ui.activity.GroupRecommendActivity;
import com.miriro.jlongwork.ui.activity.MainActivity;
import com.miriro.jlongwork.ui.activity.ShareAppActivity;
import com.miriro.jlongwork.ui.activity.TelRechargeActivity;
import com.miriro.jlongwork.ui.activity.ZSZActivity;
import com.miriro.jlongwork.ui.adapter.BaseRecycleAdapter;
import com.miriro.jlongwork.ui.fragment.FlashSaleFragment;
import com.miriro.jlongwork.ui.widget.photoview.ShowImageActivity;
import com.miriro.jlongwork.utils.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;

/** The screens the server's exec_fun values open from the home icons. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeaturesTest {

    @Test
    public void flashSaleHasATabPerSlotOpensAStartedItemAndRemindsOfAComingOne() {
        Robolectric.setupContentProvider(HomeTest.CalendarProvider.class, CalendarContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        FlashSaleActivity sale = (FlashSaleActivity) fromHomeIcon("限时抢购");
        TabLayout tabs = sale.findViewById(R.id.tabLayout);
        waitFor("the slots", () -> tabs.getTabCount() == 6);
        String[] slots = {"08:00", "10:00", "12:00", "15:00", "20:00", "22:00"};
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY), current = 0;
        for (int i = 0; i < slots.length; i++) {
            assertEquals(slots[i], ((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tv_time)).getText().toString());
            if (hour >= Integer.parseInt(slots[i].substring(0, 2))) {
                current = i;
            }
        }
        // the tab of the slot now on sale is the one selected
        assertEquals(current, tabs.getSelectedTabPosition());

        // each slot lists its two goods with the sold progress, and the end of the list
        tap(tabs.getTabAt(0).view);
        FlashSaleFragment first = slot(sale, 0);
        RecyclerView firstList = first.getView().findViewById(R.id.rv_result);
        waitFor("the 08:00 goods", () -> datas(firstList).size() == 2);
        assertEquals("—— 已经到底啦 ——", ((BaseRecycleAdapter) firstList.getAdapter()).getEndMsg());

        if (hour >= 8) {
            View row = rowOf(firstList, "纯棉短袖T恤女宽松百搭上衣");
            assertEquals(View.VISIBLE, row.findViewById(R.id.progress).getVisibility());
            Intent goods = openIntent(sale, withText(row, "去抢购"));
            assertEquals(GoodsDetailsActivity.class.getName(), goods.getComponent().getClassName());
            assertEquals("1003", goods.getStringExtra("EXTRA_CLICK_VALUE"));
        }
        if (hour < 22) {
            tabs.getTabAt(5).select();
            RecyclerView lastList = slot(sale, 5).getView().findViewById(R.id.rv_result);
            waitFor("the 22:00 goods", () -> datas(lastList).size() == 2);
            View row = rowOf(lastList, "轻便透气跑步鞋男女同款");
            assertNotNull(withText(row, "今天22点开抢"));
            tap(withText(row, "提醒我"));
            waitFor("the reminder", () -> withText(rowOf(lastList, "轻便透气跑步鞋男女同款"), "取消提醒") != null);
            List<CalendarEvent> reminders = slot(sale, 5).dao.loadAll();
            assertEquals(1, reminders.size());
            assertEquals("FLASH", reminders.get(0).getType());
        }
    }

    @Test
    public void curatedDealsShowTheHeaderAndPageThroughTheGridToTheEnd() {
        ZSZActivity zsz = (ZSZActivity) fromHomeIcon("值得买");
        RecyclerView grid = zsz.findViewById(R.id.recyclerView);
        waitFor("the first page", () -> grid.getAdapter() != null && datas(grid).size() == 10);
        assertEquals("值得买", text(zsz, R.id.tv_title));
        assertNotNull(grid.findViewById(R.id.image));
        assertNotNull(withText(grid, "今日好物推荐"));
        assertTrue(((BaseRecycleAdapter) grid.getAdapter()).isLoadMore());

        grid.scrollBy(0, 100000);
        waitFor("the second page", () -> datas(grid).size() == 11);
        assertEquals("—— 已经到底啦 ——", ((BaseRecycleAdapter) grid.getAdapter()).getEndMsg());

        grid.scrollToPosition(0);
        Intent goods = openIntent(zsz, rowOf(grid, "碎花雪纺连衣裙女夏季新款收腰显瘦").findViewById(R.id.rl_content));
        assertEquals(GoodsDetailsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("1001", goods.getStringExtra("EXTRA_CLICK_VALUE"));
    }

    @Test
    public void groupFeedShowsThePostsTheViewerPagesTheirPicturesAndOlderPostsFollow() {
        ActivityController<? extends Activity> screen = homeIconScreen(AppTest.startMain(true).get(), "群主推荐");
        GroupRecommendActivity group = (GroupRecommendActivity) screen.get();
        RecyclerView feed = group.findViewById(R.id.recyclerView);
        waitFor("the latest posts", () -> datas(feed).size() == 10);
        assertTrue(texts(feed).contains("群主小鲸"));

        // a goods post opens the goods
        Intent goods = openIntent(group, withText(lastRowOf(feed, "今晚最后一波：丝绒口红29元"), "今晚最后一波：丝绒口红29元"));
        assertEquals(GoodsDetailsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("1011", goods.getStringExtra("EXTRA_CLICK_VALUE"));

        // a picture opens the viewer over the pictures of the posts loaded so far
        Intent viewerIntent = openIntent(group, picture(lastRowOf(feed, "降噪蓝牙耳机券后99")));
        screen.pause().stop();
        ShowImageActivity viewer = Robolectric.buildActivity(ShowImageActivity.class, viewerIntent).setup().get();
        assertEquals("2/6", text(viewer, R.id.tv_page));
        ViewPager pages = viewer.findViewById(R.id.viewPager);
        pages.setCurrentItem(0);
        assertEquals("1/6", text(viewer, R.id.tv_page));

        // closing it on the first picture brings the feed back there, which then loads the older posts
        viewer.finishActivity();
        LotteryTest.settle();
        screen.restart().resume();
        waitFor("the older posts", () -> datas(feed).size() >= 14);
        assertEquals(14, datas(feed).size());
        assertEquals("——— 暂无更多消息 ———", ((BaseRecycleAdapter) feed.getAdapter()).getEndMsg());
        assertEquals("1", ((GroupRecBean) datas(feed).get(0)).getId());
        assertTrue(texts(feed).contains("10点限时抢购马上开始，点我进入"));
    }

    @Test
    public void phoneRechargeShowsTheDevicesNumberAndTheServersAmounts() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        MainActivity main = AppTest.startMain(true).get();
        shadowOf((TelephonyManager) main.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("+8613912345678");
        TelRechargeActivity tel = (TelRechargeActivity) fromHomeIcon(main, "话费充值");
        RecyclerView amounts = tel.findViewById(R.id.rv_money);
        waitFor("the amounts", () -> datas(amounts).size() == 6);
        assertEquals("13912345678", text(tel, R.id.et_tel));
        assertEquals("（默认号码）江西移动", text(tel, R.id.tv_tel));
        List<String> shown = texts(amounts);
        assertTrue(shown.toString(), shown.containsAll(List.of("10元", "9.80元", "200元", "196.00元")));
    }

    // ---- helpers

    /** Starts the app, taps the home icon with this label and starts the screen it asked for. */
    static Activity fromHomeIcon(String label) {
        return fromHomeIcon(AppTest.startMain(true).get(), label);
    }

    static Activity fromHomeIcon(MainActivity main, String label) {
        return homeIconScreen(main, label).get();
    }

    static ActivityController<? extends Activity> homeIconScreen(MainActivity main, String label) {
        RecyclerView grid = main.findViewById(R.id.recyclerView1);
        waitFor("the home icons", () -> grid.getAdapter() != null && datas(grid).size() > 10);
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the start asked for before (services and the like)
        }
        Intent intent = openIntent(main, rowOf(grid, label).findViewById(R.id.ll_content));
        return Robolectric.buildActivity(activityClass(intent), intent).setup();
    }

    /** Taps the view and returns the activity start it asked for. */
    static Intent openIntent(Activity from, View view) {
        tap(view);
        waitFor("a screen's start", () -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The row showing this text, looked for from the end of the list up (the group feed loads older posts at its top). */
    static View lastRowOf(RecyclerView list, String text) {
        for (int i = list.getAdapter().getItemCount() - 1; i >= 0; i--) {
            int position = i;
            list.scrollToPosition(position);
            waitFor("row " + position, () -> {
                LotteryTest.settle();
                return list.findViewHolderForAdapterPosition(position) != null;
            });
            View row = list.findViewHolderForAdapterPosition(position).itemView;
            if (withText(row, text) != null) {
                return row;
            }
        }
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    /** The text view under root whose text starts so. */
    static View withTextStarting(View root, String start) {
        if (root instanceof TextView && ((TextView) root).getText().toString().startsWith(start)) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View found = withTextStarting(((android.view.ViewGroup) root).getChildAt(i), start);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The picture bubble of a group post. */
    static View picture(View post) {
        LinearLayout bubbles = post.findViewById(R.id.ll_msg);
        for (int i = 0; i < bubbles.getChildCount(); i++) {
            if (bubbles.getChildAt(i) instanceof SimpleDraweeView) {
                return bubbles.getChildAt(i);
            }
        }
        throw new AssertionError("no picture");
    }

    static FlashSaleFragment slot(FlashSaleActivity sale, int i) {
        ViewPager pager = sale.findViewById(R.id.viewPager);
        return (FlashSaleFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
    }

    static List<?> datas(RecyclerView list) {
        return ((BaseRecycleAdapter) list.getAdapter()).getDatas();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
