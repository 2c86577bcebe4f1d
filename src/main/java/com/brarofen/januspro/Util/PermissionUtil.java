/*
 * Requests and checks camera and external-storage write permissions for one activity.
 */
package com.brarofen.januspro.Util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionUtil {

    public Activity activity;

    /**
     * Handed back to the activity's permission result callback after requestPermissionDefault, so
     * the activity can tell which request is being answered.
     */
    public static final int REQUEST_CODE_PERMISSION = 9999;
    public static final String[] DEFAULT_PERMISSION = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public PermissionUtil(Activity activity) {
        this.activity = activity;
    }

    public void requestPermissionDefault(){
        ActivityCompat.requestPermissions(activity, DEFAULT_PERMISSION, REQUEST_CODE_PERMISSION);
    }

    public void requestPermission(String[] permission, int requestCode){
        ActivityCompat.requestPermissions(activity, permission, requestCode);
    }

    public boolean isDefaultAllGranted(){
        boolean isGranted = true;

        for (int i=0; i<DEFAULT_PERMISSION.length; i++){
            // Each check is ANDed in, so a single denied permission gives false; the result
            // reflects the current grant state, not a pending request.
            isGranted &= ContextCompat.checkSelfPermission(activity, DEFAULT_PERMISSION[i]) == PackageManager.PERMISSION_GRANTED;
        }

        return isGranted;
    }
}
