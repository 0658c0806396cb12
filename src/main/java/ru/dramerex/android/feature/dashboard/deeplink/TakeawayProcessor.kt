package ru.dramerex.android.feature.dashboard.deeplink

/**
 * При переходе по данному deeplink'у сразу перейдет к самовывозу на выбранную точку.
 */
internal class TakeawayProcessor(val pk: Int) : DeeplinkProcessor()
