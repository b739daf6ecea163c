package com.miriro.jlongwork;

import static com.miriro.jlongwork.AppTest.find;
import static com.miriro.jlongwork.AppTest.texts;
import static com.miriro.jlongwork.AppTest.waitFor;
import static com.miriro.jlongwork.AppTest.withText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.hyphenate.chat.ChatClient;
import com.miriro.jlongwork.ui.activity.ChatActivity;
import com.miriro.jlongwork.ui.activity.MainActivity;
import com.miriro.jlongwork.ui.activity.SearchAndResultActivity;
import com.miriro.jlongwork.ui.fragment.HomeMainFragment;
import com.miriro.jlongwork.ui.fragment.MineFragment;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;


/**
 * The working stand-ins doing their work inside the app's own screens: LiveEventBus carrying the Mine menu's
 * "contact service" event to MainActivity, which opens the chat, and the home page's Banner auto-playing and
 * reporting a tap on the right item. The chat carrying messages both ways through the server's relay is
 * ChatMineTest.chatWithAnAgentCarriesMessagesBothWaysAndBadgesUnread.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class StandInsTest {

    @Test
    public void eventBusTakesTheMineMenusContactServiceToTheChat() {
        ActivityController<MainActivity> mainCtl = AppTest.startMain(true);
        MainActivity main = mainCtl.get();
        AppTest.login("13800006101");
        String hx = JLongApp.getUserInfo().getHx_user();
        waitFor("the chat login", () -> hx.equals(ChatClient.getInstance().currentUserName()));
        main.gotoPage(4);
        View mine = fragment(main, MineFragment.class).getView();
        waitFor("the server's menu", () -> texts(mine).contains("联系客服"));

        // exec_fun open_kefu posts H5_EVENT; MainActivity's observer has the customer-service tab open its first chat.
        click(mine, "联系客服");
        Intent started = ChatMineTest.waitStarted(main);
        assertEquals(ChatActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("售前客服 小鲸", started.getStringExtra("extra_title_name"));
        mainCtl.pause().stop().destroy();
    }

    @Test
    public void bannerReportsTheTappedItem() {
        ActivityController<MainActivity> mainCtl = AppTest.startMain(true);
        MainActivity main = mainCtl.get();
        View home = fragment(main, HomeMainFragment.class).getView();
        Banner banner = find(home, Banner.class);
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        waitFor("the server's banners", () -> pages.getAdapter() != null && pages.getAdapter().getCount() == 8);
        assertEquals(0, pages.getCurrentItem());


        // The fifth banner (keyword 连衣裙) tapped in its middle opens the search for its keyword.
        pages.setCurrentItem(4, false);
        waitFor("the fifth banner", () -> pages.getCurrentItem() == 4);
        tap(banner);
        Intent started = ChatMineTest.waitStarted(main);
        assertEquals(SearchAndResultActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("连衣裙", started.getStringExtra(SearchAndResultActivity.EXTRA_KEY));
        mainCtl.pause().stop().destroy();
    }

    private static void tap(View view) {
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        waitFor("the tap", () -> true);
    }

    private static void click(View root, String text) {
        View view = withText(root, text);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        waitFor("the click", () -> true);
    }

    private static <T extends Fragment> T fragment(MainActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
