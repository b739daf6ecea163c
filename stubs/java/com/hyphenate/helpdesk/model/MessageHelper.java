// Stand-in for the customer-service chat SDK (Hyphenate kefu): reads what a message's ext attributes mean.
//
// The rule (ext = the message's attributes; for a received message the relay's "ext", e.g. what
// POST chat/agent_send was given, passed through verbatim):
//  - getMessageExtType: ext {"msgtype":{"<kind>":{...}}} gives the ExtMsgType named <kind> + "Msg", ignoring case:
//    form -> FormMsg, order -> OrderMsg, track -> TrackMsg, evaluation -> EvaluationMsg, robotmenu -> RobotMenuMsg,
//    bigexpression -> BigExpressionMsg, customemoji -> CustomEmojiMsg, articles -> ArticlesMsg,
//    tocustomservice -> ToCustomServiceMsg. Anything else, or no "msgtype" object, gives GeneralMsg.
//    The value object under <kind> is the row's data, read by the app's chat rows.
//  - isNotificationMessage: ext {"weichat":{"event":{...}}} (the event's "eventName" names it).
//  - getAgentInfo: ext {"weichat":{"agent":{"userNickname":..,"avatar":..}}}, null without it.
package com.hyphenate.helpdesk.model;

import com.hyphenate.chat.Message;

import org.json.JSONObject;

import java.util.Iterator;

public class MessageHelper {
    public enum ExtMsgType {
        GeneralMsg, FormMsg, OrderMsg, TrackMsg, EvaluationMsg, RobotMenuMsg, BigExpressionMsg, CustomEmojiMsg,
        ArticlesMsg, ToCustomServiceMsg
    }

    public static ExtMsgType getMessageExtType(Message message) {
        try {
            JSONObject msgtype = message.getJSONObjectAttribute("msgtype");
            for (Iterator<String> kinds = msgtype.keys(); kinds.hasNext(); ) {
                String kind = kinds.next() + "Msg";
                for (ExtMsgType type : ExtMsgType.values()) {
                    if (type.name().equalsIgnoreCase(kind)) {
                        return type;
                    }
                }
            }
        } catch (Exception ignored) {
            // no msgtype object
        }
        return ExtMsgType.GeneralMsg;
    }

    public static boolean isNotificationMessage(Message message) {
        try {
            return message.getJSONObjectAttribute("weichat").optJSONObject("event") != null;
        } catch (Exception e) {
            return false;
        }
    }

    public static AgentInfo getAgentInfo(Message message) {
        try {
            JSONObject agent = message.getJSONObjectAttribute("weichat").getJSONObject("agent");
            return new AgentInfo(agent.optString("userNickname", null), agent.optString("avatar", null));
        } catch (Exception e) {
            return null;
        }
    }
}
