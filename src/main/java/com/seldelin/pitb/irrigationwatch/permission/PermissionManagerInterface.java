/*
 * Callback that receives the name of a denied permission.
 */
package com.seldelin.pitb.irrigationwatch.permission;

/**
 * Callback interface
 */
public interface PermissionManagerInterface {
    void onPermissionDenied(String deniedPermission);
}
