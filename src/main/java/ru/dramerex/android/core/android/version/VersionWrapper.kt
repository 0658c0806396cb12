/*
 * Injectable check for Nougat support that always answers true.
 */
package ru.dramerex.android.core.android.version

import javax.inject.Inject

class VersionWrapper @Inject constructor() {
    fun isNougatSupported(): Boolean {
        return true
    }
}
