/*
 * Serializable so it can travel as an intent extra holding the passcode text.
 */
package ru.dramerex.android.feature.passcode.show.activity

import java.io.Serializable

data class ShowPasscodeModel(val passcode: String) : Serializable
