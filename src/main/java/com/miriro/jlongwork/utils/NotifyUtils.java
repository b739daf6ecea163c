package com.miriro.jlongwork.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class NotifyUtils {

    private static final int REQUEST_CODE_PERMISSIONS = 100;

    /**
     * Asks for those of the permissions not granted yet, through fragment when one is given
     * (the result then goes to the fragment), else through activity. Nothing is asked when all
     * are granted.
     */
    public static void requestPermissions(Activity activity, Fragment fragment, String... permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            return;
        }
        String[] request = denied.toArray(new String[0]);
        if (fragment != null) {
            fragment.requestPermissions(request, REQUEST_CODE_PERMISSIONS);
        } else {
            ActivityCompat.requestPermissions(activity, request, REQUEST_CODE_PERMISSIONS);
        }
    }
}
