package ru.dramerex.android.feature.dashboard.deeplink

/**
 * При переходе по данному deeplink'у сразу перейдет к доставке по выбранному адресу.
 */
internal class ShowPresetProcessor(val presetId: Int) : DeeplinkProcessor()
