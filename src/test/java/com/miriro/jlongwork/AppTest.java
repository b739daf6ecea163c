package com.miriro.jlongwork;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miriro.jlongwork.mvp.contract.LoginContract;
import com.miriro.jlongwork.mvp.presenter.LoginPresenter;
import com.miriro.jlongwork.ui.activity.MainActivity;
import com.miriro.jlongwork.utils.SharedPreferencesHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the tests share: waiting on the app's requests, starting it as its host does, reading its screens. */
public final class AppTest {
    private AppTest() {
    }

    /** Lets the main looper run (the app's requests answer on other threads) until the condition holds. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.nanoTime() + 15_000_000_000L;
        while (System.nanoTime() < end) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /**
     * Runs the main looper. The crash reporters the app installs end the process on an uncaught error; here it is
     * printed. The push SDK's worker threads outlive a test's app and may bind before TestJLongApp has set binding up
     * for the next one: that connection, without a component, is let through.
     */
    public static void idle() {
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace());
        try {
            shadowOf(Looper.getMainLooper()).idle();
        } catch (NullPointerException e) {
            if (!String.valueOf(e.getMessage()).contains("ComponentName")) {
                throw e;
            }
        }
    }

    /** Starts MainActivity as the launcher does, with the agreement already given (or not). */
    public static ActivityController<MainActivity> startMain(boolean agreed) {
        idle();
        clicksOn();
        SharedPreferencesHelper.getInstance(JLongApp.getContext()).put("KEY_PROTOCOL_AGREE", agreed);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /**
     * ButterKnife's @OnClick listeners take one click until a post to the main looper turns clicks back on; a test
     * ending right after a click loses that post with the looper's reset between tests, and every later
     * ButterKnife click in the sandbox would be dropped. Turns them back on.
     */
    public static void clicksOn() {
        try {
            java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Logs a phone in the way LoginDialog does: a code from the server's SMS log, then the token and user. */
    public static void login(String phone) {
        boolean[] done = new boolean[2];
        LoginPresenter presenter = new LoginPresenter(new LoginContract.View() {
            @Override
            public void getCodeSuccess() {
                done[0] = true;
            }

            @Override
            public void getCodeFailed(String msg) {
                fail(msg);
            }

            @Override
            public void loginFailed(String msg) {
                fail(msg);
            }

            @Override
            public void loginSuccess() {
                done[1] = true;
            }
        });
        presenter.getCode(phone);
        waitFor("the code", () -> done[0]);
        presenter.testCode(HostSetup.server().lastSms(phone), phone); // code first, as LoginDialog passes them
        waitFor("the login", () -> done[1] && JLongApp.getUserInfo() != null);
    }

    /** The shown dialog holding a view with this text. */
    public static View inDialog(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View view = dialog.isShowing() ? withText(dialog.getWindow().getDecorView(), text) : null;
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    /** The texts shown under a view, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The view under root showing exactly this text. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** How many rows the lists under a view hold together. */
    public static int listed(View view) {
        int count = view instanceof RecyclerView ? itemCount((RecyclerView) view) : 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                count += listed(((ViewGroup) view).getChildAt(i));
            }
        }
        return count;
    }

    public static int itemCount(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Writes what the view draws to target/screenshots/NAME.png (needs NATIVE graphics). */
    public static File screenshot(View view, String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File("target/screenshots/" + name + ".png");
        file.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return file;
    }

    /** Closes the activities a test opened, last first, as the system would. */
    public static void close(List<ActivityController<?>> opened) {
        for (int i = opened.size() - 1; i >= 0; i--) {
            try {
                opened.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished
            }
        }
    }

    /** The first view of this type under root. */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A picture as the picker leaves it: a JPEG file in the app's cache. */
    public static String picture(Activity activity) throws Exception {
        File file = new File(activity.getCacheDir(), "picked.jpg");
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(40, 120, 200));
        try (OutputStream os = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
        return file.getPath();
    }
}
