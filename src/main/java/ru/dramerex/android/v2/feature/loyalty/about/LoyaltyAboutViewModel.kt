/*
 * Builds the three web models that the about screen hands to WebActivity, using the injected
 * factory.
 */
package ru.dramerex.android.v2.feature.loyalty.about

import androidx.lifecycle.ViewModel
import javax.inject.Inject
import ru.dramerex.android.feature.web.screen.factory.WebViewModelFactory
import ru.dramerex.android.feature.web.screen.model.WebViewModel

internal class LoyaltyAboutViewModel @Inject constructor(
    private val webViewModelFactory: WebViewModelFactory
): ViewModel() {
    /**
     * All three are created once, at construction, so every tap reuses the same instances for the
     * view model's lifetime.
     */
    val detailWebModel: WebViewModel = webViewModelFactory.createLoyaltyDetailWebModel()
    val clubWebModel: WebViewModel = webViewModelFactory.createAboutLoyaltyClubWebModel()
    val loyaltyPolicies: WebViewModel = webViewModelFactory.createLoyaltyPoliciesModel()
}
