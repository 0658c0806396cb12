/*
 * Deeplink target carrying a CartType that says which cart it refers to.
 */
package ru.dramerex.android.feature.dashboard.deeplink

import ru.dramerex.android.core.storage.cart.CartType

class CartProcessor(val cartType: CartType) : DeeplinkProcessor()
