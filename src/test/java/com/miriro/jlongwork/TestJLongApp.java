package com.miriro.jlongwork;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;

import org.robolectric.shadows.ShadowApplication;

/**
 * The host's part at the app's creation (Robolectric takes Test + the manifest's application class when there is
 * one): before JLongApp.onCreate runs, whole, service bindings behave as on a device. The push SDK binds its
 * service from a worker thread while the app starts; a device connects it naming the component, and unbinding calls
 * no onServiceDisconnected (Robolectric, unset, passes no component and calls it).
 */
public class TestJLongApp extends JLongApp {
    @Override
    public void onCreate() {
        ShadowApplication host = shadowOf(this);
        host.setComponentNameAndServiceForBindService(new ComponentName(this, "com.taobao.accs.ChannelService"), null);
        host.setUnbindServiceCallsOnServiceDisconnected(false);
        AppTest.idle(); // a connection the SDK's threads posted before this, for the app of the test before
        super.onCreate();
    }
}
