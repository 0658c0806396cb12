/*
 * Describes a game entry: its page link, a banner image that falls back to a fixed default, and an
 * optional web view model.
 */
package ru.dramerex.android.v2.feature.order.details

import ru.dramerex.android.feature.web.screen.model.WebViewModel

data class OrderDetailsGameItemModel(
    val url: String,
    val imageUrl: String = "https://imgs.shop.example/mpbanners/game.png",
    val webViewModel: WebViewModel? = null
)
