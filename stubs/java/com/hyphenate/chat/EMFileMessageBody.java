// Stand-in for the customer-service chat SDK (Hyphenate kefu): body holding a file: the local path (messages sent) or the remote URL (messages received).
package com.hyphenate.chat;

public class EMFileMessageBody extends EMMessageBody {
    private final String localUrl;
    private final String remoteUrl;

    public EMFileMessageBody(String localUrl, String remoteUrl) {
        this.localUrl = localUrl;
        this.remoteUrl = remoteUrl;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + ":" + (localUrl != null ? localUrl : remoteUrl);
    }
}
