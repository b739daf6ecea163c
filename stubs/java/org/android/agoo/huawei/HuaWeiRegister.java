// Stand-in for HuaWeiRegister of the Umeng/agoo Huawei push channel (org.android.agoo.huawei):
// there is no Huawei push service here, so registering does nothing.
package org.android.agoo.huawei;

import android.app.Application;

public class HuaWeiRegister {
    public static void register(Application application) {
    }
}
