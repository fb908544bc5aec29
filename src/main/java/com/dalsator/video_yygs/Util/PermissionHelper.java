/*
 * Checks and requests write access to external storage, with 1001 as the request code. onResult
 * reads only the first grant result, which fits a request for this one permission, and returns
 * false on an empty array, as after a cancelled request.
 */
package com.dalsator.video_yygs.Util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionHelper {
    public static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    public static boolean hasPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    public static void request(Activity activity) {
        ActivityCompat.requestPermissions(activity, new String[]{STORAGE}, 1001);
    }

    public static boolean onResult(int[] grantResults) {
        return grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
    }
}
