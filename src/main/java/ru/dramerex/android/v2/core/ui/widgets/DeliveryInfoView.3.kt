/*
 * Draws a tappable rounded card for choosing and showing delivery details. It has a delivery-type
 * switch on top, then a row with an optional hint button, the delivery summary or a prompt, and a
 * trailing arrow. Tapping a hint button sets a local flag that lays a hint panel over the row. A
 * LaunchedEffect keyed on that flag clears it after eight seconds, and closing the panel clears it
 * sooner. The effective type is the model's deliveryType, or defaultDeliveryType when the model is
 * null, and it drives the switch, the click callback and the prompt text.
 */
package ru.dramerex.android.v2.core.ui.widgets

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay

import ru.dramerex.android.R
import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.feature.dashboard.fragment.menu.customview.recyclerview.DashboardDeliveryTypeModel
import ru.dramerex.android.feature.dashboard.fragment.menu.customview.recyclerview.isDeliveryInfoEmpty
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.feature.cart.widgets.LowCostDeliveryModel

@Composable
fun FullView(
    modifier: Modifier = Modifier,
    model: DashboardDeliveryTypeModel? = null,
    lowCostDeliveryModel: LowCostDeliveryModel? = null,
    defaultDeliveryType: DeliveryType,
    isMenuOpened: Boolean,
    onDeliveryTypeSwitched: (DeliveryType) -> Unit = {},
    onDeliveryClick: (DeliveryType) -> Unit = {},
    onLowCostDeliveryButtonClicked: () -> Unit = {},
) {
    // Keyed on model, so when a different model arrives the hint starts hidden again.
    var showDeliveryTimeInfoView by remember(model) { mutableStateOf(false) }
    // Keyed on lowCostDeliveryModel for the same reset, so a new offer never opens with a stale
    // panel showing.
    var showLowCostDeliveryInfoView by remember(lowCostDeliveryModel) { mutableStateOf(false) }

    // Hints hide themselves after a few seconds
    LaunchedEffect(showDeliveryTimeInfoView) {
        // The effect restarts on every flag change. If the panel is closed early, the running
        // delay is cancelled and the new run skips the body, so a later reopen gets a full eight
        // seconds.
        if (showDeliveryTimeInfoView) {
            delay(8000)
            showDeliveryTimeInfoView = false
        }
    }
    // Same timer logic for the low-cost panel, run independently of the delivery-time timer.
    LaunchedEffect(showLowCostDeliveryInfoView) {
        if (showLowCostDeliveryInfoView) {
            delay(8000)
            showLowCostDeliveryInfoView = false
        }
    }

    // Remembered so the same source survives recomposition and the ripple state is not lost
    // between frames.
    val interactionSource = remember { MutableInteractionSource() }

    // Clip comes before clickable and background, so both the ripple and the fill are cut to the
    // rounded corners.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(10.dp))
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(color = Color.Black.copy(alpha = 0.05f)),
            ) {
                // Reports the effective type. For example, with model null and defaultDeliveryType
                // DELIVERY, the callback receives DELIVERY.
                onDeliveryClick.invoke(model?.deliveryType ?: defaultDeliveryType)
            }
            .background(AppTheme.colors.deliveryInfoViewBg)
            .padding(10.dp)
    ) {
        // The switch only forwards the chosen type. Nothing local changes, so it moves only when
        // the caller supplies a new model.
        DeliveryTypeSwitch(type = model?.deliveryType ?: defaultDeliveryType) {
            onDeliveryTypeSwitched(it)
        }
        // IntrinsicSize.Max sizes the Box to the row's measured height, so the overlays'
        // fillMaxHeight covers exactly the row instead of stretching further.
        Box(Modifier.height(IntrinsicSize.Max)) {
            Row(
                modifier = Modifier.fillMaxWidth().heightIn(min = 60.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                // The low-cost button wins. While lowCostDeliveryModel is non-null, the info icon
                // is hidden even if needToShowDeliveryInfoView is true.
                if (lowCostDeliveryModel != null) {
                    PercentButton(Modifier.padding(start = 4.dp)) {
                        showLowCostDeliveryInfoView = true
                    }
                } else if (model?.needToShowDeliveryInfoView == true) {
                    IconButton(
                        onClick = {
                            showDeliveryTimeInfoView = true
                        },
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_info_xs),
                            contentDescription = null,
                        )
                    }
                }
                // With a null model both checks are false, so the summary branch runs and shows no
                // text.
                if (model?.needToSelectDeliveryType == true || model?.isDeliveryInfoEmpty() == true) {
                    Box(Modifier.weight(1f), contentAlignment = Alignment.Center) {
                        // The weighted Box stays in place even when empty, which keeps the arrow
                        // at the right edge while the menu is open.
                        if (!isMenuOpened) {
                            Text(
                                text = stringResource(
                                    when (model?.deliveryType ?: defaultDeliveryType) {
                                        // Every type other than DELIVERY gets the
                                        // pickup-restaurant prompt.
                                        DeliveryType.DELIVERY -> R.string.select_delivery_address
                                        else -> R.string.select_pickup_restaurant
                                    }
                                ),
                                style = AppTheme.typography.suisseBodyMedium,
                                color = AppTheme.colors.textPrimary,
                            )
                        }
                    }
                } else {
                    // The weight makes the summary take the width left between the hint button and
                    // the arrow. Each of the three lines appears only when its string is non-null.
                    Column(
                        modifier = Modifier.weight(1f).padding(top = 6.dp),
                        verticalArrangement = Arrangement.spacedBy(2.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        model?.topString?.let {
                            Text(
                                text = it,
                                style = AppTheme.typography.suisseSubheadNormal,
                                color = AppTheme.colors.redesignSecondaryText,
                                textAlign = TextAlign.Center
                            )
                        }
                        model?.centralString?.let {
                            Text(
                                text = it,
                                modifier = Modifier.padding(vertical = 2.dp),
                                style = AppTheme.typography.suisseBodyMedium,
                                color = AppTheme.colors.redesignPrimaryText,
                                textAlign = TextAlign.Center
                            )
                        }
                        model?.bottomString?.let {
                            Text(
                                text = it,
                                style = AppTheme.typography.suisseSubheadNormal,
                                color = AppTheme.colors.redesignPrimaryText,
                                textAlign = TextAlign.Center
                            )
                        }
                    }
                }
                // The arrow is always drawn, whichever branch ran above.
                Icon(
                    painter = painterResource(id = R.drawable.ic_arrow_right_xs),
                    contentDescription = null,
                    tint = AppTheme.colors.redesignPrimaryText
                )
            }
            // Both overlays come after the Row inside the Box, so they draw on top of it at the
            // same size.
            AnimatedVisibility(
                visible = showDeliveryTimeInfoView,
                enter = fadeIn() + scaleIn(),
                exit = fadeOut() + scaleOut(),
            ) {
                DeliveryTimeInfoView(
                    modifier = Modifier.fillMaxWidth().fillMaxHeight(),
                ) {
                    // Closing only hides the panel and sends nothing to the caller.
                    showDeliveryTimeInfoView = false
                }
            }

            AnimatedVisibility(
                visible = showLowCostDeliveryInfoView,
                enter = fadeIn() + scaleIn(),
                exit = fadeOut() + scaleOut(),
            ) {
                // Guard against a null model. If lowCostDeliveryModel is null, the animated
                // content is empty.
                lowCostDeliveryModel?.let {
                    LowCostDeliveryInfoView(
                        modifier = Modifier.fillMaxWidth().fillMaxHeight(),
                        model = it,
                        onButtonClick = {
                            showLowCostDeliveryInfoView = false
                            onLowCostDeliveryButtonClicked()
                        },
                        onCloseButtonClick = {
                            showLowCostDeliveryInfoView = false
                        },
                    )
                }
            }
        }
    }
}
