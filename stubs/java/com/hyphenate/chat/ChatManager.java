// Stand-in for the customer-service chat SDK (Hyphenate kefu): conversations, sending and receiving.
// Sending: the message goes into the conversation of its "to" and is POSTed to the relay's chat/send
// (from, to, type txt|img|voice|video|..., text = the text or the file's path, ext = the attributes JSON).
// Receiving: while a user is logged in, a daemon thread GETs chat/poll?user=U&since=N about every second, and
// at once after a login, a bindChat and a successful send. Each new item becomes a received Message (id "r"+id,
// type "img" -> IMAGE with the text as remote URL, "cmd" -> CMD with the text as action, else TXT; ext kept as
// attributes); on the main thread it is added to the conversation of its sender (unread unless that is the chat
// bound by bindChat), handed to every MessageListener, and the newest unread one to the Notifier.
package com.hyphenate.chat;

import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.helpdesk.easeui.Notifier;
import com.hyphenate.helpdesk.easeui.UIProvider;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.FormBody;

public class ChatManager {
    public interface MessageListener {
        void onMessage(List<Message> messages);

        void onCmdMessage(List<Message> messages);

        void onMessageStatusUpdate();

        void onMessageSent();
    }

    private final Map<String, Conversation> conversations = new HashMap<>();
    private final List<MessageListener> listeners = new CopyOnWriteArrayList<>();
    private volatile String boundChat;
    private String dataUser;
    private long since;
    private final Object pollLock = new Object();
    private final Object pollRunLock = new Object();
    private volatile Thread pollThread;
    private boolean pollRequested;

    ChatManager() {
    }

    public void addMessageListener(MessageListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(MessageListener listener) {
        listeners.remove(listener);
    }

    /** Created on demand. */
    public synchronized Conversation getConversation(String id) {
        Conversation conversation = conversations.get(id);
        if (conversation == null) {
            conversation = new Conversation();
            conversations.put(id, conversation);
        }
        return conversation;
    }

    public synchronized int getUnreadMsgsCount() {
        int n = 0;
        for (Conversation c : conversations.values()) {
            n += c.getUnreadMsgCount();
        }
        return n;
    }

    /** The chat now on screen: its messages count as read and raise no notification. */
    public void bindChat(String id) {
        boundChat = id;
        getConversation(id).markAllMessagesAsRead();
        pollNow();
    }

    public void unbindChat() {
        boundChat = null;
    }

    public void clearConversation(String id) {
        getConversation(id).clear();
    }

    public void resendMessage(Message message) {
        sendMessage(message, null);
    }

    public void sendMessage(final Message message, final Callback callback) {
        getConversation(message.to()).addMessage(message);
        message.status = Message.Status.INPROGRESS;
        final String user = ChatClient.getInstance().currentUserName();
        ChatClient.IO.execute(() -> {
            String error = null;
            int code = ChatClient.ERROR_SERVER_NOT_REACHABLE;
            if (user == null) {
                error = "not logged in";
                code = ChatClient.ERROR_AUTHENTICATION;
            } else {
                try {
                    FormBody.Builder form = new FormBody.Builder().add("from", user).add("to", message.to())
                            .add("type", message.getType() == Message.Type.IMAGE ? "img" : message.getType().name().toLowerCase())
                            .add("text", relayText(message));
                    String ext = message.attributesJson();
                    if (ext != null) {
                        form.add("ext", ext);
                    }
                    JSONObject resp = ChatClient.post("chat/send", form.build());
                    if (!"ok".equals(resp.optString("sign"))) {
                        error = resp.optString("msg", "send refused");
                        code = ChatClient.ERROR_AUTHENTICATION;
                    }
                } catch (Exception e) {
                    error = String.valueOf(e.getMessage());
                }
            }
            message.status = error == null ? Message.Status.SUCCESS : Message.Status.FAIL;
            final String err = error;
            final int errCode = code;
            ChatClient.onMain(() -> {
                if (err == null) {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                    for (MessageListener l : listeners) {
                        l.onMessageSent();
                    }
                } else {
                    if (callback != null) {
                        callback.onError(errCode, err);
                    }
                    for (MessageListener l : listeners) {
                        l.onMessageStatusUpdate();
                    }
                }
            });
            if (err == null) {
                pollNow();
            }
        });
    }

    private static String relayText(Message message) {
        EMMessageBody body = message.body();
        if (body instanceof EMTextMessageBody) {
            return String.valueOf(((EMTextMessageBody) body).getMessage());
        } else if (body instanceof EMFileMessageBody) {
            EMFileMessageBody file = (EMFileMessageBody) body;
            return String.valueOf(file.getLocalUrl() != null ? file.getLocalUrl() : file.getRemoteUrl());
        } else if (body instanceof EMCmdMessageBody) {
            return ((EMCmdMessageBody) body).action();
        }
        return "";
    }

    /** A new process, or another chat user: no conversations, poll from the start. */
    void reset(String user) {
        synchronized (pollRunLock) {
            since = 0;
        }
        synchronized (this) {
            conversations.clear();
            dataUser = user;
            boundChat = null;
        }
    }

    void startPolling(final String user) {
        stopPolling();
        boolean otherUser;
        synchronized (this) {
            otherUser = !user.equals(dataUser);
        }
        if (otherUser) {
            reset(user);
        }
        Thread thread = new Thread(() -> {
            Thread self = Thread.currentThread();
            while (pollThread == self) {
                pollOnce(self, user);
                synchronized (pollLock) {
                    try {
                        if (!pollRequested) {
                            pollLock.wait(1000);
                        }
                    } catch (InterruptedException e) {
                        return;
                    }
                    pollRequested = false;
                }
            }
        }, "hd-chat-poll");
        thread.setDaemon(true);
        pollThread = thread;
        thread.start();
    }

    void stopPolling() {
        Thread thread = pollThread;
        pollThread = null;
        if (thread != null) {
            thread.interrupt();
        }
    }

    /** Wakes the poller for an immediate round. */
    void pollNow() {
        synchronized (pollLock) {
            pollRequested = true;
            pollLock.notifyAll();
        }
    }

    private void pollOnce(Thread self, String user) {
        synchronized (pollRunLock) {
            if (pollThread != self) {
                return;
            }
            JSONObject resp;
            try {
                resp = ChatClient.post("chat/poll?user=" + URLEncoder.encode(user, "UTF-8") + "&since=" + since, null);
            } catch (Exception e) {
                return; // relay unreachable: next round
            }
            if (pollThread != self) {
                return;
            }
            if (!"ok".equals(resp.optString("sign"))) {
                ChatClient.getInstance().onDisconnected(ChatClient.ERROR_LOGIN_ANOTHER_DEVICE);
                return;
            }
            JSONArray items = resp.optJSONArray("body");
            final List<Message> received = new ArrayList<>();
            for (int i = 0; items != null && i < items.length(); i++) {
                JSONObject item = items.optJSONObject(i);
                if (item == null || item.optLong("id") <= since) {
                    continue;
                }
                since = item.optLong("id");
                received.add(toMessage(item, user));
            }
            if (!received.isEmpty()) {
                ChatClient.onMain(() -> deliver(received));
            }
        }
    }

    private static String str(JSONObject item, String key) {
        return item.isNull(key) ? null : item.optString(key);
    }

    private static Message toMessage(JSONObject item, String user) {
        String text = str(item, "text");
        Message.Type type;
        EMMessageBody body;
        if ("img".equals(str(item, "type"))) {
            type = Message.Type.IMAGE;
            body = new EMImageMessageBody(null, text);
        } else if ("cmd".equals(str(item, "type"))) {
            type = Message.Type.CMD;
            body = new EMCmdMessageBody(text);
        } else {
            type = Message.Type.TXT;
            body = new EMTextMessageBody(text == null ? "" : text);
        }
        String to = str(item, "to");
        Message message = new Message("r" + item.optLong("id"), type, Message.Direct.RECEIVE,
                str(item, "from"), to == null ? user : to, body);
        message.setMessageTime(item.optLong("time", System.currentTimeMillis()));
        try {
            Object ext = item.opt("ext");
            if (ext instanceof String && !((String) ext).isEmpty()) {
                ext = new JSONObject((String) ext);
            }
            if (ext instanceof JSONObject) {
                message.putAttributes((JSONObject) ext);
            }
        } catch (Exception ignored) {
            // ext that is not a JSON object is dropped
        }
        return message;
    }

    private void deliver(List<Message> received) {
        List<Message> messages = new ArrayList<>();
        List<Message> cmds = new ArrayList<>();
        Message newestUnread = null;
        for (Message m : received) {
            if (m.getType() == Message.Type.CMD) {
                cmds.add(m);
                continue;
            }
            m.unread = m.from() == null || !m.from().equals(boundChat);
            getConversation(m.from()).addMessage(m);
            messages.add(m);
            if (m.unread) {
                newestUnread = m;
            }
        }
        for (MessageListener l : listeners) {
            if (!messages.isEmpty()) {
                l.onMessage(messages);
            }
            if (!cmds.isEmpty()) {
                l.onCmdMessage(cmds);
            }
        }
        Notifier notifier = UIProvider.getInstance().getNotifier();
        if (newestUnread != null && notifier != null) {
            notifier.onNewMsg(newestUnread);
        }
    }
}
