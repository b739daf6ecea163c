// Stand-in for CallbackContext of the Taobao sign-in SDK (com.ali.auth.third.ui.context): the
// stand-in sign-in opens no screen, so there are no activity results to take.
package com.ali.auth.third.ui.context;

import android.content.Intent;

public class CallbackContext {
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
