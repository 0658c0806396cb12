/*
 * Lists the payment methods an order can use, each with a display title, an icon and an analytics
 * label. Gson writes and reads each method as the numeric string in its SerializedName.
 */
package ru.dramerex.android.feature.order.create.domain

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import ru.dramerex.android.R

enum class OrderPaymentType(
   @StringRes val titleId: Int,
   @DrawableRes val iconId: Int,
   val analyticsValue: String,
) {
   @Expose
   @SerializedName("0")
   CASH(R.string.order_payment_type_cash, R.drawable.ic_payment_method_cash, "cash"),

   @Expose
   @SerializedName("1")
   CARD(R.string.order_payment_type_card, R.drawable.ic_card_default, "card"),

   /**
    * Shares the generic title with WALLET and carries an empty analytics label.
    */
   @Expose
   @SerializedName("2")
   CARD_BINDING(R.string.order_payment_type_other, R.drawable.ic_card_default, ""),

   /**
    * The codes are not contiguous, so a code such as 3 matches no constant here.
    */
   @Expose
   @SerializedName("4")
   GOOGLE_PAY(R.string.order_payment_type_google_pay, R.drawable.ic_payment_method_gpay, "google-pay"),

   @Expose
   @SerializedName("10")
   WALLET(R.string.order_payment_type_other, R.drawable.ic_card_default, "wallet"),

   @Expose
   @SerializedName("12")
   SBP(R.string.order_payment_type_sbp, R.drawable.ic_sbp, "sbp"),
}
