// Stand-in for the customer-service chat SDK (Hyphenate kefu): plays voice messages (one at a time) with a MediaPlayer.
package com.hyphenate.helpdesk.easeui.recorder;

import android.media.MediaPlayer;

public class MediaManager {
    private static MediaPlayer player;
    private static String playing;
    private static boolean paused;

    /** Plays the file, stopping what played before. */
    public static void playSound(String path) {
        release();
        try {
            player = new MediaPlayer();
            player.setDataSource(path);
            player.setOnCompletionListener(mp -> release());
            player.prepare();
            player.start();
            playing = path;
        } catch (Exception e) {
            release();
        }
    }

    public static void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
            paused = true;
        }
    }

    public static void resume() {
        if (player != null && paused) {
            player.start();
            paused = false;
        }
    }

    public static void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        playing = null;
        paused = false;
    }

    /** Releases the player only when it plays that file. */
    public static void release(String path) {
        if (path != null && path.equals(playing)) {
            release();
        }
    }
}
