/*
 * Carries a cart item id and its new comment; an empty comment means cleared.
 */
package ru.dramerex.android.feature.cart.comment.events

data class CartDishCommentEvent(
    val cartItemId: String,
    val comment: String
)
