package ru.dramerex.android.feature.profile.redesign.fragment

import androidx.annotation.StringRes
import ru.dramerex.android.R

/**
 * The entries of the redesigned profile screen, each tied to the text resource it displays.
 * Entries are looked up by their position in the declaration.
 */
enum class RedesignedProfileClickableItem(@StringRes val textRes: Int) {
  ORDERS_HISTORY(R.string.redesigned_profile_order_history),
  MY_POINTS(R.string.redesigned_profile_my_points),
  PAYMENTS(R.string.redesigned_profile_payments),
  ADDRESS_LIST(R.string.redesigned_profile_address_list),
  COMPLIMENTS(R.string.redesigned_profile_compliments),
  PERSONAL_DATA(R.string.redesigned_profile_personal_data),
  CHAT(R.string.redesigned_profile_chat),
  MAILING(R.string.redesigned_profile_mailing),
  RECIPIENTS(R.string.redesigned_profile_recepients),
  FAVORITE_DISHES(R.string.redesigned_profile_favorite_dishes),
  EXIT(R.string.redesigned_profile_exit);

  companion object {
    /**
     * The id is the entry's ordinal, so reordering the entries changes the mapping. For example, 0
     * gives ORDERS_HISTORY and 10 gives EXIT, while 11 or a negative id gives null.
     */
    fun getById(id: Int): RedesignedProfileClickableItem? {
      return values().getOrNull(id)
    }
  }
}
