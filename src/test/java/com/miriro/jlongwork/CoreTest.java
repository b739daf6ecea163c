package com.miriro.jlongwork;

import static com.miriro.jlongwork.AppTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;

import com.miriro.jlongwork.entity.Goods;
import com.miriro.jlongwork.mvp.contract.GoodsContract;
import com.miriro.jlongwork.mvp.presenter.GoodsPresenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The core under the screens: the first commit's presenters and models against the replacement server. (The login
 * through LoginPresenter and LoginModel - code, then token, then user info - is AccountTest.loginFromTheMineHeader.)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CoreTest {

    /** What a GoodsContract.View hears of one request. */
    private static final class Heard implements GoodsContract.View {
        List<Goods> goods;
        boolean flag;
        String text;
        boolean failed;

        @Override
        public void getGoodsList(List<Goods> data, boolean hasMore, String lastId) {
            goods = data;
            flag = hasMore;
            text = lastId;
        }

        @Override
        public void getGoodsFailed(boolean isRefresh, String errTag) {
            failed = true;
            flag = isRefresh;
            text = errTag;
        }

        boolean answered() {
            return goods != null || failed;
        }
    }

    /** The home goods list comes page by page: no goods twice, "more" until the last page, which ends with the end text. */
    @Test
    public void homeGoodsComeInPages() {
        Set<String> ids = new HashSet<>();
        int shown = 0;
        for (int page = 1; ; page++) {
            Heard heard = new Heard();
            new GoodsPresenter(heard).getHomeGoods(page);
            waitFor("page " + page, heard::answered);
            assertFalse(heard.failed);
            assertFalse("page " + page + " is empty", heard.goods.isEmpty());
            for (Goods g : heard.goods) {
                ids.add(g.getId());
            }
            shown += heard.goods.size();
            if (!heard.flag) {
                assertTrue(page > 1);
                assertEquals("—— 已经到底啦 ——", heard.text);
                break;
            }
            assertEquals("", heard.text);
        }
        assertEquals(shown, ids.size());
    }

    /** A list the server refuses reaches the view's failure method with the server's text, and no list. */
    @Test
    public void aRefusedListReachesTheFailureMethod() {
        Heard heard = new Heard();
        Map<String, String> options = new HashMap<>();
        options.put("page", "1");
        options.put("click_type", "type");
        options.put("click_value", "no-such-type");
        new GoodsPresenter(heard).getGoodsList(options);
        waitFor("the refusal", heard::answered);
        assertTrue(heard.failed);
        assertFalse(heard.flag);
        assertEquals("暂无数据", heard.text);
        assertNull(heard.goods);
    }
}
