// Stand-in for the customer-service chat SDK (Hyphenate kefu): entry of the chat UI: the user-profile provider the chat rows ask for nick and avatar, and the Notifier.
package com.hyphenate.helpdesk.easeui;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.Message;

public class UIProvider {
    private static final UIProvider INSTANCE = new UIProvider();
    private Notifier notifier;
    private UserProfileProvider userProfileProvider;

    public interface UserProfileProvider {
        void setNickAndAvatar(Context context, Message message, ImageView userAvatarView, TextView usernickView);
    }

    public static UIProvider getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        notifier = new Notifier(context.getApplicationContext());
    }

    public void setUserProfileProvider(UserProfileProvider userProfileProvider) {
        this.userProfileProvider = userProfileProvider;
    }

    public UserProfileProvider getUserProfileProvider() {
        return userProfileProvider;
    }

    /** null before init. */
    public Notifier getNotifier() {
        return notifier;
    }
}
