/*
 * Stores reference data (NSPK members, tag groups and loyalty levels) together with a last-update
 * time, each under its own key through SharedPreferencesWrapper. The list properties are non-null,
 * so the wrapper's getters decide what comes back when nothing was saved. lastUpdateTime is
 * written separately from the lists, so code that refreshes them must set it too.
 */
package ru.dramerex.android.core.storage.refs

import javax.inject.Inject

import ru.dramerex.android.core.android.sharedprefs.SharedPreferencesWrapper
import ru.dramerex.android.feature.dashboard.fragment.menu.service.TagGroupResponse
import ru.dramerex.android.feature.orderpayment.service.NSPKMember
import ru.dramerex.android.service.dto.LoyaltyLevel

private const val REFERENCE_DATA_LAST_MODIFIED = "REFERENCE_DATA_LAST_MODIFIED"

private const val REFERENCE_NSPK_MEMBERS = "REFERENCE_NSPK_MEMBERS"

private const val REFERENCE_TAG_GROUPS = "REFERENCE_TAG_GROUPS"

private const val REFERENCE_LOYALTY_LEVELS = "REFERENCE_LOYALTY_LEVELS"

class RefsStorage @Inject constructor(
    private val sharedPreferencesWrapper: SharedPreferencesWrapper
) {

    /**
     * Nothing here keeps this time in step with the lists below; it changes only when assigned.
     */
    var lastUpdateTime: Long?
        get() = sharedPreferencesWrapper.getLongValue(REFERENCE_DATA_LAST_MODIFIED)
        set(value) {
            sharedPreferencesWrapper.setLongValue(REFERENCE_DATA_LAST_MODIFIED, value)
        }

    /**
     * Every access calls the wrapper again, so hold the returned list in a local rather than
     * reading the property repeatedly.
     */
    var nspkMembers: List<NSPKMember>
        get() = sharedPreferencesWrapper.getNSPKMembers(REFERENCE_NSPK_MEMBERS)
        set(value) {
            sharedPreferencesWrapper.setNSPKMembers(REFERENCE_NSPK_MEMBERS, value)
        }

    var tagGroups: List<TagGroupResponse>
        get() = sharedPreferencesWrapper.getTagGroups(REFERENCE_TAG_GROUPS)
        set(value) {
            sharedPreferencesWrapper.setTagGroups(REFERENCE_TAG_GROUPS, value)
        }

    var loyaltyLevels: List<LoyaltyLevel>
        get() = sharedPreferencesWrapper.getLoyaltyLevels(REFERENCE_LOYALTY_LEVELS)
        set(value) {
            sharedPreferencesWrapper.setLoyaltyLevels(REFERENCE_LOYALTY_LEVELS, value)
        }
}
