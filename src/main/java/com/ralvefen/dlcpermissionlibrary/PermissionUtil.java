/*
 * Reads the permissions that the app's package info requests, keeps those the device rates
 * dangerous, and splits them into granted and missing. With nothing missing it answers at once.
 * Otherwise a headless RequestFragment is added to the activity; it asks the system for the
 * missing ones, merges the user's answer with the list granted before, reports both and removes
 * itself. The fragment gets the permissions, that granted list and the callback in its fields,
 * which must be set before it is added.
 */
package com.ralvefen.dlcpermissionlibrary;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the user for the dangerous permissions that the manifest declares.
 */
public class PermissionUtil {
    private static final String TAG = "PermissionUtil";
    private final Context mContext;

    private PermissionUtil(Context context) {
        // The application context is kept, so the instance holds no reference to the caller's
        // activity.
        mContext = context.getApplicationContext();
    }

    public static PermissionUtil getInstance(Context context) {
        return new PermissionUtil(context);
    }

    /**
     * Requests every dangerous permission of the manifest that is not granted yet. The callback
     * gets the granted ones and then the denied ones, each only when there are any.
     */
    public void requestAllDynamicPermissons(FragmentActivity activity, PermissionCallback.TwoMethodCallback callback) {
        List<String> granted = new ArrayList<>();
        List<String> missing = new ArrayList<>();
        for (String permission : dangerousPermissions()) {
            if (ContextCompat.checkSelfPermission(mContext, permission) == PackageManager.PERMISSION_GRANTED) {
                granted.add(permission);
            } else {
                missing.add(permission);
            }
        }
        // With nothing missing the callback runs before this method returns and only
        // onSuccessCallback is called, with an empty array when the manifest requests no dangerous
        // permission.
        if (missing.isEmpty()) {
            callback.onSuccessCallback(granted.toArray(new String[0]));
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.mPermissions = missing.toArray(new String[0]);
        fragment.mGranted = granted;
        fragment.mCallback = callback;
        // The fragment is added at once, without a view, under the tag; its onCreate is where the
        // request goes out, so the fields set above must already be in place.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
    }

    /**
     * Keeps the order of the manifest's requested permissions; empty when nothing is requested or
     * the package info can't be read.
     */
    private List<String> dangerousPermissions() {
        List<String> permissions = new ArrayList<>();
        PackageManager packageManager = mContext.getPackageManager();
        try {
            PackageInfo info = packageManager.getPackageInfo(mContext.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions == null) {
                return permissions;
            }
            for (String permission : info.requestedPermissions) {
                if (isDangerous(packageManager, permission)) {
                    permissions.add(permission);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return permissions;
    }

    /**
     * A permission that this device doesn't know is not asked for.
     */
    private static boolean isDangerous(PackageManager packageManager, String permission) {
        try {
            PermissionInfo info = packageManager.getPermissionInfo(permission, 0);
            // The mask drops the flag bits so that only the base level is compared: a dangerous
            // permission that also carries extra flags still counts as dangerous.
            return (info.protectionLevel & PermissionInfo.PROTECTION_MASK_BASE) == PermissionInfo.PROTECTION_DANGEROUS;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Asks for the permissions and receives the user's answer.
     */
    public static class RequestFragment extends Fragment {
        private static final int REQUEST_CODE = 0x500;
        private String[] mPermissions;
        private PermissionCallback.TwoMethodCallback mCallback;
        private List<String> mGranted = new ArrayList<>();

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A fragment that the system recreates with its no-argument constructor has no
            // permissions set, and then asks for nothing.
            if (mPermissions == null) {
                return;
            }
            requestPermissions(mPermissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            // Starts from a copy of the permissions granted before the request, then sorts each
            // answer by index, grantResults[i] being the answer for permissions[i]. Example:
            // CAMERA granted before, LOCATION then allowed and STORAGE refused give success with
            // CAMERA and LOCATION, then denied with STORAGE.
            List<String> granted = new ArrayList<>(mGranted);
            List<String> denied = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                (grantResults[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(permissions[i]);
            }
            // Success is reported before denial, and each is skipped when its list is empty; an
            // empty answer still reports the permissions granted before, if any.
            if (!granted.isEmpty()) {
                mCallback.onSuccessCallback(granted.toArray(new String[0]));
            }
            if (!denied.isEmpty()) {
                mCallback.onDeniedCallback(denied.toArray(new String[0]));
            }
            // Once it has answered, the fragment takes itself off, so the next request adds a new
            // one.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
