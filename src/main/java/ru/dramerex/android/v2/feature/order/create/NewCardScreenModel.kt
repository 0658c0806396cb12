/*
 * Carries the card-adding web URLs and whether payment uses a card binding.
 */
package ru.dramerex.android.v2.feature.order.create

import ru.dramerex.android.service.dto.AddCardUrls

data class NewCardScreenModel(
    val webUrls: AddCardUrls?,
    val payWithCardBinding: Boolean
)
