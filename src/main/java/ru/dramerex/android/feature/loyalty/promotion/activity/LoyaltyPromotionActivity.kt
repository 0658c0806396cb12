/*
 * Hosts the loyalty promotion screen, pairing LoyaltyPromotionView with LoyaltyPromotionPresenter
 * through BaseActivity. Its dependencies come from a LoyaltyPromotionComponent built over the
 * application provider, and startActivity is the entry point other screens use to open it.
 */
package ru.dramerex.android.feature.loyalty.promotion.activity

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import ru.dramerex.android.R
import ru.dramerex.android.core.android.application.ApplicationProvider
import ru.dramerex.android.core.android.mvp.activity.BaseActivity
import ru.dramerex.android.feature.loyalty.promotion.di.LoyaltyPromotionComponent
import ru.dramerex.android.feature.loyalty.promotion.presenter.LoyaltyPromotionPresenter
import ru.dramerex.android.feature.loyalty.promotion.view.LoyaltyPromotionView

class LoyaltyPromotionActivity : BaseActivity<LoyaltyPromotionView, LoyaltyPromotionPresenter>() {
    override fun inject(applicationProvider: ApplicationProvider) {
        // Each call builds a new component, so objects created by this component are not shared
        // with other screens. Only what the application provider exposes is shared.
        LoyaltyPromotionComponent.init(applicationProvider).inject(this)
    }

    override fun getLayoutId(): Int = R.layout.fragment_loyalty_promotion

    companion object {
        /**
         * Any FragmentActivity can launch the screen. The explicit Intent carries no extras, so no
         * data is handed to the screen.
         */
        fun startActivity(context: FragmentActivity) {
            context.startActivity(Intent(context, LoyaltyPromotionActivity::class.java))
        }
    }
}
