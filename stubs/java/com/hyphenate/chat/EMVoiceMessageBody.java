// Stand-in for the customer-service chat SDK (Hyphenate kefu): voice body.
package com.hyphenate.chat;

public class EMVoiceMessageBody extends EMFileMessageBody {
    public EMVoiceMessageBody(String localUrl, String remoteUrl) {
        super(localUrl, remoteUrl);
    }
}
