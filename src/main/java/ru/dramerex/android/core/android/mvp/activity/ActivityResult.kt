/*
 * An activity result held until the presenter is started.
 */
package ru.dramerex.android.core.android.mvp.activity

import android.content.Intent

data class ActivityResult(val requestCode: Int, val resultCode: Int, val intent: Intent?)
