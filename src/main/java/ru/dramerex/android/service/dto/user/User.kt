/*
 * Describes the user account as JSON, mapped by Gson onto a Kotlin data class. Each property
 * carries the JSON key it is read from and written to. Nested objects such as wallet, loyalty,
 * referral, options and staff are mapped by their own classes in turn. Most properties are
 * nullable, so callers must handle absent values rather than assume the server always sends them.
 */
package ru.dramerex.android.service.dto.user

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Date
import ru.dramerex.android.feature.loyalty.dashboard.fragments.privileges.service.LoyaltyUserData
import ru.dramerex.android.feature.loyalty.dashboard.fragments.privileges.service.WalletUserData
import ru.dramerex.android.feature.loyalty.sex.picker.domain.UserSex
import ru.dramerex.android.service.dto.Address
import ru.dramerex.android.service.dto.Children
import ru.dramerex.android.service.dto.LegacyLoyaltyUserData
import ru.dramerex.android.service.dto.SpecialDate
import ru.dramerex.android.service.dto.UserDefaults
import ru.dramerex.android.service.dto.UserNotification

data class User(
    @SerializedName("id")
    @Expose
    val id: Int,
    @SerializedName("username")
    @Expose
    val userName: String,
    @SerializedName("username_hash")
    @Expose
    val usernameHash: String?,
    @SerializedName("first_name")
    @Expose
    val firstName: String?,
    @SerializedName("last_name")
    @Expose
    val lastName: String?,
    @SerializedName("email")
    @Expose
    val email: String?,
    @SerializedName("middle_name")
    @Expose
    val middleName: String?,
    @SerializedName("preferred_dishes")
    @Expose
    val preferredDishes: List<Int>?,
    @SerializedName("preferred_restaurant")
    @Expose
    val preferredRestaurant: Int?,
    @SerializedName("emias_qr_code_string")
    @Expose
    val passcode: String,
    @SerializedName("special_date")
    @Expose
    val specialDate: SpecialDate?,
    @SerializedName("sex")
    @Expose
    val sex: UserSex?,
    @SerializedName("birth_date")
    @Expose
    val birthDate: Date?,
    @SerializedName("children")
    @Expose
    val children: List<Children>?,
    @SerializedName("address")
    @Expose
    val address: List<Address>?,
    @SerializedName("order")
    @Expose
    val order: List<Int>,
    @SerializedName("wallet")
    @Expose
    val wallet: WalletUserData,
    @SerializedName("loyalty")
    @Expose
    val loyaltyData: LoyaltyUserData,
    @SerializedName("legacy_loyalty")
    @Expose
    val legacyLoyaltyUserData: LegacyLoyaltyUserData?,
    @SerializedName("ask_for_app_review")
    @Expose
    val shouldAskForAppReview: Boolean?,
    @SerializedName("defaults")
    @Expose
    val defaults: UserDefaults?,
    @SerializedName("payment_provider")
    @Expose
    val paymentProvider: String?,
    @SerializedName("is_chat_enabled")
    @Expose
    val isChatEnabled: Boolean?,
    @SerializedName("ab_test_type")
    @Expose
    val abTestType: String?,
    @SerializedName("notifications")
    @Expose
    val notifications: UserNotification?,
    @SerializedName("referral")
    @Expose
    val referral: Referral?,
    @SerializedName("options")
    @Expose
    val options: UserOptions?,
    @SerializedName("staff")
    @Expose
    val staff: Staff?,
    @SerializedName("avatar")
    @Expose
    val avatar: String?,
    @SerializedName("is_order_review_enable")
    @Expose
    val isOrderReviewEnable: Boolean?
)
