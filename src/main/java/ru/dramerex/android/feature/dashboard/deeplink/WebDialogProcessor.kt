package ru.dramerex.android.feature.dashboard.deeplink

import ru.dramerex.android.feature.web.dialog.dialog.WebDialogModel

/**
 * При переходе по данному deeplink'у откроется диалог с единственным полем – ссылка на веб.
 */
internal class WebDialogProcessor(val model: WebDialogModel) : DeeplinkProcessor()
