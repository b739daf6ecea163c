package com.miriro.jlongwork;

import static com.miriro.jlongwork.AppTest.itemCount;
import static com.miriro.jlongwork.AppTest.texts;
import static com.miriro.jlongwork.AppTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.miriro.jlongwork.ui.activity.MainActivity;
import com.miriro.jlongwork.ui.adapter.HomeListAdapter;
import com.miriro.jlongwork.ui.fragment.HomeMainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The program's start as its host does it: Robolectric creates JLongApp from the manifest (HostSetup has started
 * the replacement server first) and launches MainActivity. Prints what each of the five tabs shows and writes
 * target/screenshots/home.png. Run alone: mvn -q test -Dtest=StartTest
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void startsOnTheHomePageWithTheServersGoods() throws Exception {
        MainActivity activity = AppTest.startMain(false).get();
        AppTest.inDialog("同意").performClick();

        HomeMainFragment home = fragment(activity, HomeMainFragment.class);
        waitFor("the home goods list", () -> itemCount(home.recyclerView) > 3);
        List<?> goods = ((HomeListAdapter) home.recyclerView.getAdapter()).getDatas();
        assertTrue(goods.size() > 0);

        ViewPager pager = activity.findViewById(R.id.viewPager);
        String[] tabs = {"home", "discover", "classify", "customer service", "mine"};
        for (int i = 0; i < tabs.length; i++) {
            activity.gotoPage(i);
            Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
            waitFor(tabs[i], () -> AppTest.listed(page.getView()) > 1);
            List<String> shown = texts(page.getView());
            System.out.println("[" + tabs[i] + "] " + String.join(" | ", shown.subList(0, Math.min(12, shown.size()))));
        }
        assertEquals("no toast at the start", 0, ShadowToast.shownToastCount());
        activity.gotoPage(0);
        waitFor("home", () -> pager.getCurrentItem() == 0);
        View decor = activity.getWindow().getDecorView();
        System.out.println("screenshot: " + AppTest.screenshot(decor, "home").getAbsolutePath());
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
