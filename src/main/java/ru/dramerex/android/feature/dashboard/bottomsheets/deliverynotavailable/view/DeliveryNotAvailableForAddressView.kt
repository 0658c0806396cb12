/*
 * Shows a Compose bottom sheet saying delivery is unavailable for an address, hosted in a
 * ComposeView bound through the MVP base view. The presenter is expected to call showView with the
 * address once the view is bound. The sheet's three buttons call back into the presenter to open
 * address selection, restaurant selection or chat. Whether the chat button is offered comes from
 * the profile storage flag.
 */
package ru.dramerex.android.feature.dashboard.bottomsheets.deliverynotavailable.view

import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import javax.inject.Inject
import ru.dramerex.android.R
import ru.dramerex.android.core.android.mvp.view.BaseView
import ru.dramerex.android.core.storage.auth.ProfileStorage
import ru.dramerex.android.feature.dashboard.bottomsheets.deliverynotavailable.presenter.DeliveryNotAvailableForAddressPresenter
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.feature.dashboard.menu.bottomsheets.AddressNotAvailableForDeliveryBottomSheet

class DeliveryNotAvailableForAddressView @Inject constructor(
    private val profileStorage: ProfileStorage
) : BaseView<DeliveryNotAvailableForAddressPresenter>() {

    /**
     * Host for the Compose content, looked up by this layout id through bind; showView needs it to
     * be resolvable.
     */
    private val view: ComposeView by bind(R.id.delivery_not_available_view)

    /**
     * Adds nothing to the base binding; kept as the hook where the presenter gets attached.
     */
    override fun onViewBinded(
        rootView: View,
        presenter: DeliveryNotAvailableForAddressPresenter
    ) {
        super.onViewBinded(rootView, presenter)
    }

    /**
     * Each call replaces the previous composition via setContent, so calling again with another
     * address redraws the sheet instead of stacking a second one.
     */
    fun showView(address: String) {
        view.apply {
            // Dispose of the Composition when the view's lifecycle is destroyed
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                AppTheme {
                    // Read during composition rather than captured when showView runs, so a
                    // storage change shows up only if this content recomposes.
                    val isChatVisible = profileStorage.isChatEnabled
                    AddressNotAvailableForDeliveryBottomSheet(
                        address = address,
                        showChatButton = isChatVisible,
                        onChangeAddress = {
                            presenter.showSelectAddressScreen()
                        },
                        onPickUp = {
                            presenter.showSelectRestaurantScreen()
                        },
                        onChatHelp = {
                            presenter.showChatScreen()
                        }
                    )
                }
            }
        }
    }
}
