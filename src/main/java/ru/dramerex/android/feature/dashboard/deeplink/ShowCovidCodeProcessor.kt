package ru.dramerex.android.feature.dashboard.deeplink

/**
 * При переходе по данному deeplink'у сразу перейдет к карте с Covid-кодом.
 */
internal object ShowCovidCodeProcessor : DeeplinkProcessor()
