// Stand-in for OpenClientPushMessageReceiver of the vivo push SDK (com.vivo.push.sdk): the
// receiver an app extends to hear vivo push events. Without the vivo push service no event comes,
// so broadcasts are ignored.
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.push.model.UPSNotificationMessage;

public abstract class OpenClientPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public abstract void onNotificationMessageClicked(Context context, UPSNotificationMessage msg);

    public abstract void onReceiveRegId(Context context, String regId);
}
