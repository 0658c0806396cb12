/*
 * Lists the actions offered on the loyalty screen. Each one pairs a string resource for its title
 * with a drawable for its icon. values() returns the constants in the order declared here, so
 * reordering them changes any iteration over the list.
 */
package ru.dramerex.android.v2.feature.loyalty.main

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ru.dramerex.android.R

/**
 * Both fields hold resource ids, not text or images. They must be resolved through a Context or
 * Compose resource lookups before display.
 */
enum class LoyaltyAction(
    @StringRes val title: Int,
    @DrawableRes val icon: Int,
) {
    LoyaltyGame(
        title = R.string.loyalty_action_game,
        icon = R.drawable.ic_loyalty_action_game,
    ),
    InviteFriend(
        title = R.string.loyalty_action_invite_friend,
        icon = R.drawable.ic_loyalty_action_invite,
    ),
    EnterPromoCode(
        title = R.string.loyalty_action_enter_promo_code,
        icon = R.drawable.ic_loyalty_action_promocode,
    ),
    Promotions(
        title = R.string.loyalty_action_promotions,
        icon = R.drawable.ic_loyalty_action_promotions,
    ),
    Compliments(
        title = R.string.loyalty_action_compliments,
        icon = R.drawable.ic_loyalty_action_compliments,
    ),
    Chat(
        title = R.string.loyalty_action_chat,
        icon = R.drawable.ic_loyalty_action_chat,
    ),
    Transactions(
        title = R.string.loyalty_action_transactions,
        icon = R.drawable.ic_loyalty_action_transaction,
    ),
}
