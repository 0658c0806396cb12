/*
 * Three states that MenuCallbackStorage derives from the time since a callback order.
 */
package ru.dramerex.android.core.storage.dish

// Статус заказа обратного звонка из меню
enum class MenuCallbackStatus {
    IDLE,
    ORDERED,
    ORDERED_NOCALL
}
