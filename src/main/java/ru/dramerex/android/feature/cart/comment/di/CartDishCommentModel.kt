/*
 * Holds the cart item id, current comment and mode used to open the comment dialog.
 */
package ru.dramerex.android.feature.cart.comment.di

import java.io.Serializable
import ru.dramerex.android.service.dto.DramerexMode

data class CartDishCommentModel(
    val id: String,
    val comment: String,
    val mode: DramerexMode = DramerexMode.Regular
) : Serializable
