// Stand-in for the customer-service chat SDK (Hyphenate kefu): one conversation (with one service IM number),
// kept in memory in time order of arrival. All of it is "loaded", so loadMessages only hands back older ones.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class Conversation {
    private final List<Message> messages = new ArrayList<>();

    /** Up to pageSize messages just before startMsgId (the last pageSize when it is null or unknown). */
    public synchronized List<Message> loadMessages(String startMsgId, int pageSize) {
        int end = messages.size();
        for (int i = 0; startMsgId != null && i < messages.size(); i++) {
            if (messages.get(i).messageId().equals(startMsgId)) {
                end = i;
                break;
            }
        }
        return new ArrayList<>(messages.subList(Math.max(0, end - pageSize), end));
    }

    /** A copy, safe to walk on another thread. */
    public synchronized List<Message> getAllMessages() {
        return new ArrayList<>(messages);
    }

    public synchronized int getAllMsgCount() {
        return messages.size();
    }

    public synchronized Message getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    /** Adding a message already held (same id) changes nothing. */
    public synchronized void addMessage(Message message) {
        for (Message m : messages) {
            if (m.messageId().equals(message.messageId())) {
                return;
            }
        }
        messages.add(message);
    }

    public synchronized void removeMessage(String msgId) {
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).messageId().equals(msgId)) {
                messages.remove(i);
                return;
            }
        }
    }

    public synchronized void markAllMessagesAsRead() {
        for (Message m : messages) {
            m.unread = false;
        }
    }

    synchronized int getUnreadMsgCount() {
        int n = 0;
        for (Message m : messages) {
            if (m.unread) {
                n++;
            }
        }
        return n;
    }

    synchronized void clear() {
        messages.clear();
    }
}
