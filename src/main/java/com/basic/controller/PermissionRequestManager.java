package com.basic.controller;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.basic.util.Callback;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks runtime permissions and asks the user for the missing ones. The request goes through a
 * headless fragment added to the activity, so the activity needs no onRequestPermissionsResult.
 */
public class PermissionRequestManager {

    private static final String TAG = "PermissionRequest";
    private static final int REQUEST_CODE = 0x50;

    private static final PermissionRequestManager instance = new PermissionRequestManager();

    public static PermissionRequestManager getInstance() {
        return instance;
    }

    private PermissionRequestManager() {
    }

    public boolean checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * cb gets (true, null) when every permission is granted, at once or after the user's answer,
     * and (false, the list of permissions still missing) otherwise.
     */
    public void checkAndRequestPermissions(Activity activity, Callback cb, String... permissions) {
        List<String> missing = missing(activity, permissions);
        if (missing.isEmpty()) {
            cb.doCallback(true, null);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Before Android 6 permissions are granted at install; a missing one cannot be asked.
            cb.doCallback(false, missing);
        } else {
            RequestFragment fragment = new RequestFragment();
            fragment.permissions = missing.toArray(new String[0]);
            fragment.cb = cb;
            activity.getFragmentManager().beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
        }
    }

    private List<String> missing(Context context, String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!checkPermission(context, permission)) {
                missing.add(permission);
            }
        }
        return missing;
    }

    /**
     * Asks for the permissions once it is created, reports the answer and removes itself.
     */
    public static class RequestFragment extends Fragment {

        private String[] permissions;
        private Callback cb;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                // Re-created by the system without its request: nothing to ask.
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // Checked again rather than read from grantResults, which are empty when the user
            // dismisses the request.
            List<String> missing = getInstance().missing(getActivity(), this.permissions);
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            cb.doCallback(missing.isEmpty(), missing.isEmpty() ? null : missing);
        }
    }
}
