/*
 * Tells whether a courier is absent or has neither a name nor a phone.
 */
package ru.dramerex.android.service.dto.order.create

import ru.dramerex.android.service.dto.Courier

fun Courier?.isNullOrEmpty(): Boolean = this == null || (name == null && phone == null)
