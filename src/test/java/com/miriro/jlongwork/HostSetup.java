package com.miriro.jlongwork;

import com.facebook.soloader.SoLoader;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import apiserver.ApiServer;

/**
 * The host's part before the app is created (Robolectric calls this ahead of JLongApp.onCreate): the replacement
 * API server runs on this machine and the app's server setting points at it; SoLoader, which a device feeds from
 * ApplicationInfo.nativeLibraryDir (left null by Robolectric), loads through the host's library path instead.
 */
public class HostSetup implements TestEnvironmentLifecyclePlugin {
    private static ApiServer server;

    public static synchronized ApiServer server() {
        if (server == null) {
            server = ApiServer.start(0);
            System.setProperty("jlongwork.server", server.baseUrl());
        }
        return server;
    }

    @Override
    public void onSetupApplicationState() {
        server();
        SoLoader.setInTestMode();
    }
}
