package com.miriro.jlongwork;

import static com.miriro.jlongwork.AppTest.inDialog;
import static com.miriro.jlongwork.AppTest.itemCount;
import static com.miriro.jlongwork.AppTest.texts;
import static com.miriro.jlongwork.AppTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.miriro.jlongwork.entity.BaseData;
import com.miriro.jlongwork.entity.CalendarEvent;
import com.miriro.jlongwork.entity.Goods;
import com.miriro.jlongwork.ui.activity.MainActivity;
import com.miriro.jlongwork.ui.adapter.HomeGridAdapter;
import com.miriro.jlongwork.ui.adapter.HomeListAdapter;
import com.miriro.jlongwork.ui.fragment.HomeMainFragment;
import com.miriro.jlongwork.utils.OpenActHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

/** The home page from the program's start: feed, sale reminders, unread notices, clipboard keyword. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void homeFeedChainsSalesBannerIconsAndGoodsAndPagesToTheEnd() throws Exception {
        MainActivity main = AppTest.startMain(true).get();
        HomeMainFragment home = home(main);
        HomeListAdapter list = (HomeListAdapter) home.recyclerView.getAdapter();
        waitFor("the first goods page", () -> list.getDatas().size() > 3);
        List<Goods> goods = list.getDatas();
        assertEquals("item_ms", goods.get(0).getClick_type());
        assertEquals("item", goods.get(3).getClick_type());
        View view = home.getView();
        System.out.println("[home] " + texts(view));
        RecyclerView icons = view.findViewById(R.id.recyclerView1);
        androidx.viewpager.widget.ViewPager banner = (androidx.viewpager.widget.ViewPager) ((android.view.ViewGroup) view.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(14, ((HomeGridAdapter) icons.getAdapter()).getDatas().size());
        assertEquals(8, banner.getAdapter().getCount());

        // pages until the server's lastpage, whose end message then closes the list
        for (int i = 0; i < 6 && list.isLoadMore(); i++) {
            int before = goods.size();
            home.recyclerView.scrollBy(0, 100000);
            waitFor("the next page", () -> goods.size() > before || !list.isLoadMore());
        }
        assertEquals(3 + 28, goods.size());
        assertEquals("—— 已经到底啦 ——", list.getEndMsg());

        // pull-to-refresh starts the chain again from page 1
        refresh(home);
        waitFor("the reload", () -> goods.size() == 3 + 10);

        // the hot-category panel in MainActivity: opened by 消息, its items open their lists, 关闭 closes it
        View panel = main.findViewById(R.id.rl_classify);
        tap(view.findViewById(R.id.tv_message));
        assertEquals(View.VISIBLE, panel.getVisibility());
        RecyclerView hot = panel.findViewById(R.id.rv_result);
        waitFor("hot categories", () -> hot.getChildCount() > 1);
        System.out.println("[hot] " + texts(hot));
        tap(hot.getChildAt(0).findViewById(R.id.ll_content));
        assertEquals("type4", next(main).getStringExtra("EXTRA_CLICK_TYPE"));
        tap(panel.findViewById(R.id.tv_close));
        assertEquals(View.GONE, panel.getVisibility());

        // a banner, an icon and a goods row open what their click_type names
        tap(banner.getChildAt(0));
        assertEquals("com.miriro.jlongwork.ui.activity.FlashSaleActivity", next(main).getComponent().getClassName());
        tap((View) AppTest.withText(icons, "女装").getParent());
        Intent type4 = next(main);
        assertEquals("c1", type4.getStringExtra("EXTRA_CLICK_VALUE"));
        home.recyclerView.scrollToPosition(4);
        waitFor("row 4", () -> home.recyclerView.findViewHolderForAdapterPosition(4) != null);
        tap(home.recyclerView.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.rl_goods));
        Intent details = next(main);
        assertEquals(goods.get(3).getId(), details.getStringExtra("EXTRA_CLICK_VALUE"));
    }

    @Test
    public void remindMeWritesACalendarEventAndTappingAgainRemovesIt() {
        Robolectric.setupContentProvider(CalendarProvider.class, CalendarContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        MainActivity main = AppTest.startMain(true).get();
        HomeMainFragment home = home(main);
        HomeListAdapter list = (HomeListAdapter) home.recyclerView.getAdapter();
        waitFor("the home goods", () -> list.getDatas().size() > 3);
        int row = upcoming(list);
        Goods sale = (Goods) list.getDatas().get(row);
        assertEquals("提醒我", control(home, row).getText().toString());

        tap(control(home, row));
        waitFor("the reminded row", () -> "取消提醒".contentEquals(control(home, row).getText()));
        assertEquals(List.of("聚惠优选淘抢购开抢啦"), events(main));
        List<CalendarEvent> rows = home.dao.loadAll();
        assertEquals(1, rows.size());
        assertEquals(sale.getItemid(), rows.get(0).getBeanId());
        assertEquals("HOME", rows.get(0).getType());

        refresh(home);
        waitFor("the reload", () -> list.getDatas().get(row) != sale);
        assertEquals("取消提醒", control(home, row).getText().toString());

        tap(control(home, row));
        waitFor("the cleared row", () -> "提醒我".contentEquals(control(home, row).getText()));
        assertEquals("已取消提醒", ShadowToast.getTextOfLatestToast());
        assertTrue(events(main).isEmpty());
        assertTrue(home.dao.loadAll().isEmpty());
    }

    @Test
    public void remindMeWithoutCalendarPermissionWritesNothing() {
        Robolectric.setupContentProvider(CalendarProvider.class, CalendarContract.AUTHORITY);
        MainActivity main = AppTest.startMain(true).get();
        HomeMainFragment home = home(main);
        HomeListAdapter list = (HomeListAdapter) home.recyclerView.getAdapter();
        waitFor("the home goods", () -> list.getDatas().size() > 3);
        int row = upcoming(list);
        tap(control(home, row));
        waitFor("the toast", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请允许访问日历后再设置提醒", ShadowToast.getTextOfLatestToast());
        assertEquals("提醒我", control(home, row).getText().toString());
        assertTrue(home.dao.loadAll().isEmpty());
    }

    @Test
    public void unreadNoticeCountShowsAfterLoginAndHidesAtZero() {
        MainActivity main = AppTest.startMain(true).get();
        HomeMainFragment home = home(main);
        TextView count = home.getView().findViewById(R.id.tv_notify_count);
        waitFor("the home goods", () -> itemCount(home.recyclerView) > 3);
        assertEquals(View.GONE, count.getVisibility());

        AppTest.login("13800002001");
        // the server greets a new user with one notice, unread
        waitFor("the unread count", () -> count.getVisibility() == View.VISIBLE);
        assertEquals("1", count.getText().toString());

        // the notices are read on the server's H5 page, which then raises notice_remind through the JS bridge
        readNotices(JLongApp.getToken());
        BaseData remind = new BaseData();
        remind.setClick_type("exec_fun");
        remind.setClick_value("notice_remind");
        OpenActHelper.getInstance(main).openAct(remind);
        waitFor("the count to go", () -> count.getVisibility() == View.GONE);
    }

    @Test
    public void clipboardGoodsAndKeywordAreOfferedWhenTheAppComesBack() {
        ActivityController<MainActivity> controller = AppTest.startMain(true);
        MainActivity main = controller.get();
        ClipboardManager clip = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);

        // a goods' Taobao code: the goods dialog, its button opens the goods; the server has the clipboard cleared
        toFront(controller, clip, "【淘宝】法式方领泡泡袖连衣裙 点击链接");
        waitFor("the goods dialog", () -> inDialog("检测到商品") != null);
        assertNotNull(inDialog("法式方领泡泡袖连衣裙"));
        tap(inDialog("查看商品"));
        assertEquals("item", next(main).getStringExtra("EXTRA_CLICK_TYPE"));
        assertEquals("", clip.getPrimaryClip().getItemAt(0).getText().toString());

        // a plain word: the search dialog, its button opens the search
        toFront(controller, clip, "碎花裙");
        waitFor("the search dialog", () -> inDialog("是否要搜索") != null);
        tap(inDialog("搜索"));
        assertEquals("碎花裙", next(main).getStringExtra("EXTRA_KEY"));

        // the same word again: the server said same_next_show=0, so it is not asked about again
        toFront(controller, clip, "碎花裙");
        settle();
        assertNull(inDialog("是否要搜索"));
    }

    // ---------------------------------------------------------------- helpers

    /** Lets the main looper run for a second of real time, long enough for any request to answer. */
    private static void settle() {
        long end = System.nanoTime() + 1_000_000_000L;
        AppTest.waitFor("a second", () -> System.nanoTime() > end);
    }

    private static void readNotices(String token) {
        try (java.io.InputStream in = new java.net.URL(HostSetup.server().baseUrl()
                + "api.php?a=user_notice_list&a_sub=list&p=1&access_token=" + token).openStream()) {
            in.readAllBytes();
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    private static void toFront(ActivityController<MainActivity> controller, ClipboardManager clip, String text) {
        controller.pause().stop();
        clip.setPrimaryClip(ClipData.newPlainText("text", text));
        controller.restart().resume();
    }

    /** A user's tap: the click, then the main looper runs (ButterKnife takes further clicks only after that). */
    private static void tap(View view) {
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static HomeMainFragment home(MainActivity main) {
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeMainFragment) {
                return (HomeMainFragment) f;
            }
        }
        throw new AssertionError("no home page");
    }

    private static Intent next(MainActivity main) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue("nothing started", intent != null);
        return intent;
    }

    /** The first flash-sale row that has not started. */
    private static int upcoming(HomeListAdapter list) {
        for (int i = 0; i < list.getDatas().size(); i++) {
            Goods g = (Goods) list.getDatas().get(i);
            if ("1".equals(g.getIs_hd_ms()) && "未开始".equals(g.getHd_ms_list().getStatus())) {
                return i;
            }
        }
        throw new AssertionError("no upcoming sale");
    }

    private static TextView control(HomeMainFragment home, int row) {
        home.recyclerView.scrollToPosition(row + 1);
        waitFor("row " + row, () -> home.recyclerView.findViewHolderForAdapterPosition(row + 1) != null);
        RecyclerView.ViewHolder holder = home.recyclerView.findViewHolderForAdapterPosition(row + 1);
        return holder.itemView.findViewById(R.id.tv_ms_control);
    }

    /** Pull-to-refresh as the gesture ends it: the layout's refresh listener. */
    private static void refresh(HomeMainFragment home) throws RuntimeException {
        try {
            Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
            f.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) f.get(home.getView().findViewById(R.id.swipeRefreshLayout))).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    private static List<String> events(MainActivity main) {
        List<String> titles = new java.util.ArrayList<>();
        try (Cursor c = main.getContentResolver().query(CalendarContract.Events.CONTENT_URI, new String[]{CalendarContract.Events.TITLE}, null, null, null)) {
            while (c.moveToNext()) {
                titles.add(c.getString(0));
            }
        }
        return titles;
    }

    /**
     * The device's calendar provider, supplied by the host: the calendars, events and reminders tables (the columns
     * the platform's CalendarContract names) in an in-memory SQLite database; URIs ending in an id address one row.
     */
    public static class CalendarProvider extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE calendars (_id INTEGER PRIMARY KEY AUTOINCREMENT, name, account_name, account_type,"
                    + " calendar_displayName, visible, calendar_color, calendar_access_level, sync_events,"
                    + " calendar_timezone, ownerAccount, canOrganizerRespond)");
            db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY AUTOINCREMENT, calendar_id, title, description,"
                    + " dtstart, dtend, hasAlarm, eventTimezone)");
            db.execSQL("CREATE TABLE reminders (_id INTEGER PRIMARY KEY AUTOINCREMENT, event_id, minutes, method)");
            return true;
        }

        private static String table(Uri uri) {
            return uri.getPathSegments().get(0);
        }

        private static String where(Uri uri, String selection) {
            return uri.getPathSegments().size() > 1 ? "_id = " + ContentUris.parseId(uri) : selection;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return db.query(table(uri), projection, where(uri, selection), uri.getPathSegments().size() > 1 ? null : args, null, null, order);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            long id = db.insertOrThrow(table(uri), null, values);
            return ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), id);
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return db.delete(table(uri), where(uri, selection), uri.getPathSegments().size() > 1 ? null : args);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return db.update(table(uri), values, where(uri, selection), uri.getPathSegments().size() > 1 ? null : args);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }
}
