/*
 * Renders one of two slots depending on whether a runtime permission is held; the remembered
 * permission state switches the branch once the user grants it.
 */
package ru.dramerex.android.v2.core.ui.permissions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState

@ExperimentalPermissionsApi
@Composable
fun Permission(
    permission: String,
    deniedContent: @Composable () -> Unit = { },
    grantedContent: @Composable () -> Unit = { }
) {
    val permissionState = rememberPermissionState(permission)

    if (permissionState.status.isGranted) {
        grantedContent()
    } else {
        // Permission is not granted, request it
        LaunchedEffect(permissionState) {
            permissionState.launchPermissionRequest()
        }

        deniedContent()
    }
}
