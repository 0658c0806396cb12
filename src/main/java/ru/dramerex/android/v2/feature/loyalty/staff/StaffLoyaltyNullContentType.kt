/*
 * Returns null for any argument, so every item gets the same null content type.
 */
package ru.dramerex.android.v2.feature.loyalty.staff

internal object StaffLoyaltyNullContentType : (Any?) -> Any? {

    override fun invoke(item: Any?): Any? = null
}
