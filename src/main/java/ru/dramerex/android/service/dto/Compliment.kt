/*
 * Models a compliment record mapped from JSON, with snake_case keys bound to Kotlin properties,
 * and derives a display status from it. That status depends only on the active and repaid flags;
 * the dates, deactivated and revoked fields play no part in it.
 */
package ru.dramerex.android.service.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import ru.dramerex.android.feature.restaurant.details.fragment.menu.recyclerview.item.ComplimentStatus

data class Compliment(
    @Expose @SerializedName(value = "id") val id: Int,
    @Expose @SerializedName(value = "sku") val sku: String?,
    @Expose @SerializedName(value = "cost") val cost: Int,
    @Expose @SerializedName(value = "type") val type: Int,
    @Expose @SerializedName(value = "active") val active: Boolean,
    @Expose @SerializedName(value = "repaid") val repaid: Boolean,
    @Expose @SerializedName(value = "repaid_at") val repaidAt: String?,
    @Expose @SerializedName(value = "revoked_at") val revokedAt: String?,
    @Expose @SerializedName(value = "deactivated") val deactivated: Boolean,
    @Expose @SerializedName(value = "description") val description: String?,
    @Expose @SerializedName(value = "count_to_apply") val countToApply: Int?,
    @Expose @SerializedName(value = "date_of_expiry") val dateOfExpiry: String?,
    @Expose @SerializedName(value = "date_of_addition") val dateOfAddition: String?,
    @Expose @SerializedName(value = "dish_selection_id") val dishSelectionId: Int?,
    @Expose @SerializedName(value = "bonus_mechanics_id") val bonusMechanicsId: Int?,
    @Expose @SerializedName(value = "quantity") val quantity: Int?,
    @Expose @SerializedName(value = "is_bt") val isBezTarelok: Boolean,
) : Serializable

/**
 * Flags are checked in order, so a compliment that is both active and repaid reports Active;
 * active=false with repaid=true gives Repaid.
 */
fun Compliment.getComplimentStatus() = when {
    active -> ComplimentStatus.Active
    repaid -> ComplimentStatus.Repaid
    // Reached only when both flags are false: active=false with repaid=false yields Expired
    // whatever dateOfExpiry holds.
    !active && !repaid -> ComplimentStatus.Expired
    else -> null
}
