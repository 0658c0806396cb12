/*
 * Lets cart screens react to cart changes: broadcast sends an intent with the FILTER action
 * limited to this app's package, and each registered receiver runs its callback.
 */
package ru.dramerex.android.feature.cart.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Класс для приема широковещательных интентов, чтобы отвечать на события корзины изменением
 * состояния.
 */
class CartBroadcastReceiver(val callback: () -> Unit) : BroadcastReceiver() {

    /**
     * Context and intent are ignored, so every delivered broadcast triggers callback the same way.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        callback()
    }

    companion object {

        /**
         * Строка фильтра типов сообщений.
         */
        const val FILTER = "CART_EVENT"

        /**
         * Рассылка широковещательного интента в пределах приложения
         */
        fun broadcast(context: Context) {
            context.sendBroadcast(Intent(FILTER).setPackage(context.packageName))
        }
    }
}
