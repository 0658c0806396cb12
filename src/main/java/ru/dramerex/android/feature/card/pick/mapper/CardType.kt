package ru.dramerex.android.feature.card.pick.mapper

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import ru.dramerex.android.R

/**
 * Тип карты.
 */
enum class CardType(
    @DrawableRes val iconResId: Int,
    @StringRes val nameResId: Int,
) {
    /** Карта VISA. */
    @Expose
    @SerializedName(value = "visa", alternate = ["Visa", "VISA"])
    VISA(
        iconResId = R.drawable.ic_visa,
        nameResId = R.string.card_type_visa,
    ),

    /** Карта МИР. */
    @Expose
    @SerializedName(value = "mir", alternate = ["Mir", "MIR"])
    MIR(
        iconResId = R.drawable.ic_mir,
        nameResId = R.string.card_type_mir,
    ),

    /** Карта MASTER CARD. */
    @Expose
    @SerializedName(value = "mastercard", alternate = ["Mastercard", "MASTERCARD", "MasterCard"])
    MASTERCARD(
        iconResId = R.drawable.ic_mastercard,
        nameResId = R.string.card_type_mastercard,
    ),

    /** Карта MAESTRO — использует иконку Mastercard. */
    @Expose
    @SerializedName(value = "maestro", alternate = ["Maestro", "MAESTRO"])
    MAESTRO(
        iconResId = R.drawable.ic_mastercard,
        nameResId = R.string.card_type_maestro,
    ),

    /** Неизвестный тип. */
    OTHER(
        iconResId = R.drawable.ic_card_default,
        nameResId = R.string.card_type_other,
    ),
}
