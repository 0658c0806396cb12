/*
 * Splits a permission request result into granted and denied lists and forwards each list to its
 * own callback. Both callbacks are no-op defaults, so implementers override only the ones they
 * need. The split runs in onRequestPermissionsResult, which IPresenter inherits.
 */
package ru.dramerex.android.core.android.mvp.listeners

import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat

interface PermissionCallbacks : ActivityCompat.OnRequestPermissionsResultCallback {

    fun onRuntimePermissionGranted(requestCode: Int, permissions: List<String>) {}

    fun onRuntimePermissionsDenied(requestCode: Int, permissions: List<String>) {}

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<out String>,
            grantResults: IntArray) {

        // grantResults is read by index alongside permissions, so it must be at least as long. For
        // example, [A, B] with [GRANTED, DENIED] gives granted [A] and denied [B].
        val grantedPermissions = permissions
            .filterIndexed { index, _ -> grantResults[index] == PackageManager.PERMISSION_GRANTED }
        val deniedPermissions = permissions
            .filterIndexed { index, _ -> grantResults[index] == PackageManager.PERMISSION_DENIED }

        // Each callback fires only when its list is non-empty, so empty arrays trigger neither
        // callback.
        if (grantedPermissions.isNotEmpty()) {
            onRuntimePermissionGranted(requestCode, grantedPermissions)
        }
        if (deniedPermissions.isNotEmpty()) {
            onRuntimePermissionsDenied(requestCode, deniedPermissions)
        }
    }
}
