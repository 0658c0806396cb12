/*
 * Holds the app settings payload that Gson builds from JSON, with each property bound to its wire
 * key by @SerializedName, so a Kotlin property can be renamed freely but the string in its
 * annotation must keep matching the server key. Most properties are nullable, which lets the
 * payload leave those keys out. A few are declared non-null: showOrderOnTableButton,
 * showSpecialMenu, the special menu interval, max days and label, searchDataUpdateInterval and
 * appUpdateRequirement. The class implements Serializable so a parsed instance can be stored or
 * passed whole with Java serialization, and the companion constant gives the one update value the
 * code names.
 */
package ru.dramerex.android.service.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.HashMap

data class SettingsResponse(
    @SerializedName("show_covid_qr") val showCovidQr: Boolean?,
    @Expose
    @SerializedName("show_mc_icon_for_city_order") val showMasterCardIcon: Boolean?,
    @Expose
    @SerializedName("show_visa_icon_for_airport_order") val showVisaIcon: Boolean?,
    @SerializedName("show_order_on_table_button") val showOrderOnTableButton: Boolean,

    @SerializedName("show_button_for_call_to_waitress") val showButtonForCallToWaitress: Boolean?,
    @SerializedName("countdown_for_call_to_waitress") val countdownForCallToWaitress: Int?,
    @SerializedName("show_special_menu") val showSpecialMenu: Boolean,
    @SerializedName("special_menu_interval") val specialMenuInterval: Int,
    @SerializedName("special_menu_max_days_for_pre_order") val specialMenuMaxDays: Int,
    @SerializedName("special_menu_label") val specialMenuLabel: String,
    @Expose @SerializedName("ask_for_app_review") val shouldAskForAppReview: Boolean?,
    @SerializedName("special_menu_min_cart_price_for_order") val specialMenuMinCartPriceForOrder: Int?,
    @SerializedName("search_data_update_interval") val searchDataUpdateInterval: Int,
    @SerializedName("android_update_type") val appUpdateRequirement: String,
    @SerializedName("show_order_loyalty_physical_card") val showOrderLoyaltyPhysicalCard: Boolean?,
    @SerializedName("loyalty_shop_url") val loyaltyShopUrl: String?,
    @SerializedName("dish_delivery_interval_trim") val dishDeliveryIntervalTrim: Boolean?,
    @SerializedName("delivery_time_interval") val deliveryTimeInterval: Int?,
    @SerializedName("show_tips_button") val showTipsButton: Boolean?,
    @SerializedName("enable_compliments") val enableCompliments: Boolean?,
    @SerializedName("special_menu_order_banner_max_hours") val specialMenuOrderBannerMaxHours: Int?,
    @SerializedName("order_banner_max_hours") val orderBannerMaxHours: Int?,
    @SerializedName("loyalty_code_show_timeout") val loyaltyCodeShowTimeout: Int?,
    @SerializedName("dish_count_data") val dishCountData: HashMap<String, Int?>?,
    @SerializedName("bez_tarelok_close_interval") val bezTarelokCloseInterval: Int?,
    @SerializedName("bez_tarelok_warning_interval") val bezTarelokWarningInterval: Int?,
    @SerializedName("is_bez_tarelok_available") val isBezTarelokAvailable: Boolean?,
    @SerializedName("regular_close_interval") val regularCloseInterval: Int?,
    @SerializedName("regular_warning_interval") val regularWarningInterval: Int?,
    @SerializedName("enable_card_binding_for_connpay") val enableCardBindingForConnpay: Boolean?,
    @SerializedName("show_explain_for_referral_v1") val showExplainForReferralV1: Boolean?,
    @SerializedName("enable_referral_program") val enableReferralProgram: Boolean?,
    @SerializedName("referral_program_disable_message") val referralProgramDisableMessage: String?,
    @SerializedName("is_show_caption_for_bread") val isShowCaptionForBread: Boolean?,
    @SerializedName("is_show_caption_for_cutlery") val isShowCaptionForCutlery: Boolean?,
    @SerializedName("is_game_enable") val isGameEnable: Boolean?,
    @SerializedName("is_show_separate_recommendation_screen") val isShowSeparateRecommendationScreen: Boolean?,
    @SerializedName("chance_to_show_separate_recommendation_screen") val chanceToShowSeparateRecommendationScreen: Float?,
    @SerializedName("cooldown_period_for_separate_recommendation_screen") val cooldownPeriodForSeparateRecommendationScreen: Int?,
    @SerializedName("is_show_recommendation_in_cart") val isShowRecommendationInCart: Boolean?,
    @SerializedName("is_show_restorant_name_on_delivery_picker") val isShowRestaurantNameOnDeliveryPicker: Boolean?,
    @SerializedName("virtual_dish_notification_agressive") val virtualDishNotificationAggressive: Boolean?,
    @SerializedName("image_url_for_gate_reminder") val imageUrlForGateReminder: String?,
    @SerializedName("enable_profile_avatar_for") val enableProfileAvatarFor: ProfileAvatarType?,
    @SerializedName("is_user_template_enabled") val isUserTemplateEnabled: Boolean?,
    @SerializedName("table_reservation_from") val tableReservationFrom: String?,
    @SerializedName("table_reservation_to") val tableReservationTo: String?,
    @SerializedName("table_reservation_step_in_min") val tableReservationStepInMin: Int?,
    @SerializedName("table_reservation_days") val tableReservationDays: Int?,
    @SerializedName("show_require_review_hours") val showRequireReviewHours: Int?,
    @SerializedName("is_mts_enabled") val isMtsEnabled: Boolean?,
    @SerializedName("is_sberid_enabled") val isSberIdEnabled: Boolean?,
    @SerializedName("sms_code_auth_method") val smsCodeAuthMethod: SmsCodeAuthMethod?,
    @SerializedName("default_department_id") val defaultDepartmentId: Int?,
    @SerializedName("default_department_id_for_special") val defaultDepartmentIdForSpecial: Int?,
    @SerializedName("default_department_id_for_bez_tarelok") val defaultDepartmentIdForBezTarelol: Int?,
) : Serializable {
    // The companion keeps the known value for the android_update_type key beside the property it
    // describes.
    companion object {
        /**
         * As a const val this string is inlined at each use site when compiled. A server reply
         * whose android_update_type is exactly this text gives an appUpdateRequirement equal to
         * it. Any other value, including a different case or extra spaces, does not match in a
         * plain equality check.
         */
        const val UpdateRequirementForce = "force_update"
    }
}
