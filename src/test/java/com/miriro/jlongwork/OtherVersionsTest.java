package com.miriro.jlongwork;

import static com.miriro.jlongwork.AppTest.itemCount;
import static com.miriro.jlongwork.AppTest.texts;
import static com.miriro.jlongwork.AppTest.waitFor;
import static com.miriro.jlongwork.AppTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.miriro.jlongwork.ui.activity.ContactsActivity;
import com.miriro.jlongwork.ui.activity.DiscoverTextActivity;
import com.miriro.jlongwork.ui.activity.DiscoverVideoActivity;
import com.miriro.jlongwork.ui.activity.EventActivity;
import com.miriro.jlongwork.ui.activity.FeedbackActivity;
import com.miriro.jlongwork.ui.activity.FeedbackDetailsActivity;
import com.miriro.jlongwork.ui.activity.FeedbackListActivity;
import com.miriro.jlongwork.ui.activity.FlashSaleActivity;
import com.miriro.jlongwork.ui.activity.GoodsDetailsActivity;
import com.miriro.jlongwork.ui.activity.MainActivity;
import com.miriro.jlongwork.ui.activity.NotifyActivity;
import com.miriro.jlongwork.ui.activity.OrderDetailsActivity;
import com.miriro.jlongwork.ui.activity.SearchAndResultActivity;
import com.miriro.jlongwork.ui.fragment.NewSearchFragment;
import com.miriro.jlongwork.ui.fragment.SearchFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Screens from other versions of the app that nothing in this one opens, each started as its host would start
 * it: an intent for an activity, a fragment in the activity that used to hold it. Run alone: mvn -q test -Dtest=OtherVersionsTest
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OtherVersionsTest {
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeActivities() {
        AppTest.close(opened);
        idle();
    }

    /** A new thread with text and an image (too short text refused), listed, opened, and answered. */
    @Test
    public void feedbackWithAnImageIsListedOpenedAndAnswered() throws Exception {
        AppTest.login("13800007035");
        FeedbackActivity feedback = start(FeedbackActivity.class);
        EditText content = feedback.findViewById(R.id.et_content);
        content.setText("太慢了");
        click(feedback.findViewById(R.id.btn_commit));
        assertEquals(feedback.getString(R.string.feedback_min_count), ShadowToast.getTextOfLatestToast());

        RecyclerView images = feedback.findViewById(R.id.rv_img);
        waitFor("the add-image cell", () -> withText(images, "+") != null);
        click(withText(images, "+"));
        Intent picker = shadowOf(feedback).getNextStartedActivity();
        assertNotNull("no picture picker", picker);
        shadowOf(feedback).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(photo(feedback)))));
        waitFor("the picked image", () -> ((TextView) feedback.findViewById(R.id.tv_img_count)).getText().toString().startsWith("1"));

        content.setText("商品详情页的图片加载太慢了");
        click(feedback.findViewById(R.id.btn_commit));
        waitFor("the sent feedback", () -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", content.getText().toString());
        String mine = fetch("api.php?a=opinion&a_sub=list&p=1&access_token=" + JLongApp.getToken());
        assertTrue(mine, mine.contains("商品详情页的图片加载太慢了") && mine.contains(HostSetup.server().baseUrl() + "upload/"));

        click(feedback.findViewById(R.id.rl_my_feedback));
        FeedbackListActivity list = next(feedback, FeedbackListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitFor("my feedback", () -> withText(rows, "商品详情页的图片加载太慢了") != null);
        assertTrue("the title has room", withText(rows, "商品详情页的图片加载太慢了").getWidth() > 0);
        click(withText(rows, "商品详情页的图片加载太慢了"));
        FeedbackDetailsActivity thread = next(list, FeedbackDetailsActivity.class);
        RecyclerView entries = thread.findViewById(R.id.recyclerView);
        waitFor("the thread", () -> itemCount(entries) >= 2);
        System.out.println("[feedback thread] " + String.join(" | ", texts(entries)));
        assertTrue(texts(entries).contains("商品详情页的图片加载太慢了"));

        click(thread.findViewById(R.id.tv_reply));
        assertTrue("the reply form shows", thread.findViewById(R.id.view_feedback_created).isShown());
        ((EditText) thread.findViewById(R.id.et_content)).setText("今天还是很慢，麻烦再看看");
        click(thread.findViewById(R.id.btn_commit));
        waitFor("the reply in the thread", () -> itemCount(entries) >= 3);
        waitFor("the reply shown", () -> texts(entries).contains("今天还是很慢，麻烦再看看"));
    }

    /** The user's notifications are listed, page 2 on scrolling to the end; the swipe menu deletes one, at the server too. */
    @Test
    public void notificationsAreListedAndDeleted() {
        AppTest.login("13800007036");
        for (int i = 1; i <= 11; i++) {
            HostSetup.server().notice("13800007036", "第" + i + "条通知");
        }
        NotifyActivity notify = start(NotifyActivity.class);
        RecyclerView rows = notify.findViewById(R.id.recyclerView);
        waitFor("page 1", () -> withText(rows, "第11条通知") != null);
        System.out.println("[notifications] " + String.join(" | ", texts(notify.getWindow().getDecorView())));
        toEnd(rows, "欢迎加入鲸龙优选");
        assertEquals("12 notices, no row twice", 13, itemCount(rows));
        int before = itemCount(rows);

        rows.scrollToPosition(0);
        idle();
        View row = rows.getChildAt(0);
        click(row.findViewById(R.id.right_menu));
        waitFor("the deletion", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before - 1, itemCount(rows));
        assertFalse(fetch("api.php?a=user_notice_list&a_sub=list&page=1&access_token=" + JLongApp.getToken()).contains("第11条通知"));
    }

    /** The event list, page 2 on scrolling to the end, opens its events. */
    @Test
    public void eventListOpensAnEvent() {
        EventActivity events = start(EventActivity.class);
        RecyclerView rows = events.findViewById(R.id.recyclerView);
        waitFor("the events", () -> withText(rows, "限时抢购 每天6场") != null);
        assertEquals("活动中心", ((TextView) events.findViewById(R.id.tv_title)).getText().toString());
        toEnd(rows, "新人专享");
        rows.scrollToPosition(0);
        idle();
        click(withText(rows, "限时抢购 每天6场"));
        next(events, FlashSaleActivity.class);
    }

    /** The old discover article page shows the post, its like count alone and 去购买 above the bar, and likes it for a logged-in user. */
    @Test
    public void oldDiscoverPagesShowThePostAndLikeIt() throws Exception {
        AppTest.login("13800007038");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiscoverTextActivity.class).putExtra("EXTRA_ID", "v4");
        DiscoverTextActivity text = build(DiscoverTextActivity.class, intent);
        waitFor("the post", () -> "不粘锅快手菜".contentEquals(((TextView) text.findViewById(R.id.tv_title)).getText()));
        View bar = (View) text.findViewById(R.id.tv_like).getParent();
        assertEquals("the heart and 260 alone", "[♡, 260]", texts(bar).toString());
        waitFor("the text", () -> ((TextView) text.findViewById(R.id.tv_content)).getText().length() > 0);
        ScrollView scroll = text.findViewById(R.id.scrollView);
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        idle();
        View buy = text.findViewById(R.id.tv_buy);
        int[] buyAt = new int[2], barAt = new int[2];
        buy.getLocationOnScreen(buyAt);
        bar.getLocationOnScreen(barAt);
        AppTest.screenshot(text.getWindow().getDecorView(), "discover_text");
        assertTrue("去购买 ends above the bar", buyAt[1] + buy.getHeight() <= barAt[1]);
        click(buy);
        assertEquals(GoodsDetailsActivity.class.getName(), shadowOf(text).getNextStartedActivity().getComponent().getClassName());
        click(text.findViewById(R.id.tv_like));
        waitFor("the like at the server", () -> fetch("api.php?a=app_faxian_v4&a_sub=is_love&aid=v4&access_token=" + JLongApp.getToken()).contains("\"sign\":\"ok\""));

        DiscoverVideoActivity video = build(DiscoverVideoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DiscoverVideoActivity.class).putExtra("EXTRA_ID", "v1"));
        waitFor("the video post", () -> withText(video.getWindow().getDecorView(), "一条裙子三种穿法") != null);
        assertTrue("去购买 shows", video.findViewById(R.id.tv_buy).isShown());
    }

    /** The old search tabs, hosted in the main screen as before, list types and goods, hot words and the coupon count. */
    @Test
    public void oldSearchTabsListTypesGoodsAndHotWords() {
        MainActivity main = main();
        SearchFragment types = new SearchFragment();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, types).commitNow();
        waitFor("the types and goods", () -> itemCount(types.getView().findViewById(R.id.rv_menu)) > 1
                && itemCount(types.getView().findViewById(R.id.rv_result)) > 1);
        System.out.println("[old search] " + String.join(" | ", texts(types.getView()).subList(0, 12)));

        NewSearchFragment hot = new NewSearchFragment();
        main.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, hot).commitNow();
        TextView count = hot.getView().findViewById(R.id.tv_count);
        waitFor("the coupon count", () -> count.getText().length() > 0);
        System.out.println("[new search] " + count.getText() + " | " + String.join(" | ", texts(hot.getView())));
        waitFor("the hot words", () -> withText(hot.getView(), "连衣裙") != null);
        click(withText(hot.getView(), "连衣裙"));
        assertEquals("连衣裙", next(main, SearchAndResultActivity.class).getIntent().getStringExtra("EXTRA_KEY"));
    }

    /** ContactsActivity and OrderDetailsActivity (empty in this version) open from an intent. */
    @Test
    public void emptyOldScreensOpen() {
        ContactsActivity contacts = start(ContactsActivity.class);
        assertNotNull(contacts.findViewById(R.id.rv_contacts));
        OrderDetailsActivity order = start(OrderDetailsActivity.class);
        assertFalse(order.isFinishing());
    }

    // ------------------------------------------------------------------ helpers

    private MainActivity main() {
        ActivityController<MainActivity> c = AppTest.startMain(true);
        opened.add(c);
        return c.get();
    }

    private <T extends Activity> T start(Class<T> type) {
        return build(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    private <T extends Activity> T build(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        idle();
        return c.get();
    }

    /** The activity of this class the given one started, created as the system would. */
    private <T extends Activity> T next(Activity from, Class<T> type) {
        idle();
        Intent found = null;
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) {
                found = i;
            }
        }
        assertNotNull("no " + type.getSimpleName() + " started from " + from.getClass().getSimpleName(), found);
        return build(type, found);
    }

    /** A picture as the picker hands it back: a compressed file in the app's cache. */
    private static LocalMedia photo(Activity activity) throws Exception {
        String file = AppTest.picture(activity);
        LocalMedia media = new LocalMedia();
        media.setPath(file);
        media.setCompressPath(file);
        media.setCompressed(true);
        media.setMimeType("image/jpeg");
        return media;
    }

    /** Scrolls the list to its end as a finger does, until a row with this text (from a later page) shows. */
    private static void toEnd(RecyclerView list, String text) {
        waitFor(text, () -> {
            list.scrollBy(0, 100_000);
            idle();
            return withText(list, text) != null;
        });
    }

    private static String fetch(String path) {
        try (InputStream in = new URL(HostSetup.server().baseUrl() + path).openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view (which must be shown) or its nearest clickable parent. */
    private static void click(View view) {
        assertNotNull(view);
        assertTrue(view + " not shown", view.isShown());
        View v = view;
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        idle();
    }
}
