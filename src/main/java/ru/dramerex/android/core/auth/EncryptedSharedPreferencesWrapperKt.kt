/*
 * Preference keys used by the wrapper. Renaming either one leaves values already saved under the
 * old key unread.
 */
package ru.dramerex.android.core.auth

internal const val TOKEN_KEY = "TOKEN_KEY"
internal const val FCM_TOKEN_KEY = "FCM_TOKEN_KEY_V2"
