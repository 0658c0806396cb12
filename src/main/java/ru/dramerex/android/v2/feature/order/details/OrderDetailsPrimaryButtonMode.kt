/*
 * Lists three primary button actions for order details; an exhaustive when gives each one its
 * Russian title, so any new constant needs a title before it compiles.
 */
package ru.dramerex.android.v2.feature.order.details

enum class OrderDetailsPrimaryButtonMode {
    RepeatPayment,
    RepeatOrder,
    OnHomeScreen;

    val buttonTitle: String
        get() = when(this){
            RepeatPayment -> "Повторить оплату"
            RepeatOrder -> "Повторить заказ"
            OnHomeScreen -> "Вернуться на главную"
        }
}
