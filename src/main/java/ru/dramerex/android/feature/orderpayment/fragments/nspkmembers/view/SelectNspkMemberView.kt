/*
 * Draws the member-selection screen by putting NspkMembersContent, inside AppTheme, into a
 * ComposeView. The presenter calls showView with the prepared lists, mode and price. Two callbacks
 * link the content back out: paying goes to the presenter, while picking a payment way writes the
 * member into CreateOrderStorage. That same storage supplies the member shown as selected, so the
 * choice is kept outside this view.
 */
package ru.dramerex.android.feature.orderpayment.fragments.nspkmembers.view

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy

import javax.inject.Inject

import ru.dramerex.android.R
import ru.dramerex.android.core.android.mvp.view.BaseView
import ru.dramerex.android.core.android.sharedprefs.CreateOrderStorage
import ru.dramerex.android.feature.orderpayment.fragments.nspkmembers.presenter.SelectNspkMemberPresenter
import ru.dramerex.android.feature.orderpayment.service.NSPKMember
import ru.dramerex.android.service.dto.DramerexMode
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.feature.order.payment.nspkmember.NspkMembersContent

class SelectNspkMemberView @Inject constructor(
    internal val createOrderStorage: CreateOrderStorage
) : BaseView<SelectNspkMemberPresenter>() {

    private val view by bind<ComposeView>(R.id.nskp_members_container)

    fun showView(
        installedApplications: List<NSPKMember>,
        nspkMembers: List<NSPKMember>,
        mode: DramerexMode,
        price: String
    ) {
        view.apply {
            // The composition is disposed when the view tree's lifecycle is destroyed, not when
            // the view is detached from its window.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            // Each showView call sets this content again. selectedNspkMember is read from storage
            // whenever the content composes.
            setContent {
                AppTheme {
                    // onItemSelect only records the choice; payment starts only through
                    // onPayButtonClick.
                    NspkMembersContent(
                        installedApplications = installedApplications,
                        nspkMembers = nspkMembers,
                        price = price,
                        mode = mode,
                        member = createOrderStorage.selectedNspkMember,
                        onPayButtonClick = {
                            presenter.onPayButtonClick(it)
                            Unit
                        },
                        onItemSelect = {
                            createOrderStorage.selectedNspkMember = it
                        },
                    )
                }
            }
        }
    }

}
