package com.miriro.jlongwork;

import static com.miriro.jlongwork.AppTest.inDialog;
import static com.miriro.jlongwork.AppTest.texts;
import static com.miriro.jlongwork.AppTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.miriro.jlongwork.net.resp.DisDetailsResp;
import com.miriro.jlongwork.ui.activity.DynamicActivity;
import com.miriro.jlongwork.ui.activity.MainActivity;
import com.miriro.jlongwork.ui.activity.ShowVideoListActivity;
import com.miriro.jlongwork.ui.adapter.BaseRecycleAdapter;
import com.miriro.jlongwork.ui.adapter.DiscoverDetailsListAdapter2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The discovery videos: the list, the player with the videos around it, like, share and go buy. */
@RunWith(RobolectricTestRunner.class)
public class VideosTest {

    @Test
    public void videoListOpensAPlayerThatPagesLikesSharesAndBuys() throws Exception {
        MainActivity main = AppTest.startMain(true).get();
        RecyclerView icons = main.findViewById(R.id.recyclerView1);
        waitFor("the home icons", () -> AppTest.withText(icons, "视频好物") != null);
        tap((View) AppTest.withText(icons, "视频好物").getParent());
        DynamicActivity dynamic = next(DynamicActivity.class);
        RecyclerView list = dynamic.findViewById(R.id.recyclerView);
        waitFor("the video list", () -> ((BaseRecycleAdapter) list.getAdapter()).getDatas().size() == 5);
        System.out.println("[videos] " + texts(list));

        // the third video opens in the player, with the one before it above and the one after it below
        list.scrollToPosition(2);
        waitFor("the third row", () -> list.findViewHolderForAdapterPosition(2) != null);
        tap(list.findViewHolderForAdapterPosition(2).itemView);
        ShowVideoListActivity player = next(ShowVideoListActivity.class);
        RecyclerView pages = player.findViewById(R.id.recyclerView);
        DiscoverDetailsListAdapter2 adapter = (DiscoverDetailsListAdapter2) pages.getAdapter();
        waitFor("the videos around it", () -> adapter.getList().size() == 3);
        assertEquals(List.of("v2", "v3", "v4"), ids(adapter.getList()));
        View page = shown(pages);
        System.out.println("[player] " + texts(page));
        assertTrue(page.findViewById(R.id.tv_buy).isShown());
        // on mobile data the player asks first, then plays the video's address
        tap(inDialog("继续播放"));
        assertTrue(shadowOf(video(page)).getVideoURIString().endsWith("/video/v3.mp4"));
        assertTrue(texts(page).contains("百元降噪耳机值不值"));

        // swiping to the one before loads the one before that
        pages.smoothScrollToPosition(0);
        waitFor("the first video", () -> adapter.getList().size() == 4);
        assertEquals(List.of("v1", "v2", "v3", "v4"), ids(adapter.getList()));
        page = shown(pages);
        assertTrue(texts(page).contains("补水面膜真实测评"));

        // like needs login; then the server counts it, and unlike takes it back
        tap(page.findViewById(R.id.itv_like));
        loginInDialog("13800003401");
        waitFor("the reload after login", () -> adapter.getList().size() == 3 && !adapter.getList().get(1).isEmpty());
        assertEquals(List.of("v1", "v2", "v3"), ids(adapter.getList()));
        int loves = loves("v2");
        tap(shown(pages).findViewById(R.id.itv_like));
        waitFor("the like", () -> loves("v2") == loves + 1);
        assertEquals(String.valueOf(loves + 1), ((TextView) shown(pages).findViewById(R.id.tv_like)).getText().toString());
        tap(shown(pages).findViewById(R.id.itv_like));
        waitFor("the unlike", () -> loves("v2") == loves);

        // share hands the video to WeChat (which this host has not installed); fillDetailsV keeps iv_more
        // INVISIBLE, so this is the tap the button would give
        tap(shown(pages).findViewById(R.id.iv_more));
        tap((View) inDialog("微信好友").getParent());
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());

        // go buy opens the video's goods
        tap(shown(pages).findViewById(R.id.tv_buy));
        Intent goods = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("item", goods.getStringExtra("EXTRA_CLICK_TYPE"));
        assertEquals("1009", goods.getStringExtra("EXTRA_CLICK_VALUE"));
    }

    @Test
    public void aPlayVideoLinkOpensThatVideoAlone() {
        MainActivity main = AppTest.startMain(true).get();
        RecyclerView icons = main.findViewById(R.id.recyclerView1);
        waitFor("the home icons", () -> AppTest.itemCount(icons) > 14);
        waitFor("the last icon", () -> {
            icons.scrollToPosition(13);
            return AppTest.withText(icons, "好物视频") != null;
        });
        tap((View) AppTest.withText(icons, "好物视频").getParent());
        ShowVideoListActivity player = next(ShowVideoListActivity.class);
        RecyclerView pages = player.findViewById(R.id.recyclerView);
        View page = shown(pages);
        assertEquals(1, ((DiscoverDetailsListAdapter2) pages.getAdapter()).getList().size());
        assertTrue(!page.findViewById(R.id.itv_like).isShown());
        tap(inDialog("继续播放"));
        assertTrue(shadowOf(video(page)).getVideoURIString().endsWith("/video/v2.mp4"));
    }

    // ---------------------------------------------------------------- helpers

    /** Logs in through the LoginDialog on screen: phone, code from the server's SMS log, 登录. */
    private static void loginInDialog(String phone) {
        View dialog = inDialog("获取验证码").getRootView();
        ((TextView) dialog.findViewById(R.id.et_phone)).setText(phone);
        tap(dialog.findViewById(R.id.tv_get_code));
        waitFor("the SMS", () -> HostSetup.server().lastSms(phone) != null);
        ((TextView) dialog.findViewById(R.id.et_code)).setText(HostSetup.server().lastSms(phone));
        tap(dialog.findViewById(R.id.tv_login));
        waitFor("the login", () -> JLongApp.getUserInfo() != null);
    }

    private static VideoView video(View page) {
        return page.findViewById(R.id.video_view);
    }

    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static List<String> ids(List<DisDetailsResp.DisDetails> list) {
        List<String> out = new ArrayList<>();
        for (DisDetailsResp.DisDetails d : list) {
            out.add(d.getId());
        }
        return out;
    }

    /** The page the player shows once the list has settled. */
    private static View shown(RecyclerView pages) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View child = pages.getLayoutManager().getChildAt(0);
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i).getTop() == 0 && pages.getChildAt(i).getHeight() > 0) {
                child = pages.getChildAt(i);
            }
        }
        return child;
    }

    /** The video's like count as the server has it now. */
    private static int loves(String id) {
        try (InputStream in = new URL(HostSetup.server().baseUrl() + "api.php?a=app_faxian_v4&a_sub=info&aid=" + id).openStream()) {
            JsonObject answer = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            return Integer.parseInt(answer.getAsJsonObject("body").get("love_num").getAsString());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
