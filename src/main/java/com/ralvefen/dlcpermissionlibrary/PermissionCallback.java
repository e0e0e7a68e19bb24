/*
 * Holds the callback of a permission request, split into granted and denied permission names.
 */
package com.ralvefen.dlcpermissionlibrary;

/**
 * Answers of a permission request.
 */
public interface PermissionCallback {

    interface TwoMethodCallback {
        void onSuccessCallback(String[] successPermissions);

        void onDeniedCallback(String[] deniedPermissions);
    }
}
