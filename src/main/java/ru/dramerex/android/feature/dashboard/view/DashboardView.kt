/*
 * Hosts the dashboard's Compose-drawn parts inside a view-based layout: a bottom navigation bar,
 * one shared bottom-sheet ComposeView and a welcome-back stub. The presenter calls the show and
 * hide methods. Each one flips a snapshot-state flag and, where needed, sets new content on the
 * matching ComposeView. It passes this view to the composables, so they read and write the same
 * flags. Any welcome-back variant sets isWelcomeBackStubVisible, which blocks the notification and
 * burning-points sheets. The rate-order sheet appears only when no other flag is set.
 */
package ru.dramerex.android.feature.dashboard.view

import android.view.View
import android.widget.FrameLayout
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import javax.inject.Inject
import ru.dramerex.android.R
import ru.dramerex.android.core.android.mvp.view.BaseView
import ru.dramerex.android.feature.dashboard.presenter.DashboardPresenter
import ru.dramerex.android.service.dto.CategoryForScreen
import ru.dramerex.android.service.dto.TwoButtonsScreenType
import ru.dramerex.android.service.dto.order.create.OrderResponse
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.state.BurningLoyaltyPoints

class DashboardView @Inject constructor() : BaseView<DashboardPresenter>() {
    /**
     * Gets bottom padding from the window-insets listener set in onViewBinded, so everything
     * inside clears the system navigation bar.
     */
    private val container: FrameLayout by bind(R.id.dashboard_root)
    private val bottomNavBar: ComposeView by bind(R.id.dashboard_bottom_navigation_view)
    /**
     * Shared by the notification, burning-points, welcome-back modal, order-preset and rate-order
     * sheets; each show call replaces the content set by the one before, so only the last caller's
     * sheet is composed.
     */
    private val bottomSheet: ComposeView by bind(R.id.dashboard_bottom_sheet)
    /**
     * Hosts the welcome-back variants that are not shown in bottomSheet: the round-button screen
     * and both menu-categories forms.
     */
    private val welcomeBackStub: ComposeView by bind(R.id.dashboard_welcome_back_stub)

    /**
     * Public MutableState objects rather than delegated properties, so any holder of this view,
     * such as the sheet composables, can reset them through value.
     */
    val isTurnOnNotificationsBottomSheetVisible = mutableStateOf(false)

    val isBurningPointsBottomSheetVisible = mutableStateOf(false)

    /**
     * Private setter, so outside code changes the selection only through setCheckedItem.
     */
    var selectedBottomNavItem by mutableStateOf(DashboardBottomNavigationItem.HOME)
        private set

    /**
     * Written only by onMainMenuScrolling.
     */
    var isMainMenuOnTop by mutableStateOf(true)
        private set

    var shouldHideBottomNavBar by mutableStateOf(false)
        private set

    /**
     * Every welcome-back show method sets this to true, and nothing here sets it back to false, so
     * clearing it is left to other code; while it is true the notification and burning-points
     * sheets are refused.
     */
    var isWelcomeBackStubVisible by mutableStateOf(false)
    /**
     * Plain field, not snapshot state, so changing it alone triggers no recomposition; each
     * welcome-back method assigns it before calling setContent, so the new composition reads the
     * new mode.
     */
    var welcomeBackMode: TwoButtonsScreenType = TwoButtonsScreenType.RoundButton

    var isOrderPresetDeliverySelectionBottomSheetVisible by mutableStateOf(false)
    var isOrderPresetMenuBottomSheetVisible by mutableStateOf(false)
    var isOrderPresetSuccessBottomSheetVisible by mutableStateOf(false)
    var isOrderPresetSummaryBottomSheetVisible by mutableStateOf(false)

    var isRateOrderBottomSheetVisible by mutableStateOf(false)
    
    override fun onViewBinded(rootView: View, presenter: DashboardPresenter) {
        super.onViewBinded(rootView, presenter)
        // Keep the container's content above the system navigation bar.
        ViewCompat.setOnApplyWindowInsetsListener(container) { v, insets ->
            val nav = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            // The padding equals the navigation-bar inset, for example 48 px of bar gives 48 px of
            // bottom padding, and it is reapplied each time insets change.
            v.updatePadding(bottom = nav.bottom)
            // Returning the insets unchanged passes them on to child views instead of consuming
            // them.
            insets
        }
        // Composed here, after super has bound the views, because the bar's ComposeView must
        // already be resolved.
        initBottomNavBar()
    }

    fun setCheckedItem(item: DashboardBottomNavigationItem) {
        selectedBottomNavItem = item
    }

    fun showTurnOnNotificationsBottomSheet() {

        // A welcome-back variant has priority; this request is dropped, not queued for later.
        if (isWelcomeBackStubVisible) return

        isTurnOnNotificationsBottomSheetVisible.value = true
        bottomSheet.apply {
            // Content is disposed when the view tree's lifecycle is destroyed, not when the view
            // detaches, so the sheet survives detach and reattach.
            this.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    TurnOnNotificationsContent(view = this@DashboardView)()
                }
            }
        }
    }

    /**
     * The items list is captured by the composition lambda; calling again with a new list replaces
     * the whole content.
     */
    fun showBurningPointsBottomSheet(items: List<BurningLoyaltyPoints>) {

        if (isWelcomeBackStubVisible) return

        isBurningPointsBottomSheetVisible.value = true
        bottomSheet.apply {
            this.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    DashboardViewShowBurningPointsBottomSheetContent(view = this@DashboardView, items = items)()
                }
            }
        }
    }

    /**
     * Public and not guarded, so a repeat call recomposes the bar from scratch in the same
     * ComposeView.
     */
    fun initBottomNavBar() {
        bottomNavBar.apply {
            this.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    DashboardViewInitBottomNavBarContent(this@DashboardView)()
                }
            }
        }
    }

    /**
     * Sets only a flag; the bar composable reads shouldHideBottomNavBar and decides how to hide.
     */
    fun hideBottomNavBar() {
        shouldHideBottomNavBar = true
    }

    fun showBottomNavBar() {
        shouldHideBottomNavBar = false
    }

    fun onMainMenuScrolling(isOnTop: Boolean) {
        isMainMenuOnTop = isOnTop
    }

    /**
     * No guard, so it replaces any earlier welcome-back mode and content in the stub.
     */
    fun showWelcomeBackScreen(isLoyaltyParticipant: Boolean) {
        isWelcomeBackStubVisible = true
        welcomeBackMode = TwoButtonsScreenType.RoundButton
        welcomeBackStub.apply {
            this.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    WelcomeBackScreenContent(
                        view = this@DashboardView,
                        isLoyaltyParticipant = isLoyaltyParticipant
                    )()
                }
            }
        }
    }

    /**
     * Draws into bottomSheet, not welcomeBackStub, yet still sets isWelcomeBackStubVisible, so it
     * blocks the same sheets as the stub variants.
     */
    fun showWelcomeBackBottomSheet(isLoyaltyParticipant: Boolean) {
        isWelcomeBackStubVisible = true
        welcomeBackMode = TwoButtonsScreenType.ModalVer1
        bottomSheet.apply {
            this.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    WelcomeBackBottomSheetContent(
                        view = this@DashboardView,
                        isLoyaltyParticipant = isLoyaltyParticipant
                    )()
                }
            }
        }
    }

    fun showWelcomeBackMenuCategoriesModal(categories: List<CategoryForScreen>) {
        isWelcomeBackStubVisible = true
        welcomeBackMode = TwoButtonsScreenType.MenuCategoriesModal
        welcomeBackStub.apply {
            this.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    WelcomeBackMenuCategoriesModalContent(
                        view = this@DashboardView,
                        categories = categories
                    )()
                }
            }
        }
    }

    fun showWelcomeBackMenuCategoriesScreen(categories: List<CategoryForScreen>) {
        isWelcomeBackStubVisible = true
        welcomeBackMode = TwoButtonsScreenType.MenuCategoriesScreen
        welcomeBackStub.apply {
            this.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    WelcomeBackMenuCategoriesScreenContent(
                        view = this@DashboardView,
                        categories = categories
                    )()
                }
            }
        }
    }

    fun showOrderPresetDeliverySelectionBottomSheet() {
        // Also clears the rate-order flag, so once this sheet takes over bottomSheet the
        // rate-order state no longer reports itself as showing.
        isOrderPresetDeliverySelectionBottomSheetVisible = true
        isRateOrderBottomSheetVisible = false
        bottomSheet.apply {
            this.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    DashboardViewShowOrderPresetDeliverySelectionBottomSheetContent(
                        view = this@DashboardView
                    )()
                }
            }
        }
    }

    fun showOrderPresetMenuBottomSheet() {
        // The flags of earlier order-preset steps are not cleared here, so several preset flags
        // can be true at once.
        isOrderPresetMenuBottomSheetVisible = true
        bottomSheet.apply {
            this.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    DashboardViewShowOrderPresetMenuBottomSheetContent(
                        view = this@DashboardView
                    )()
                }
            }
        }
    }

    fun showOrderPresetSummaryBottomSheetBottomSheet() {
        isOrderPresetSummaryBottomSheetVisible = true
        bottomSheet.apply {
            this.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    DashboardViewShowOrderPresetSummaryBottomSheetBottomSheetContent(
                        view = this@DashboardView
                    )()
                }
            }
        }
    }

    fun showOrderPresetSuccessBottomSheetBottomSheet() {
        isOrderPresetSuccessBottomSheetVisible = true
        bottomSheet.apply {
            this.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    DashboardViewShowOrderPresetSuccessBottomSheetBottomSheetContent(
                        view = this@DashboardView
                    )()
                }
            }
        }
    }

    /**
     * True if any single flag is set; for example, with only the success flag true it returns true
     * and blocks the rate-order sheet.
     */
    private fun isComposeBottomSheetVisible(): Boolean {
        return isTurnOnNotificationsBottomSheetVisible.value ||
                isBurningPointsBottomSheetVisible.value ||
                isWelcomeBackStubVisible ||
                isOrderPresetDeliverySelectionBottomSheetVisible ||
                isOrderPresetMenuBottomSheetVisible ||
                isOrderPresetSuccessBottomSheetVisible ||
                isOrderPresetSummaryBottomSheetVisible ||
                isRateOrderBottomSheetVisible
    }

    fun showRateOrderBottomSheet(order: OrderResponse) {
        // Dropped, not deferred, when any sheet or welcome-back variant is up, including a
        // rate-order sheet already showing, so a second order cannot replace the first.
        if (isComposeBottomSheetVisible()) return

        isRateOrderBottomSheetVisible = true
        bottomSheet.apply {
            this.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    DashboardViewShowRateOrderBottomSheetContent(
                        view = this@DashboardView,
                        order = order
                    )()
                }
            }
        }
    }
}
