/*
 * Checks and requests camera, phone call and fine location runtime permissions against the
 * activity held by a ContextWrapper. Each public method passes the matching manifest permission to
 * one private check helper or one private request helper. Requests are asynchronous: the outcome
 * arrives in the activity's permission result callback, not as a return value here.
 */
package ru.dramerex.android.core.android.permissions

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import javax.inject.Inject
import ru.dramerex.android.core.android.mvp.activity.ContextWrapper

class PermissionWrapper @Inject constructor() {

    fun isCameraPermissionGrant(contextWrapper: ContextWrapper): Boolean {
        return isPermissionGrant(contextWrapper, Manifest.permission.CAMERA)
    }

    fun isPhoneCallPermissionGrant(contextWrapper: ContextWrapper): Boolean {
        return isPermissionGrant(contextWrapper, Manifest.permission.CALL_PHONE)
    }

    fun requestPhoneCallPermission(contextWrapper: ContextWrapper) {
        requestPermission(contextWrapper, Manifest.permission.CALL_PHONE)
    }

    fun requestFineLocationPermission(contextWrapper: ContextWrapper) {
        requestPermission(contextWrapper, Manifest.permission.ACCESS_FINE_LOCATION)
    }

    fun requestCameraPermission(contextWrapper: ContextWrapper) {
        requestPermission(contextWrapper, Manifest.permission.CAMERA)
    }

    /**
     * Every request uses the same REQUEST_CODE, so the result callback cannot tell the permissions
     * apart by code and must read the permissions array.
     */
    private fun requestPermission(contextWrapper: ContextWrapper, permission: String) {
        ActivityCompat.requestPermissions(
            contextWrapper.activity,
            arrayOf(permission),
            REQUEST_CODE
        )
    }

    fun isFineLocationPermissionGrant(contextWrapper: ContextWrapper): Boolean {
        return isPermissionGrant(contextWrapper, Manifest.permission.ACCESS_FINE_LOCATION)
    }

    /**
     * Returns true only when the permission is currently granted; a denied permission returns
     * false.
     */
    private fun isPermissionGrant(contextWrapper: ContextWrapper, permission: String): Boolean {
        return ContextCompat.checkSelfPermission(
            contextWrapper.activity,
            permission
        ) == PackageManager.PERMISSION_GRANTED
    }

    companion object {
        const val REQUEST_CODE = 111
    }
}
