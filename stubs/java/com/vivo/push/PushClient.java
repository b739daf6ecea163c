// Stand-in for PushClient of the vivo push SDK (com.vivo.push): there is no vivo push service
// here, so turning push on reports a failed state (101, not supported) and there is no
// registration id.
package com.vivo.push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PushClient {

    private static final PushClient INSTANCE = new PushClient();

    public static PushClient getInstance(Context context) {
        return INSTANCE;
    }

    public void initialize() {
    }

    public void turnOnPush(final IPushActionListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onStateChanged(101));
    }

    public String getRegId() {
        return null;
    }
}
