package ru.dramerex.android.feature.dashboard.deeplink

/**
 * При переходе по данному deeplink'у просто откроет BottomSheet с поиском.
 */
internal object SearchProcessor : DeeplinkProcessor()
