// Stand-in for the customer-service chat SDK (Hyphenate kefu): the client. It talks to the app's replacement
// server's chat relay (BASE_URL + "chat/login", "chat/send", "chat/poll"), BASE_URL being the system property
// "jlongwork.server" (default http://127.0.0.1:18080/) read here, as the app's Constant reads it.
// Network work runs on a background thread; every Callback and listener is called on the main thread.
// The logged-in chat user is kept in SharedPreferences, so isLoggedInBefore() holds across restarts.
package com.hyphenate.chat;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.hyphenate.helpdesk.callback.Callback;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ChatClient {
    /** Error codes given to callbacks and ConnectionListener.onDisconnected. */
    static final int ERROR_AUTHENTICATION = 202;   // the relay refused the chat user / password
    static final int ERROR_LOGIN_ANOTHER_DEVICE = 206;   // the relay no longer serves this chat user (poll refused)
    static final int ERROR_SERVER_NOT_REACHABLE = 300;

    private static final ChatClient INSTANCE = new ChatClient();
    static final ExecutorService IO = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "hd-chat-io");
        t.setDaemon(true);
        return t;
    });
    private static final OkHttpClient HTTP = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS).build();

    private final ChatManager chatManager = new ChatManager();
    private final List<ConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private SharedPreferences prefs;
    private volatile String currentUser;

    public static ChatClient getInstance() {
        return INSTANCE;
    }

    public interface ConnectionListener {
        void onConnected();

        void onDisconnected(int error);
    }

    /** The relay needs no app key or tenant; the options are accepted and not used. */
    public static class Options {
        public void setAppkey(String appkey) {
        }

        public void setTenantId(String tenantId) {
        }

        public void showAgentInputState() {
        }

        public void showVisitorWaitCount() {
        }

        public void setConsoleLog(boolean enable) {
        }
    }

    /** Restores a chat user logged in earlier and starts polling for it (its history comes again as new). */
    public boolean init(Context context, Options options) {
        prefs = context.getApplicationContext().getSharedPreferences("hd_chat_client", Context.MODE_PRIVATE);
        currentUser = prefs.getString("user", null);
        chatManager.stopPolling();
        chatManager.reset(currentUser);
        if (currentUser != null) {
            chatManager.startPolling(currentUser);
        }
        return true;
    }

    public ChatManager chatManager() {
        return chatManager;
    }

    /** The custom-emoji packages; the stand-in has none. */
    public Object emojiconManager() {
        return null;
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public String currentUserName() {
        return currentUser;
    }

    public void addConnectionListener(ConnectionListener listener) {
        if (listener != null && !connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    public void removeConnectionListener(ConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    /** POST chat/login (user, pwd); on "ok" the user is logged in, polling starts and listeners hear onConnected. */
    public void login(final String user, final String pwd, final Callback callback) {
        IO.execute(() -> {
            JSONObject resp;
            try {
                resp = post("chat/login", new FormBody.Builder().add("user", user).add("pwd", pwd).build());
            } catch (Exception e) {
                callError(callback, ERROR_SERVER_NOT_REACHABLE, String.valueOf(e.getMessage()));
                return;
            }
            if (!"ok".equals(resp.optString("sign"))) {
                callError(callback, ERROR_AUTHENTICATION, resp.optString("msg", "login refused"));
                return;
            }
            currentUser = user;
            if (prefs != null) {
                prefs.edit().putString("user", user).apply();
            }
            chatManager.startPolling(user);
            onMain(() -> {
                for (ConnectionListener l : connectionListeners) {
                    l.onConnected();
                }
                if (callback != null) {
                    callback.onSuccess();
                }
            });
        });
    }

    /** Stops polling and forgets the user; the conversations stay until another user logs in. */
    public void logout(boolean unbindToken, final Callback callback) {
        currentUser = null;
        if (prefs != null) {
            prefs.edit().remove("user").apply();
        }
        chatManager.stopPolling();
        onMain(() -> {
            if (callback != null) {
                callback.onSuccess();
            }
        });
    }

    /** Called by the poller when the relay refuses this user: polling stops and listeners hear the error. */
    void onDisconnected(final int error) {
        chatManager.stopPolling();
        onMain(() -> {
            for (ConnectionListener l : connectionListeners) {
                l.onDisconnected(error);
            }
        });
    }

    static void callError(final Callback callback, final int code, final String msg) {
        if (callback != null) {
            onMain(() -> callback.onError(code, msg));
        }
    }

    static void onMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static String baseUrl() {
        return System.getProperty("jlongwork.server", "http://127.0.0.1:18080/");
    }

    /** The relay's JSON answer {"sign","msg","body"} of a POST (body != null) or a GET. */
    static JSONObject post(String path, RequestBody body) throws Exception {
        Request.Builder builder = new Request.Builder().url(baseUrl() + path);
        if (body != null) {
            builder.post(body);
        }
        try (Response response = HTTP.newCall(builder.build()).execute()) {
            return new JSONObject(response.body().string());
        }
    }
}
