// Stand-in for the customer-service chat SDK (Hyphenate kefu): body of a command (pass-through) message; the relay's type "cmd", whose text is the action.
package com.hyphenate.chat;

public class EMCmdMessageBody extends EMMessageBody {
    private final String action;

    public EMCmdMessageBody(String action) {
        this.action = action;
    }

    public String action() {
        return action;
    }

    @Override
    public String toString() {
        return "cmd:\"" + action + "\"";
    }
}
