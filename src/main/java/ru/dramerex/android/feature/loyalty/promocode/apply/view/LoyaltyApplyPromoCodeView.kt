/*
 * Shows the promo-code screen in one ComposeView, either as an input form or as the applied
 * result. Each public method calls setContent on the same view, so the most recent call decides
 * what is shown. The presenter picks which method to call and with what state. Closing the applied
 * result calls the presenter's dismiss.
 */
package ru.dramerex.android.feature.loyalty.promocode.apply.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp

import javax.inject.Inject

import ru.dramerex.android.R
import ru.dramerex.android.core.android.mvp.view.BaseView
import ru.dramerex.android.feature.loyalty.promocode.apply.presenter.LoyaltyApplyPromoCodePresenter
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.feature.loyalty.main.InputPromoCode
import ru.dramerex.android.v2.feature.loyalty.main.LoadingPromoCodeView
import ru.dramerex.android.v2.feature.loyalty.main.PromoCodeApplied

class LoyaltyApplyPromoCodeView @Inject constructor() : BaseView<LoyaltyApplyPromoCodePresenter>() {

    /**
     * Both methods draw into this single view and replace each other's content.
     */
    private val view by bind<ComposeView>(R.id.apply_promocode_view)

    /**
     * With all defaults, this shows the applied result with a null description and image.
     */
    fun showPromoCodeAppliedView(
        isLoading: Boolean = false,
        description: String? = null,
        imageUrl: String? = null
    ) {
        view.apply {
            // The composition is disposed only when the lifecycle that owns the view tree is
            // destroyed, not when the view is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    // The loading state takes priority, so description and imageUrl are ignored
                    // while isLoading is true.
                    if (isLoading) {
                        LoadingPromoCodeView()
                    } else {
                        PromoCodeApplied(
                            text = description,
                            imageUrl = imageUrl,
                            onCloseClick = { presenter.dismiss() }
                        )
                    }
                }
            }
        }
    }

    /**
     * The callbacks default to no-ops, but the error, loading and error-text values must always be
     * passed in.
     */
    fun inputPromoCode(
        updatePendingPromoCode: (String) -> Unit = {},
        isPromoCodeApplicationError: Boolean,
        isLoading: Boolean,
        errorStr: String,
        onCloseClick: () -> Unit = {},
        onApplyPromoCodeClicked: () -> Unit = {},
    ) {
        view.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val requester = remember { FocusRequester() }
                // The typed text is kept here, and the presenter only learns of it through
                // updatePendingPromoCode.
                var pendingPromoCode by remember { mutableStateOf("") }
                AppTheme {
                    Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
                        InputPromoCode(
                            modifier = Modifier.heightIn(min = 200.dp),
                            pendingPromoCode = pendingPromoCode,
                            onCodeChange = {
                                updatePendingPromoCode(it)
                                pendingPromoCode = it
                            },
                            isError = isPromoCodeApplicationError,
                            errorText = errorStr,
                            focusRequester = requester,
                            onClose = onCloseClick,
                            onApply = onApplyPromoCodeClicked,
                        )

                        // The loader is drawn after the input in the same Box with
                        // matchParentSize, so it covers the input at its full height of at least
                        // 200dp.
                        if (isLoading) {
                            LoadingPromoCodeView(modifier = Modifier.matchParentSize())
                        }
                    }

                    // Focus the promo code input once when the content first appears
                    LaunchedEffect(Unit) {
                        requester.requestFocus()
                    }
                }
            }
        }
    }
}
