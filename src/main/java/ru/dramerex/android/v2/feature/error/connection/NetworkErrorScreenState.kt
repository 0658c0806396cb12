/*
 * Immutable screen state that bundles loading and close flags, diagnostic text fields and
 * Telegram-related flags.
 */
package ru.dramerex.android.v2.feature.error.connection

/**
 * Text fields default to a dash until filled, except operatorName, which defaults to null; being a
 * data class, changes are made through copy().
 */
data class NetworkErrorScreenState(
    val isLoading: Boolean = false,
    val needToClose: Boolean = false,
    val appVersion: String = "-",
    val dateTime: String = "-",
    val ipAddress: String = "-",
    val deviceModel: String = "-",
    val androidVer: String = "-",
    val providerType: String = "-",
    val operatorName: String? = null,
    val isVpnActive: String = "-",
    val hash: String = "-",
    val isTelegramInstalled: Boolean = false,
    val showTelegramErrorDialog: Boolean = false,
)
