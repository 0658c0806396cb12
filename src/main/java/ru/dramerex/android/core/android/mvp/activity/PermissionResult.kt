/*
 * A permission request result held until the presenter is started.
 */
package ru.dramerex.android.core.android.mvp.activity

class PermissionResult(val requestCode: Int, val permissions: Array<out String>, val grantResults: IntArray)
