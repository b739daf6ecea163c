// Stand-in for the customer-service chat SDK (Hyphenate kefu): a chat message. Its ext attributes are a JSON
// object: what addContent attaches for a sent message, the relay's "ext" for a received one (see MessageHelper).
package com.hyphenate.chat;

import com.hyphenate.helpdesk.model.AgentIdentityInfo;
import com.hyphenate.helpdesk.model.QueueIdentityInfo;
import com.hyphenate.helpdesk.model.VisitorInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.atomic.AtomicLong;

public class Message {
    public enum Type {TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE, CMD}

    public enum Direct {SEND, RECEIVE}

    public enum Status {CREATE, INPROGRESS, SUCCESS, FAIL}

    private static final AtomicLong SEQ = new AtomicLong();

    private final String msgId;
    private final Type type;
    private final Direct direct;
    private final String from;
    private final String to;
    private final EMMessageBody body;
    private final JSONObject attributes = new JSONObject();
    private long msgTime = System.currentTimeMillis();
    volatile Status status = Status.CREATE;
    boolean unread;

    Message(String msgId, Type type, Direct direct, String from, String to, EMMessageBody body) {
        this.msgId = msgId;
        this.type = type;
        this.direct = direct;
        this.from = from;
        this.to = to;
        this.body = body;
    }

    private static Message send(Type type, String to, EMMessageBody body) {
        return new Message("s" + System.currentTimeMillis() + "-" + SEQ.incrementAndGet(), type, Direct.SEND,
                ChatClient.getInstance().currentUserName(), to, body);
    }

    public static Message createTxtSendMessage(String content, String to) {
        return send(Type.TXT, to, new EMTextMessageBody(content));
    }

    public static Message createImageSendMessage(String imagePath, boolean sendOriginalImage, String to) {
        return send(Type.IMAGE, to, new EMImageMessageBody(imagePath, null));
    }

    public static Message createVoiceSendMessage(String filePath, int timeLength, String to) {
        return send(Type.VOICE, to, new EMVoiceMessageBody(filePath, null));
    }

    public static Message createVideoSendMessage(String videoPath, String thumbPath, int timeLength, String to) {
        return send(Type.VIDEO, to, new EMVideoMessageBody(videoPath, null));
    }

    /** A text message carrying the emoji's URL, marked {"msgtype":{"customemoji":{"url":...}}}. */
    public static Message createCustomEmojiSendMessage(String url, String to) {
        Message message = createTxtSendMessage(url, to);
        try {
            message.setAttribute("msgtype", new JSONObject().put("customemoji", new JSONObject().put("url", url)));
        } catch (JSONException ignored) {
        }
        return message;
    }

    public Type getType() {
        return type;
    }

    public Direct direct() {
        return direct;
    }

    public EMMessageBody body() {
        return body;
    }

    public String messageId() {
        return msgId;
    }

    public String from() {
        return from;
    }

    String to() {
        return to;
    }

    public Status status() {
        return status;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMessageTime(long msgTime) {
        this.msgTime = msgTime;
    }

    /** The ext attribute of that name; throws when there is none or it is not an object. */
    public synchronized JSONObject getJSONObjectAttribute(String key) throws JSONException {
        return attributes.getJSONObject(key);
    }

    public synchronized void setAttribute(String key, JSONObject value) {
        try {
            attributes.put(key, value);
        } catch (JSONException ignored) {
        }
    }

    synchronized void putAttributes(JSONObject ext) throws JSONException {
        for (java.util.Iterator<String> keys = ext.keys(); keys.hasNext(); ) {
            String key = keys.next();
            attributes.put(key, ext.get(key));
        }
    }

    synchronized String attributesJson() {
        return attributes.length() == 0 ? null : attributes.toString();
    }

    /**
     * Attaches visitor, queue or agent info under the "weichat" attribute, which the relay hands to the agent:
     * "visitor":{"name","nickName"}, "queueName", "agentUsername".
     */
    public synchronized void addContent(Object content) {
        try {
            JSONObject weichat = attributes.optJSONObject("weichat");
            if (weichat == null) {
                weichat = new JSONObject();
                attributes.put("weichat", weichat);
            }
            if (content instanceof VisitorInfo) {
                VisitorInfo v = (VisitorInfo) content;
                weichat.put("visitor", new JSONObject().put("name", v.getName()).put("nickName", v.getNickName()));
            } else if (content instanceof QueueIdentityInfo) {
                weichat.put("queueName", ((QueueIdentityInfo) content).getQueueName());
            } else if (content instanceof AgentIdentityInfo) {
                weichat.put("agentUsername", ((AgentIdentityInfo) content).getAgentName());
            }
        } catch (JSONException ignored) {
        }
    }

    @Override
    public String toString() {
        return "Message{" + msgId + ", " + type + ", " + direct + ", from=" + from + ", to=" + to + ", " + body + "}";
    }
}
