// Stand-in for the customer-service chat SDK (Hyphenate kefu): base of the message bodies.
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
