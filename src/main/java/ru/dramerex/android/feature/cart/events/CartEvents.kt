package ru.dramerex.android.feature.cart.events

/**
 * События корзины.
 */
sealed class CartEvents {
    /**
     * Событие изменения кол-ва товаров в обычной корзине
     */
    object RegularCartChanged: CartEvents()

    /**
     * Событие изменения кол-ва товаров в корзине в аэропорту
     */
    object AirportCartChanged: CartEvents()

    /**
     * Событие изменения кол-ва товаров в корзине "В зале"
     */
    object OnTableCartChanged: CartEvents()

    /**
     * Событие изменения кол-ва товаров в корзине "Без тарелок"
     */
    object BezTarelokCartChanged: CartEvents()

    /**
     * Событие изменения кол-ва товаров в корзине "Специальное меню"
     */
    object SpecialMenuCartChanged: CartEvents()

    /**
     * Событие на закрытие корзины
     */
    object CloseCart: CartEvents()
}
