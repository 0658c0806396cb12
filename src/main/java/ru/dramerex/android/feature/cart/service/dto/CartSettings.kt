/*
 * Carries cart options from the server: whether to show a notification, its body text, button
 * label, two button text colors, button link, and a dish-replacement switch.
 */
package ru.dramerex.android.feature.cart.service.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every field is nullable, so a key missing from the JSON leaves that field null rather than false
 * or empty.
 */
data class CartSettings(
    @SerializedName("is_show_notification") @Expose val isShowNotification: Boolean?,
    @SerializedName("notification_body") @Expose val notificationBody: String?,
    @SerializedName("notification_button_text") @Expose val notificationButtonText: String?,
    @SerializedName("notification_button_text_color") @Expose val notificationButtonTextColor: String?,
    @SerializedName("notification_button_text_color_dark") @Expose val notificationButtonTextColorDark: String?,
    @SerializedName("notification_button_link") @Expose val notificationButtonLink: String?,
    @SerializedName("enable_dish_replacements") @Expose val enableDishReplacements: Boolean?
) : Serializable
