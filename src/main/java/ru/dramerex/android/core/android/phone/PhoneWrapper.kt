/*
 * Reports, through the injected PackageManager, whether the device declares a camera facing away
 * from the screen.
 */
package ru.dramerex.android.core.android.phone

import android.content.pm.PackageManager
import javax.inject.Inject

class PhoneWrapper @Inject constructor(
    private val packageManagerWrapper: PackageManager
) {

    fun gotRearCamera(): Boolean {
        return packageManagerWrapper.hasSystemFeature(PackageManager.FEATURE_CAMERA)
    }
}
