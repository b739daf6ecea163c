// Stand-in for the customer-service chat SDK (Hyphenate kefu): the agent who sent a message, read by MessageHelper.getAgentInfo from ext "weichat":{"agent":{...}}.
package com.hyphenate.helpdesk.model;

public class AgentInfo {
    private final String nickname;
    private final String avatar;

    AgentInfo(String nickname, String avatar) {
        this.nickname = nickname;
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }
}
