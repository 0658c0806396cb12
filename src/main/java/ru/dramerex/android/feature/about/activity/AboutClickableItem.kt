/*
 * Lists the about screen's tappable entries with their string resources.
 */
package ru.dramerex.android.feature.about.activity

import ru.dramerex.android.R

enum class AboutClickableItem(val textId: Int) {
    USER_AGREEMENT(R.string.about_user_agreement),
    DELIVERY_CONDITIONS(R.string.about_delivery_conditions),
    REQUISITES(R.string.about_requisites),
    POLICIES(R.string.about_policies);

    companion object {
        /**
         * The id is the ordinal: 0 gives USER_AGREEMENT, and 4 or -1 give null.
         */
        fun getById(id: Int) = values().getOrNull(id)
    }
}
