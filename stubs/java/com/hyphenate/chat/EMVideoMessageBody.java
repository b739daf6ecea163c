// Stand-in for the customer-service chat SDK (Hyphenate kefu): video body.
package com.hyphenate.chat;

public class EMVideoMessageBody extends EMFileMessageBody {
    public EMVideoMessageBody(String localUrl, String remoteUrl) {
        super(localUrl, remoteUrl);
    }
}
