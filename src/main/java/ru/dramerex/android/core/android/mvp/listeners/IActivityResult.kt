/*
 * Receives an activity result and answers with a Boolean.
 */
package ru.dramerex.android.core.android.mvp.listeners

import android.content.Intent

interface IActivityResult {
    fun onCustomActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean
}
