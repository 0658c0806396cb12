/*
 * Selects how a web screen behaves; WebViewModel parcels it by ordinal, so the order matters.
 */
package ru.dramerex.android.feature.web.screen.model

enum class WebViewType {
    Regular,
    Game,
}
