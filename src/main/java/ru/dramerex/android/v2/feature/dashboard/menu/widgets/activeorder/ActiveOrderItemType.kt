/*
 * Names the screen an active order item leads to: order details, rating, payment, or the
 * restaurant compliment.
 */
package ru.dramerex.android.v2.feature.dashboard.menu.widgets.activeorder

enum class ActiveOrderItemType {

    /**
     * Открыть детали активного заказа.
     */
    Detail,

    /**
     * Страница с оценкой заказа.
     */
    Rate,

    /**
     * Страница с кнопкой ОПЛАТИТЬ
     */
    Pay,

    /**
     * Комплимент в ресторане
     */
    ComplimentInRestaurant
}
