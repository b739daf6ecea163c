package com.miriro.jlongwork;

import static com.miriro.jlongwork.AppTest.texts;
import static com.miriro.jlongwork.AppTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.miriro.jlongwork.entity.BaseData;
import com.miriro.jlongwork.entity.Goods;
import com.miriro.jlongwork.entity.SearchGoods;
import com.miriro.jlongwork.ui.activity.GoodsClassifyActivity;
import com.miriro.jlongwork.ui.activity.GoodsDetailsActivity;
import com.miriro.jlongwork.ui.activity.MainActivity;
import com.miriro.jlongwork.ui.activity.SearchAndResultActivity;
import com.miriro.jlongwork.ui.activity.ShopGoodsListActivity;
import com.miriro.jlongwork.ui.activity.SimilarGoodsActivity;
import com.miriro.jlongwork.ui.adapter.BaseRecycleAdapter;
import com.miriro.jlongwork.ui.fragment.ClassifyFragment;
import com.miriro.jlongwork.ui.fragment.DiscoverFragment;
import com.miriro.jlongwork.ui.fragment.HomeMainFragment;
import com.miriro.jlongwork.utils.OpenActHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

/**
 * Browsing from the program's start against the replacement server: search, the classify tab, category,
 * order and shop lists, the discover feed, similar goods and a shop's goods.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    @Test
    public void searchFromTheHomeBoxShowsHotKeysSuggestionsResultsAndHistory() {
        MainActivity main = AppTest.startMain(true).get();
        fragment(main, HomeMainFragment.class).getView().findViewById(R.id.et_search).performClick();
        SearchAndResultActivity search = next(main, SearchAndResultActivity.class);
        View root = search.getWindow().getDecorView();
        waitFor("hot keywords", () -> texts(root.findViewById(R.id.fl_hot_search)).contains("面膜"));

        ((EditText) search.findViewById(R.id.et_search)).setText("连衣");
        waitFor("suggestions", () -> texts(root.findViewById(R.id.rv_search_key)).contains("连衣裙"));
        tap(root.findViewById(R.id.rv_search_key), "连衣裙");
        RecyclerView list = results(root, 2);
        assertEquals(Arrays.asList("碎花雪纺连衣裙女夏季新款收腰显瘦", "法式方领泡泡袖连衣裙"), titles(list));
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        System.out.println("[results] " + texts(list));

        search.findViewById(R.id.et_search).performClick();
        idle();
        View history = root.findViewById(R.id.fl_history_search);
        assertEquals(Arrays.asList("连衣裙"), texts(history));
        root.findViewById(R.id.tv_delete).performClick();
        assertEquals(View.GONE, history.getVisibility());
    }

    @Test
    public void searchSortTabsFilterDialogAndPagingChangeWhatTheServerReturns() {
        MainActivity main = AppTest.startMain(true).get();
        SearchAndResultActivity search = open(main, data("keyword", "店"), SearchAndResultActivity.class);
        View root = search.getWindow().getDecorView();
        RecyclerView list = results(root, 10);
        scrollDown(list);
        waitFor("page 2", () -> datas(list).size() == 12);
        assertFalse(((BaseRecycleAdapter) list.getAdapter()).isLoadMore());
        assertEquals("—— 已经到底啦 ——", ((BaseRecycleAdapter) list.getAdapter()).getEndMsg());

        toTop(list);
        tap(root.findViewById(R.id.ll_sort), "销量");
        waitFor("by sales", () -> titles(list).indexOf("20W快充数据线苹果安卓通用") == 0);
        List<Double> sales = numbers(list, g -> ((SearchGoods) g).getTk_total_sales());
        for (int i = 1; i < sales.size(); i++) assertTrue(sales.get(i - 1) >= sales.get(i));

        root.findViewById(R.id.tv_sort_menu).performClick();
        idle();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        tap(dialog, "价格从低到高");
        ((EditText) dialog.findViewById(R.id.et_price_low)).setText("20");
        ((EditText) dialog.findViewById(R.id.et_price_height)).setText("60");
        dialog.findViewById(R.id.tv_complete).performClick();
        waitFor("20-60 by price", () -> datas(list).size() == 4);
        idle();
        assertEquals(Arrays.asList(29.9, 35.0, 59.0, 59.9), numbers(list, g -> ((SearchGoods) g).getCoupon_end_price()));
        // Opened again, the panel shows what is in force: the range, and 好货 still unticked.
        root.findViewById(R.id.tv_sort_menu).performClick();
        idle();
        View again = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("20", ((EditText) again.findViewById(R.id.et_price_low)).getText().toString());
        assertFalse(((android.widget.CheckBox) again.findViewById(R.id.cb_good)).isChecked());
        ShadowDialog.getLatestDialog().dismiss();

        tap(root.findViewById(R.id.ll_sort), "好货");
        waitFor("good goods", () -> datas(list).size() == 9);
        assertFalse(titles(list).contains("法式方领泡泡袖连衣裙"));
        System.out.println("[好货] " + titles(list));
        // 综合 after 好货 lifts the filter, and so does a new keyword
        tap(root.findViewById(R.id.ll_sort), "综合");
        waitFor("all goods", () -> datas(list).size() == 10);
        tap(root.findViewById(R.id.ll_sort), "好货");
        waitFor("good goods again", () -> datas(list).size() == 9);
        EditText box = search.findViewById(R.id.et_search);
        box.performClick();
        idle();
        box.setText("耳机");
        search.findViewById(R.id.tv_search).performClick();
        waitFor("both 耳机", () -> titles(list).equals(Arrays.asList("真无线蓝牙耳机降噪长续航", "头戴式游戏耳机带麦")));
    }

    @Test
    public void searchBackChipNoResultAndEmptyKeyword() {
        MainActivity main = AppTest.startMain(true).get();
        SearchAndResultActivity search = open(main, data("keyword", "连衣裙"), SearchAndResultActivity.class);
        View root = search.getWindow().getDecorView();
        RecyclerView list = results(root, 2);
        RecyclerView chips = root.findViewById(R.id.rv_i_data);
        tap(chips, "法式方领泡泡袖连衣裙");
        waitFor("one result", () -> datas(list).size() == 1);
        assertEquals("返回", texts(chips).get(0));
        tap(chips, "返回");
        waitFor("back to 连衣裙", () -> datas(list).size() == 2);
        EditText box = search.findViewById(R.id.et_search);
        assertEquals("连衣裙", box.getText().toString());

        box.performClick();
        idle();
        box.setText("火星特产");
        search.findViewById(R.id.tv_search).performClick();
        View empty = root.findViewById(R.id.rl_empty);
        waitFor("empty state", () -> empty.getVisibility() == View.VISIBLE);
        System.out.println("[empty] " + texts(empty));
        assertEquals(View.GONE, list.getVisibility());

        box.performClick();
        idle();
        box.setText(" ");
        search.findViewById(R.id.tv_search).performClick();
        idle();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void classifyTabSwitchesVersionsAndOpensASubCategory() {
        MainActivity main = AppTest.startMain(true).get();
        main.gotoPage(2);
        View root = fragment(main, ClassifyFragment.class).getView();
        RecyclerView menu = root.findViewById(R.id.rv_menu);
        waitFor("groups", () -> texts(menu).contains("男装"));
        assertEquals("男版", ((TextView) root.findViewById(R.id.tv_switch)).getText().toString());
        assertFalse(texts(menu).contains("女装"));

        root.findViewById(R.id.tv_switch).performClick();
        waitFor("女版", () -> texts(menu).contains("女装"));
        assertEquals("女版", ((TextView) root.findViewById(R.id.tv_switch)).getText().toString());
        assertFalse(texts(menu).contains("运动"));
        System.out.println("[classify] " + texts(root));

        tap(root.findViewById(R.id.rv_data), "连衣裙");
        GoodsClassifyActivity list = next(main, GoodsClassifyActivity.class);
        RecyclerView goods = list.findViewById(R.id.recyclerView);
        waitFor("the sub-category's goods", () -> datas(goods).size() == 2);
        assertEquals("连衣裙", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void categoryIconListsSubCategoriesAndSortsNewStyle() {
        MainActivity main = AppTest.startMain(true).get();
        View home = fragment(main, HomeMainFragment.class).getView();
        waitFor("home icons", () -> AppTest.withText(home, "女装") != null);
        tap(home, "女装");
        GoodsClassifyActivity list = next(main, GoodsClassifyActivity.class);
        View root = list.getWindow().getDecorView();
        RecyclerView goods = list.findViewById(R.id.recyclerView);
        waitFor("goods and sub-categories", () -> datas(goods).size() == 4 && AppTest.withText(goods, "上衣") != null);
        System.out.println("[type4] " + texts(root));

        tap(goods, "销量");
        waitFor("by sales", () -> titles(goods).indexOf("纯棉短袖T恤女宽松百搭上衣") == 0);
        tap(goods, "新品");
        waitFor("newest first", () -> titles(goods).equals(Arrays.asList(
                "碎花雪纺连衣裙女夏季新款收腰显瘦", "纯棉短袖T恤女宽松百搭上衣", "法式方领泡泡袖连衣裙", "防晒开衫女薄款冰丝外套")));

        toTop(goods);
        tap(goods, "上衣");
        GoodsClassifyActivity sub = next(list, GoodsClassifyActivity.class);
        RecyclerView subGoods = sub.findViewById(R.id.recyclerView);
        waitFor("上衣 goods", () -> datas(subGoods).size() == 2);
    }

    @Test
    public void orderListPagesAndSortsOldStyleAndAnEmptyTypeShowsTheEmptyState() {
        MainActivity main = AppTest.startMain(true).get();
        GoodsClassifyActivity list = open(main, data("order", "hot"), GoodsClassifyActivity.class);
        RecyclerView goods = list.findViewById(R.id.recyclerView);
        waitFor("page 1", () -> datas(goods).size() == 10);
        assertEquals("今日爆款", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        scrollDown(goods);
        waitFor("page 2", () -> datas(goods).size() == 11);
        toTop(goods);
        tap(goods, "销量");
        waitFor("by sales", () -> datas(goods).size() == 10 && titles(goods).indexOf("玻尿酸补水保湿面膜20片") == 0);
        List<Double> sales = numbers(goods, g -> ((Goods) g).getXiao_end());
        for (int i = 1; i < sales.size(); i++) assertTrue(sales.get(i - 1) >= sales.get(i));

        GoodsClassifyActivity none = open(main, data("type", "c9"), GoodsClassifyActivity.class);
        View empty = none.findViewById(R.id.rl_empty);
        waitFor("empty state", () -> empty.getVisibility() == View.VISIBLE);
        System.out.println("[empty] " + texts(empty));
    }

    @Test
    public void discoverFeedPagesToTheEndAndOpensDetailsSimilarAndShopGoods() {
        MainActivity main = AppTest.startMain(true).get();
        main.gotoPage(1);
        RecyclerView feed = fragment(main, DiscoverFragment.class).getView().findViewById(R.id.recyclerView);
        waitFor("feed", () -> datas(feed).size() == 10);
        assertTrue(feed.getLayoutManager() instanceof StaggeredGridLayoutManager);
        idle();
        List<String> card = texts(feed.findViewHolderForAdapterPosition(0).itemView);
        assertTrue(card.toString(), card.containsAll(Arrays.asList("玻尿酸补水保湿面膜20片", "19.90")));
        assertEquals(Arrays.asList(), texts(feed.findViewHolderForAdapterPosition(2).itemView)); // a poster
        for (int n = 20; n <= 28; n += 8) {
            scrollDown(feed);
            int want = n;
            waitFor("feed page", () -> datas(feed).size() == want);
        }
        scrollDown(feed);
        waitFor("the end", () -> !((BaseRecycleAdapter) feed.getAdapter()).isLoadMore());
        assertEquals(28, datas(feed).size());

        toTop(feed);
        tapItem(feed, 0);
        GoodsDetailsActivity details = next(main, GoodsDetailsActivity.class);
        View root = details.getWindow().getDecorView();
        waitFor("details", () -> texts(root).contains("颜究所美妆"));

        root.findViewById(R.id.tv_similar).performClick();
        SimilarGoodsActivity similar = next(details, SimilarGoodsActivity.class);
        RecyclerView same = similar.findViewById(R.id.recyclerView);
        waitFor("similar goods", () -> datas(same).size() == 3);
        assertEquals(Arrays.asList("哑光丝绒口红不掉色", "烟酰胺美白精华液30ml", "持妆气垫BB霜遮瑕"), titles(same));

        tap(root, "进店逛逛");
        ShopGoodsListActivity shop = next(details, ShopGoodsListActivity.class);
        RecyclerView shopGoods = shop.findViewById(R.id.recyclerView);
        waitFor("the shop's goods", () -> datas(shopGoods).size() == 4);
        List<String> shown = texts(shopGoods);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("颜究所美妆", "宝贝描述 4.9", "卖家服务 4.9", "物流服务 4.8")));
        System.out.println("[shop] " + shown);
    }

    // ------------------------------------------------------------------ helpers

    private static BaseData data(String clickType, String clickValue) {
        BaseData data = new BaseData();
        data.setClick_type(clickType);
        data.setClick_value(clickValue);
        return data;
    }

    /** Opens what the data names the way banners, menus and pushes do, and starts the screen it leads to. */
    private static <T extends Activity> T open(Activity from, BaseData data, Class<T> type) {
        OpenActHelper.getInstance(from).openAct(data);
        return next(from, type);
    }

    private static RecyclerView results(View root, int count) {
        waitFor(count + " results", () -> root.findViewById(R.id.recyclerView) != null
                && datas(root.findViewById(R.id.recyclerView)).size() == count);
        idle();
        return root.findViewById(R.id.recyclerView);
    }

    private static List<?> datas(RecyclerView list) {
        return ((BaseRecycleAdapter) list.getAdapter()).getDatas();
    }

    private static List<String> titles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (Object o : datas(list)) out.add(((BaseData) o).getTitle());
        return out;
    }

    private static List<Double> numbers(RecyclerView list, Function<Object, String> field) {
        List<Double> out = new ArrayList<>();
        for (Object o : datas(list)) out.add(Double.parseDouble(field.apply(o)));
        return out;
    }

    private static void scrollDown(RecyclerView list) {
        idle();
        list.scrollBy(0, 100_000);
        idle();
    }

    private static void toTop(RecyclerView list) {
        list.scrollToPosition(0);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the nearest clickable view around the one showing this text. */
    private static void tap(View root, String text) {
        View v = AppTest.withText(root, text);
        assertTrue("no " + text + " in " + texts(root), v != null);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        idle();
    }

    /** Taps the row at this adapter position (the first view in it that takes clicks). */
    private static void tapItem(RecyclerView list, int position) {
        idle();
        clickable(list.findViewHolderForAdapterPosition(position).itemView).performClick();
        idle();
    }

    private static View clickable(View v) {
        if (v.hasOnClickListeners()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = clickable(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static <T extends Fragment> T fragment(MainActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
