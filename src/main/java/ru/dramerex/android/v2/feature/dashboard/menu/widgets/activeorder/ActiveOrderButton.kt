/*
 * Lists the actions an active order card's button can offer: open, rate, pay, or claim a
 * restaurant compliment.
 */
package ru.dramerex.android.v2.feature.dashboard.menu.widgets.activeorder

enum class ActiveOrderButton {
    /**
     * Открыть
     */
    Open,

    /**
     * Оценить
     */
    Rate,

    /**
     * Оплатить
     */
    Pay,

    /**
     * Комплимент в ресторане
     */
    ComplimentInRestaurant
}
