// Stand-in for the customer-service chat SDK (Hyphenate kefu): makes the visitor / agent info a message can carry (Message.addContent).
package com.hyphenate.helpdesk.model;

public class ContentFactory {
    /** A visitor with no name yet; the argument (the app passes null) is not used. */
    public static VisitorInfo createVisitorInfo(Object source) {
        return new VisitorInfo();
    }

    /** Asks for the agent of that user name (the app passes the agent's email). */
    public static AgentIdentityInfo createAgentIdentityInfo(String agentName) {
        return new AgentIdentityInfo(agentName);
    }
}
