/*
 * Holds the preset name and cart mode shown once a preset is saved; both stay at their defaults
 * until filled in.
 */
package ru.dramerex.android.v2.feature.order.preset.success

import ru.dramerex.android.service.dto.DramerexMode
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import ru.dramerex.android.R
import ru.dramerex.android.service.dto.getPrimaryButtonColor
import ru.dramerex.android.v2.core.ext.nonScaledSp
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.CfmCustomDragHandle
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetPrimaryButton

data class OrderPresetSuccessBottomSheet(
    val presetName: String? = null,
    val screenMode: DramerexMode = DramerexMode.Regular,
)

/*
 * Shows a modal bottom sheet confirming that an order preset was saved, with an illustration, a
 * header that names the preset when one is known, a hint text and a confirmation button.
 * Visibility is driven only by isVisible: a dismiss gesture just calls onDismiss, so the caller
 * must set the flag to false to close the sheet. A Hilt view model supplies the preset name and
 * screen mode, and its mountData is triggered each time the sheet becomes visible. The button only
 * delegates to onShowDetailsClicked.
 */

/**
 * BottomSheet-шторка, которая показывается, когда мы сохранили preset
 */
@Composable
fun OrderPresetSuccessBottomSheet(
    isVisible: Boolean,
    onDismiss: () -> Unit = {},
    onShowDetailsClicked: () -> Unit = {},
) {
    // skipPartiallyExpanded = true makes the sheet open straight to full height, with no
    // half-expanded stop in between.
    val bottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // hiltViewModel takes the view model from the current ViewModelStoreOwner, so recompositions
    // reuse the same instance, and it survives hiding and reopening while that owner lives.
    val viewModel = hiltViewModel<OrderPresetSuccessBottomSheetViewModel>()
    val state = viewModel.state

    // Keyed on isVisible, so the effect restarts whenever the flag changes. mountData runs on
    // every false-to-true change and on first composition if the sheet is already visible, but not
    // when the flag turns false.
    LaunchedEffect(isVisible) {
        if (isVisible) {
            viewModel.mountData()
        }
    }

    // While hidden, nothing here is composed. The sheet leaves composition as soon as isVisible
    // turns false.
    if (isVisible) {
        ModalBottomSheet(
            onDismissRequest = onDismiss,
            modifier = Modifier.statusBarsPadding(),
            sheetState = bottomSheetState,
            containerColor = AppTheme.colors.background,
            // The drag handle is drawn over the image inside the content instead
            dragHandle = {},
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
            ) {
                // The Box stacks the drag handle on top of the image, because the sheet's own
                // handle is disabled.
                Box {
                    Image(
                        painter = painterResource(R.drawable.img_order_preset_success),
                        contentDescription = null,
                        modifier = Modifier.fillMaxWidth(),
                        contentScale = ContentScale.FillWidth,
                    )

                    // Centred at the top with a 10 dp inset and 40% alpha, so it sits over the
                    // illustration.
                    CfmCustomDragHandle(
                        modifier = Modifier
                            .align(Alignment.TopCenter)
                            .padding(top = 10.dp),
                        color = AppTheme.colors.redesignSecondaryText.copy(alpha = .4f),
                    )
                }

                // isNullOrBlank treats null, empty and whitespace-only names alike and falls back
                // to the generic header. For example, a presetName of "Утро" gives "Шаблон «Утро»
                // сохранён", while "  " gives "Шаблон сохранён".
                val headerText = if (!state.presetName.isNullOrBlank()) {
                    "Шаблон «${state.presetName}» сохранён"
                } else {
                    "Шаблон сохранён"
                }

                Text(
                    text = headerText,
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .padding(horizontal = 20.dp),
                    color = AppTheme.colors.redesignPrimaryText,
                    style = AppTheme.typography.suisseH3.copy(
                        fontSize = 18.sp.nonScaledSp,
                        lineHeight = 24.sp.nonScaledSp,
                    )
                )
                Text(
                    text = "Заказывайте его быстрее — прямо с иконки приложения на главном экране",
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .padding(horizontal = 20.dp),
                    color = AppTheme.colors.redesignPrimaryText,
                    style = AppTheme.typography.suisseBodyNormal.copy(
                        fontSize = 16.sp.nonScaledSp,
                        lineHeight = 23.sp.nonScaledSp,
                    )
                )

                Spacer(modifier = Modifier.weight(1f))

                HorizontalDivider(
                    modifier = Modifier.fillMaxWidth(),
                    thickness = 1.dp,
                    color = AppTheme.colors.horizontalDivider,
                )

                // The colour follows the view model's screen mode through getPrimaryButtonColor. A
                // click only calls onShowDetailsClicked and does not dismiss the sheet itself, so
                // the caller decides whether to hide it.
                CfmWidgetPrimaryButton(
                    text = "Отлично",
                    modifier = Modifier.padding(20.dp),
                    backgroundColor = state.screenMode.getPrimaryButtonColor(),
                    shape = RoundedCornerShape(10.dp),
                    onClick = onShowDetailsClicked,
                )
            }
        }
    }
}
