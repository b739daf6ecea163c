package com.miriro.jlongwork;

import static com.miriro.jlongwork.AppTest.inDialog;
import static com.miriro.jlongwork.AppTest.itemCount;
import static com.miriro.jlongwork.AppTest.texts;
import static com.miriro.jlongwork.AppTest.waitFor;
import static com.miriro.jlongwork.AppTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.miriro.jlongwork.entity.BaseData;
import com.miriro.jlongwork.mvp.contract.CollectContract;
import com.miriro.jlongwork.mvp.presenter.CollectPresenter;
import com.miriro.jlongwork.ui.activity.CollectionActivity;
import com.miriro.jlongwork.ui.activity.GoodsDetailsActivity;
import com.miriro.jlongwork.ui.activity.GoodsShareActivity;
import com.miriro.jlongwork.ui.activity.JLongBrowserActivity;
import com.miriro.jlongwork.ui.activity.MainActivity;
import com.miriro.jlongwork.ui.activity.SimilarGoodsActivity;
import com.miriro.jlongwork.utils.FileUtils;
import com.miriro.jlongwork.utils.OpenActHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.List;

/**
 * Goods details, the buying hand-off, collecting, the view history and sharing a goods
 * item, each from MainActivity against the replacement server. Run alone: mvn -q test -Dtest=GoodsTest
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GoodsTest {
    // Goods of stubs/server/data.json.
    static final String DRESS = "碎花雪纺连衣裙女夏季新款收腰显瘦";    // 1001, itemid 600000001
    static final String SKIRT = "法式方领泡泡袖连衣裙";               // 1002, itemid 600000002
    static final String TEE = "纯棉短袖T恤女宽松百搭上衣";             // 1003
    static final String MASK = "玻尿酸补水保湿面膜20片";               // 1009, flash sale m1 (running)
    static final String SCISSORS = "304不锈钢厨房剪刀";                // 1024, its coupon is over

    // ---------------------------------------------------------------- goods details

    @Test
    public void aGoodsTapShowsTheServersDetails() throws Exception {
        MainActivity main = AppTest.startMain(true).get();
        GoodsDetailsActivity details = open(main, "item", "1001", DRESS);

        String shown = shown(details);
        for (String part : new String[]{"59.90", "¥ 89.90", "30元优惠券", "月销5230", "花语旗舰店", "宝贝描述 4.9",
                "商品规格", "面料很舒服，版型好看", "分享", "领券购买"}) {
            assertTrue(part + " in " + shown, shown.contains(part));
        }
        RecyclerView images = details.findViewById(R.id.recyclerView);
        assertEquals("the header, three detail images and the footer", 5, itemCount(images));
        RecyclerView strip = details.findViewById(R.id.rv_tj);
        waitFor("the recommendation strip", () -> itemCount(strip) > 1);
        tap(details.findViewById(R.id.ll_specs));
        assertEquals(3, ((List<?>) started(details).getSerializableExtra("EXTRA_SPECS_LIST")).size());
        tap(details.findViewById(R.id.ll_question));
        assertTrue(started(details).getStringExtra("EXTRA_URL").endsWith("item.php?id=600000001&tab=wd"));
        System.out.println("[details] " + shown);
        System.out.println("screenshot: " + AppTest.screenshot(details.getWindow().getDecorView(), "goods_details"));
    }

    @Test
    public void detailsFollowTheClickTypeAndTheServersMessages() {
        MainActivity main = AppTest.startMain(true).get();
        // item_url: the goods found by its Taobao link.
        GoodsDetailsActivity byUrl = open(main, "item_url", HostSetup.server().baseUrl() + "item.php?id=600000002", SKIRT);
        assertNull(inDialog("温馨提示"));
        byUrl.finish();

        // The server's showmsg: a tip dialog whose button opens its target and closes it (msg_click_close 1).
        GoodsDetailsActivity dumbbell = open(main, "item", "1028", "可调节哑铃家用健身器材");
        assertNotNull(inDialog("本商品为大件商品，部分偏远地区不包邮"));
        tap(inDialog("查看运费说明"));
        Intent h5 = started(dumbbell);
        assertEquals(JLongBrowserActivity.class.getName(), h5.getComponent().getClassName());
        assertTrue(h5.getStringExtra("EXTRA_URL").endsWith("article2.php?aid=11"));
        assertNull(inDialog("温馨提示"));
        dumbbell.finish();

        // Goods the server doesn't know: its message, then the screen closes.
        GoodsDetailsActivity gone = start(main, "item", "9999");
        toastSays("商品不存在或已下架");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(gone.isFinishing());

        // Left before the answer came (the stop drops the request): on return the details load again.
        BaseData dress = new BaseData();
        dress.setClick_type("item");
        dress.setClick_value("1001");
        OpenActHelper.getInstance(main).openAct(dress);
        ActivityController<GoodsDetailsActivity> left = Robolectric.buildActivity(GoodsDetailsActivity.class, started(main)).create().start().resume();
        left.pause().stop();
        left.restart().start().resume().visible();
        waitFor("the details after coming back", () -> {
            TextView name = left.get().findViewById(R.id.tv_goods_name);
            return name != null && name.getText().toString().contains(DRESS);
        });
    }

    // ---------------------------------------------------------------- buying

    @Test
    public void buyingHandsTheCouponLinkToTaobaoOrTheBrowser() {
        MainActivity main = AppTest.startMain(true).get();
        GoodsDetailsActivity details = open(main, "item", "1001", DRESS);
        String coupon = HostSetup.server().baseUrl() + "coupon.php?id=600000001";

        // No Taobao, Tmall or Alipay: the coupon page opens in the app's browser.
        tap(details.findViewById(R.id.rl_money_2));
        Intent h5 = started(details);
        assertEquals(JLongBrowserActivity.class.getName(), h5.getComponent().getClassName());
        assertEquals(coupon, h5.getStringExtra("EXTRA_URL"));

        // With Taobao the trade SDK takes the link.
        install("com.taobao.taobao");
        tap(details.findViewById(R.id.rl_money_1));
        Intent trade = started(details);
        assertEquals(Intent.ACTION_VIEW, trade.getAction());
        assertEquals(coupon, trade.getDataString());
    }

    @Test
    public void aFlashSaleIsJoinedOnTheServerBeforeTheHandOff() {
        MainActivity main = AppTest.startMain(true).get();
        // Logged out, the server refuses to join and nothing opens.
        GoodsDetailsActivity details = open(main, "item_ms", "m1", MASK);
        TextView buy = details.findViewById(R.id.tv_buy);
        assertEquals(View.VISIBLE, buy.getVisibility());
        assertEquals(View.INVISIBLE, details.findViewById(R.id.iv_correct).getVisibility());
        tap(buy);
        toastSays("请先登录");
        assertNull(started(details));
        details.finish();

        AppTest.login("13800001301");
        details = open(main, "item_ms", "m1", MASK);
        tap(details.findViewById(R.id.tv_buy));
        toastSays("抢购成功，请尽快在淘宝完成下单");
        Intent h5 = started(details);
        assertEquals(HostSetup.server().baseUrl() + "coupon.php?id=600000009", h5.getStringExtra("EXTRA_URL"));
        // One per user.
        tap(details.findViewById(R.id.tv_buy));
        toastSays("每人限抢1件，您已抢过了");
        assertNull(started(details));
        details.finish();

        // Not started: the reminder bar and a countdown; over: sold out.
        GoodsDetailsActivity later = open(main, "item_ms", "m2", "20W快充数据线苹果安卓通用");
        assertEquals(View.VISIBLE, later.findViewById(R.id.rl_ms_alarm).getVisibility());
        waitFor("the countdown", () -> ((TextView) later.findViewById(R.id.dsjtime)).getText().toString().startsWith("活动倒计时："));
        later.finish();
        GoodsDetailsActivity over = open(main, "item_ms", "m3", "每日坚果混合果仁30包");
        assertEquals("抢光了", ((TextView) over.findViewById(R.id.tv_buy)).getText().toString());
    }

    // ---------------------------------------------------------------- collection

    @Test
    public void collectingFromTheDetailsFillsTheCollection() {
        MainActivity main = AppTest.startMain(true).get();
        AppTest.login("13800001401");
        GoodsDetailsActivity details = open(main, "item", "1001", DRESS);
        TextView collect = details.findViewById(R.id.tv_collection);
        assertEquals(R.mipmap.ic_collection, topIcon(collect));
        tap(collect);
        waitFor("collected", () -> topIcon(collect) == R.mipmap.ic_collection_light);
        toastSays("收藏成功");

        CollectionActivity list = fromMine(main, "我的收藏");
        waitFor("the collection", () -> shown(list).contains(DRESS));
        assertTrue(shown(list).contains("收藏时间："));
        System.out.println("[collection] " + shown(list));

        tap(collect);
        waitFor("uncollected", () -> topIcon(collect) == R.mipmap.ic_collection);
        toastSays("删除成功");
    }

    @Test
    public void theCollectionPagesDeletesExpiresAndClears() throws Exception {
        MainActivity main = AppTest.startMain(true).get();
        // Logged out the server refuses, and the icon stays.
        GoodsDetailsActivity details = open(main, "item", "1001", DRESS);
        TextView collect = details.findViewById(R.id.tv_collection);
        tap(collect);
        toastSays("请先登录");
        assertNotEquals(R.mipmap.ic_collection_light, topIcon(collect));
        details.finish();
        CollectionActivity none = fromMine(main, "我的收藏");
        waitFor("the refused list", () -> none.findViewById(R.id.rl_empty).getVisibility() == View.VISIBLE);
        assertEquals("请先登录", ((TextView) none.findViewById(R.id.tv_tip)).getText().toString());
        none.finish();

        AppTest.login("13800001402");
        collect("1001", "1002", "1003", "1004", "1005", "1006", "1007", "1008", "1009", "1010", "1024");
        CollectionActivity list = fromMine(main, "我的收藏");
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitFor("page 1", () -> shown(list).contains(MASK));
        assertFalse(shown(list).contains(DRESS));
        rows.scrollBy(0, 100_000);
        waitFor("page 2", () -> shown(list).contains(DRESS));
        rows.scrollToPosition(0);
        idle();

        // The newest, 1024, has a coupon that is over: the row says so, a tap only tells it.
        View first = rows.getLayoutManager().findViewByPosition(0);
        assertTrue(texts(first).contains(SCISSORS));
        System.out.println("screenshot: " + AppTest.screenshot(list.getWindow().getDecorView(), "goods_collection"));
        tap(first.findViewById(R.id.ll_collect));
        toastSays("优惠券已过期");
        assertNull(started(list));

        // Swipe-delete it.
        tap(first.findViewById(R.id.right_menu));
        waitFor("the row deleted", () -> !shown(list).contains(SCISSORS));
        toastSays("删除成功");

        // Find similar.
        tap(rows.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_find));
        Intent similar = started(list);
        assertEquals(SimilarGoodsActivity.class.getName(), similar.getComponent().getClassName());
        assertEquals("1010", similar.getStringExtra("EXTRA_CLICK_VALUE"));

        // Clear all.
        tap(list.findViewById(R.id.tv_more));
        tap(inDialog("确定"));
        waitFor("cleared", () -> list.findViewById(R.id.rl_empty).getVisibility() == View.VISIBLE);
        assertEquals("暂无数据", ((TextView) list.findViewById(R.id.tv_tip)).getText().toString());
    }

    // ---------------------------------------------------------------- view history

    @Test
    public void detailsSeenWhileLoggedInAreInTheHistory() {
        MainActivity main = AppTest.startMain(true).get();
        open(main, "item", "1003", TEE).finish();
        AppTest.login("13800001501");
        open(main, "item", "1001", DRESS).finish();
        GoodsDetailsActivity details = open(main, "item", "1002", SKIRT);

        CollectionActivity list = fromMine(main, "浏览记录");
        waitFor("the history", () -> shown(list).contains(SKIRT));
        String shown = shown(list);
        System.out.println("[history] " + shown);
        assertTrue(shown, shown.indexOf(SKIRT) >= 0 && shown.indexOf(SKIRT) < shown.indexOf(DRESS));
        assertFalse(shown.contains(TEE));

        // The sheet on the details page shows the same.
        tap(details.findViewById(R.id.tv_history));
        waitFor("the history sheet", () -> inDialog(SKIRT) != null && inDialog(DRESS) != null);
        assertNull(inDialog(TEE));
    }

    @Test
    public void historyRowsAreDeletedOneByOneOrAllAtOnce() {
        MainActivity main = AppTest.startMain(true).get();
        AppTest.login("13800001502");
        open(main, "item", "1001", DRESS).finish();
        open(main, "item", "1002", SKIRT).finish();

        CollectionActivity list = fromMine(main, "浏览记录");
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitFor("the history", () -> shown(list).contains(SKIRT));
        tap(rows.getLayoutManager().findViewByPosition(0).findViewById(R.id.right_menu));
        waitFor("the row deleted", () -> !shown(list).contains(SKIRT));
        CollectionActivity again = fromMine(main, "浏览记录");
        waitFor("the history again", () -> shown(again).contains(DRESS));
        assertFalse(shown(again).contains(SKIRT));

        tap(again.findViewById(R.id.tv_more));
        tap(inDialog("确定"));
        waitFor("cleared", () -> again.findViewById(R.id.rl_empty).getVisibility() == View.VISIBLE);
    }

    // ---------------------------------------------------------------- sharing

    @Test
    public void theBottomShareButtonSharesTheGoods() throws Exception {
        MainActivity main = AppTest.startMain(true).get();
        GoodsDetailsActivity details = open(main, "item", "1001", DRESS);
        tap(details.findViewById(R.id.tv_share));
        GoodsShareActivity share = shareScreen(details);
        String text = ((TextView) share.findViewById(R.id.tv_share_content)).getText().toString();
        System.out.println("[share] " + text);
        assertTrue(text, text.startsWith(DRESS) && text.contains("，￥JL") && !text.contains("，，"));
        File posters = new File(FileUtils.getAPPPath(share, "share"));
        waitFor("the saved poster", () -> posters.list() != null && posters.list().length > 0);

        tap(share.findViewById(R.id.tv_copy));
        ClipboardManager clip = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text, clip.getPrimaryClip().getItemAt(0).getText().toString());
        toastSays("分享文案已复制");

        // WeChat (its served SDK finds no WeChat here), then Weibo and QQ.
        pick(share, "微信好友");
        toastSays("您还没有安装微信");
        install("com.sina.weibo");
        install("com.tencent.mobileqq");
        pick(share, "微博");
        Intent weibo = started(share);
        assertEquals("com.sina.weibo", weibo.getPackage());
        assertEquals(Intent.ACTION_SEND, weibo.getAction());
        pick(share, "QQ好友");
        Intent qq = started(share);
        assertEquals("com.tencent.mobileqq", qq.getPackage());
        assertEquals(Intent.ACTION_SEND, qq.getAction());
        System.out.println("screenshot: " + AppTest.screenshot(share.getWindow().getDecorView(), "goods_share"));
    }

    @Test
    public void theTopIconAndFlashSalesShareTooAndMissingAppsAreSaid() {
        MainActivity main = AppTest.startMain(true).get();
        GoodsDetailsActivity details = open(main, "item_url", HostSetup.server().baseUrl() + "item.php?id=600000002", SKIRT);
        tap(details.findViewById(R.id.iv_correct));
        GoodsShareActivity share = shareScreen(details);
        assertTrue(((TextView) share.findViewById(R.id.tv_share_content)).getText().toString().startsWith(SKIRT));
        File posters = new File(FileUtils.getAPPPath(share, "share"));
        waitFor("the saved poster", () -> posters.list() != null && posters.list().length > 0);
        pick(share, "微博");
        toastSays("您还没有安装微博");
        pick(share, "QQ好友");
        toastSays("您还没有安装QQ");
        tap(share.findViewById(R.id.tv_share_tips));
        assertTrue(started(share).getStringExtra("EXTRA_URL").endsWith("article2.php?aid=31"));

        // A flash-sale item has no top icon; its bottom button shares the sale's goods.
        GoodsDetailsActivity flash = open(main, "item_ms", "m1", MASK);
        tap(flash.findViewById(R.id.tv_share));
        GoodsShareActivity flashShare = shareScreen(flash);
        assertTrue(((TextView) flashShare.findViewById(R.id.tv_share_content)).getText().toString().startsWith(MASK));
    }

    // ---------------------------------------------------------------- helpers

    /** Starts the details screen the way a goods tap does (OpenActHelper.openAct from the given screen). */
    private static GoodsDetailsActivity start(Activity from, String type, String value) {
        BaseData goods = new BaseData();
        goods.setClick_type(type);
        goods.setClick_value(value);
        OpenActHelper.getInstance(from).openAct(goods);
        Intent intent = started(from);
        assertEquals(GoodsDetailsActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(GoodsDetailsActivity.class, intent).setup().get();
    }

    /** As start, then waits until the goods with this title are shown and the loading dialog is gone. */
    private static GoodsDetailsActivity open(Activity from, String type, String value, String title) {
        GoodsDetailsActivity details = start(from, type, value);
        waitFor("the details of " + value, () -> !OpenActHelper.getInstance(details).isLoading()
                && details.findViewById(R.id.tv_goods_name) != null
                && ((TextView) details.findViewById(R.id.tv_goods_name)).getText().toString().contains(title));
        return details;
    }

    private static GoodsShareActivity shareScreen(Activity details) {
        Intent intent = started(details);
        assertEquals(GoodsShareActivity.class.getName(), intent.getComponent().getClassName());
        GoodsShareActivity share = Robolectric.buildActivity(GoodsShareActivity.class, intent).setup().get();
        assertFalse("the share screen stays", share.isFinishing());
        waitFor("the share text", () -> ((TextView) share.findViewById(R.id.tv_share_content)).getText().length() > 0);
        return share;
    }

    /** Taps the share button and the target in the share sheet. */
    private static void pick(Activity share, String target) {
        tap(share.findViewById(R.id.tv_share));
        View cell = inDialog(target);
        assertNotNull(target, cell);
        tap((View) cell.getParent());
    }

    /** Collects the goods one after the other, as the details' collect button does (CollectPresenter). */
    private static void collect(String... ids) {
        int[] done = {0};
        CollectPresenter presenter = new CollectPresenter(new CollectContract.ControlView() {
            @Override
            public void returnAddResult(boolean isSus, String msg) {
                assertTrue(msg, isSus);
                done[0]++;
            }

            @Override
            public void returnCollectId(String colId, String type) {
            }

            @Override
            public void returnDeleteResult(boolean isSuc, String tag, String msg) {
            }
        });
        for (int i = 0; i < ids.length; i++) {
            presenter.collectGoods("item", ids[i]);
            int count = i + 1;
            waitFor("collected " + ids[i], () -> done[0] == count);
        }
    }

    /** Taps an entry of the Mine tab's grid and starts the screen it opens. */
    private static CollectionActivity fromMine(MainActivity main, String entry) {
        main.gotoPage(4);
        ViewPager pager = main.findViewById(R.id.viewPager);
        Fragment mine = ((FragmentPagerAdapter) pager.getAdapter()).getItem(4);
        waitFor("the mine tab", () -> mine.getView() != null && withText(mine.getView(), entry) != null);
        View cell = withText(mine.getView(), entry);
        while (!cell.isClickable()) {
            cell = (View) cell.getParent();
        }
        tap(cell);
        Intent intent = started(main);
        assertEquals(CollectionActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(CollectionActivity.class, intent).setup().get();
    }

    /** The next screen the app started, past the permission requests MainActivity makes. */
    private static Intent started(Activity activity) {
        Intent intent;
        do {
            intent = shadowOf(activity).getNextStartedActivity();
        } while (intent != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction()));
        return intent;
    }

    private static void toastSays(String text) {
        try {
            waitFor("the toast " + text, () -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        } catch (AssertionError e) {
            assertEquals("the last toast", text, String.valueOf(ShadowToast.getTextOfLatestToast()));
        }
    }

    private static int topIcon(TextView view) {
        return view.getCompoundDrawables()[1] == null ? 0 : shadowOf(view.getCompoundDrawables()[1]).getCreatedFromResId();
    }

    private static String shown(Activity activity) {
        return String.join(" | ", texts(activity.getWindow().getDecorView()));
    }

    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** A tap, then the main looper runs (ButterKnife takes the next click only after its post has run). */
    private static void tap(View view) {
        view.performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
