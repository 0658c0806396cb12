/*
 * Shows two confirmation dialogs for loyalty promotions, one before subscribing and one before
 * disabling. Each takes its title, message and button labels from string resources through
 * resourcesWrapper. Both build a ThemedDialogBuilder from the activity that getActivity passes to
 * its callback, and give acceptAction to the positive button only.
 */
package ru.dramerex.android.feature.loyalty.promotion.router

import ru.dramerex.android.R
import ru.dramerex.android.core.android.dialog.ThemedDialogBuilder
import ru.dramerex.android.core.android.router.BaseRouter
import ru.dramerex.android.core.framework.ResourcesWrapper
import javax.inject.Inject

class LoyaltyPromotionRouter @Inject constructor(private val resourcesWrapper: ResourcesWrapper) :
    BaseRouter() {

    /**
     * The caller supplies acceptAction as the subscribe step. The negative button is given null,
     * so declining runs nothing from this class.
     */
    fun showSubscribeDialog(acceptAction: () -> Unit) {
        getActivity {
            ThemedDialogBuilder(it)
                .setTitle(resourcesWrapper.getString(R.string.loyalty_promotion_subscribe_warning_title))
                .setMessage(resourcesWrapper.getString(R.string.loyalty_promotion_subscribe_warning_message))
                .setPositiveButton(
                    resourcesWrapper.getString(R.string.loyalty_promotion_subscribe_warning_positive_button),
                    acceptAction
                )
                .setNegativeButton(
                    resourcesWrapper.getString(R.string.loyalty_promotion_subscribe_warning_button),
                    null
                )
                .show()
        }
    }

    /**
     * Same structure as showSubscribeDialog but with the disable strings; acceptAction is the
     * caller's disable step.
     */
    fun showDisableDialog(acceptAction: () -> Unit) {
        getActivity {
            ThemedDialogBuilder(it)
                .setTitle(resourcesWrapper.getString(R.string.loyalty_promotion_disable_warning_title))
                .setMessage(resourcesWrapper.getString(R.string.loyalty_promotion_disable_warning_message))
                .setPositiveButton(
                    resourcesWrapper.getString(R.string.loyalty_promotion_disable_warning_positive_button),
                    acceptAction
                )
                .setNegativeButton(
                    resourcesWrapper.getString(R.string.loyalty_promotion_disable_warning_button),
                    null
                )
                .show()
        }
    }
}
