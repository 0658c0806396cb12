/*
 * Two secondary-button modes, each mapped by getButtonTitle to a fixed Russian title.
 */
package ru.dramerex.android.v2.feature.order.details

enum class OrderDetailsSecondaryButtonMode {
    Chat,
    Dismiss,
    ;

    fun getButtonTitle(): String = when (this) {
        Chat -> "Помощь с заказом в чате"
        Dismiss -> "Закрыть"
    }
}
