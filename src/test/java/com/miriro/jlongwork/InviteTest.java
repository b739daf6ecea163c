package com.miriro.jlongwork;

import static com.miriro.jlongwork.AppTest.inDialog;
import static com.miriro.jlongwork.FeaturesTest.fromHomeIcon;
import static com.miriro.jlongwork.FeaturesTest.text;
import static com.miriro.jlongwork.FeaturesTest.withTextStarting;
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

/**
 * The invite poster screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InviteTest {

    @Test
    public void inviteIconShowsThePostersAndCopiesTheText() {
        MainActivity main = AppTest.startMain(true).get();
        AppTest.login("13800051901");
        ShareAppActivity share = (ShareAppActivity) fromHomeIcon(main, "邀请好友");
        ViewPager posters = share.findViewById(R.id.viewPager);
        waitFor("the posters", () -> posters.getAdapter() != null && posters.getAdapter().getCount() == 3);
        assertEquals("邀请好友", text(share, R.id.tv_title));
        assertEquals("邀请好友一起领券省钱", text(share, R.id.tv_content));
        assertTrue(text(share, R.id.tv_rule).startsWith("1. 好友通过你的海报下载并登录即邀请成功"));

        tap(share.findViewById(R.id.tv_copy));
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clip.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(copied, copied.matches("我在用鲸龙优选领券购物，超多大额优惠券！邀请码：(\\d+)，下载地址："
                + HostSetup.server().baseUrl().replace(".", "\\.") + "invite\\.php\\?code=\\1"));

        // the first poster is loaded and kept for saving and sharing
        File shareDir = new File(FileUtils.getAPPPath(share, "share"));
        waitFor("the first poster", () -> shareDir.list().length > 0);
    }
}
