/* Stand-in for com.nabinbhandari.android.permissions (not served): told when all are granted. */
package com.nabinbhandari.android.permissions;

/**
 * Declares only onGranted, while the library's handler also has denial callbacks.
 */
public abstract class PermissionHandler {
    public abstract void onGranted();
}
