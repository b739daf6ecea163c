/*
 * Auto-starts the video player of a RecyclerView row while the list scrolls. playVideo picks a
 * player only when exactly one item is visible and its player is fully shown. It then schedules a
 * delayed check that starts playback if the player's vertical center lies between rangeTop and
 * rangeBottom on screen. Starting depends on the network: Wi-Fi plays at once, another network
 * asks first in a dialog, and no network shows a toast.
 */
package com.miriro.jlongwork.utils;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miriro.jlongwork.R;
import com.miriro.jlongwork.ui.widget.dialog.DialogWhiteBGinCenter;
import com.miriro.jlongwork.ui.widget.video.MyVideoPlayer;

public class ScrollCalculatorHelper {
    /**
     * View id looked up inside the visible row to find the player; rangeTop and rangeBottom are
     * inclusive screen y bounds for its center.
     */
    private int playId;
    private int rangeTop;
    private int rangeBottom;

    public ScrollCalculatorHelper(int playId, int rangeTop, int rangeBottom) {
        this.playId = playId;
        this.rangeTop = rangeTop;
        this.rangeBottom = rangeBottom;
    }

    private PlayRunnable runnable;
    /**
     * The no-arg Handler binds to the looper of the thread that builds this helper, so it has to
     * be created on the main thread for run() to touch views there.
     */
    private Handler playHandler = new Handler();

    public void playVideo(RecyclerView listView) {
        MyVideoPlayer player = getCurrentPlayer(listView);
        if (player != null) {
            if (runnable != null) {//去除上次待执行的播放任务
                MyVideoPlayer lastPlayer = runnable.player;
                playHandler.removeCallbacks(runnable);
                runnable = null;
                if (lastPlayer == player) {
                    return;
                }
            }
            runnable = new PlayRunnable(player);
            // The range check runs 100 ms later, against the player's position at that moment
            // rather than where it was when scheduled.
            playHandler.postDelayed(runnable, 100);
        }
    }

    private class PlayRunnable implements Runnable {
        MyVideoPlayer player;

        PlayRunnable(MyVideoPlayer player) {
            this.player = player;
        }

        @Override
        public void run() {
            if (player == null) return;
            int[] location = new int[2];
            player.getLocationOnScreen(location);
            int halfHeight = player.getHeight() / 2;
            // Example: player top at y 400 with height 300 gives center 550, which plays for a
            // range of 200 to 900 but not for 600 to 900.
            int center = location[1] + halfHeight;//相对当前屏幕的y轴中心点的位置
            boolean isInRange = center >= rangeTop && center <= rangeBottom;
            if (isInRange) {
                startPlayLogic(player, player.getContext());
            }
        }
    }

    private void startPlayLogic(final MyVideoPlayer player, Context context) {
        if (!MyUtils.isWifiConnected(context)) {
            showWifiDialog(player, context);
            return;
        }
        player.startPlayLogic();
    }

    private void showWifiDialog(final MyVideoPlayer player, Context context) {
        // Only reached off Wi-Fi. With a network present, the dialog's first button starts
        // playback; the second has no listener, so nothing plays.
        if (!MyUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, context.getResources().getString(R.string.no_net), Toast.LENGTH_LONG).show();
            return;
        }
        new DialogWhiteBGinCenter.Builder(context)
                .setTitle(R.string.tip).setContentText(context.getResources().getString(R.string.tips_not_wifi))
                .setButton1Text(context.getResources().getString(R.string.tips_not_wifi_confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        player.startPlayLogic();
                    }
                }).setButton2Text(context.getResources().getString(R.string.tips_not_wifi_cancel), null)
                .showDialog();
    }

    public void onPause(RecyclerView listView) {
        MyVideoPlayer player = getCurrentPlayer(listView);
        if (player != null) {
            player.onPause();
        }
    }

    public void onResume(RecyclerView listView, boolean seek) {
        MyVideoPlayer player = getCurrentPlayer(listView);
        if (player != null) {
            player.onResume(seek);
        }
    }

    /**
     * 只有当可见项只有一个 且 其中的播放控件完全可见时,返回该播放控件
     */
    private MyVideoPlayer getCurrentPlayer(RecyclerView listView) {
        if (listView == null) return null;
        // The cast assumes a LinearLayoutManager; any other layout manager throws
        // ClassCastException here.
        LinearLayoutManager llm = (LinearLayoutManager) listView.getLayoutManager();
        int start = llm.findFirstVisibleItemPosition();
        int end = llm.findLastVisibleItemPosition();
        // Example: first visible 3 and last visible 4 means two rows show, so no player is chosen.
        if (start != end) {
            return null;
        }
        if (llm.getChildAt(0) != null &&
                llm.getChildAt(0).findViewById(playId) != null) {
            MyVideoPlayer player = (MyVideoPlayer) llm.getChildAt(0).findViewById(playId);
            Rect r = new Rect();
            player.getLocalVisibleRect(r);
            int videoHeight = player.getHeight();
            // Fully visible means the local visible rect spans 0 to the view height; with height
            // 300, a rect of 0 to 250 is clipped, so null is returned.
            if (r.top != 0 || r.bottom != videoHeight) {
                return null;
            }
            return player;
        } else {
            return null;
        }
    }

    public void releaseAllVideos(RecyclerView listView) {

    }
}
