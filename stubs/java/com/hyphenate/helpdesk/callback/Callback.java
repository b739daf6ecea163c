// Stand-in for the customer-service chat SDK (Hyphenate kefu): result callback of login, logout and send.
// The stand-in always calls it on the main thread.
package com.hyphenate.helpdesk.callback;

public interface Callback {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
