/*
 * Draws the delivery or pickup header as a Compose function that picks one of two layouts from
 * isLoaded. In the loaded layout, a horizontal row places optional back, QR and chat icons around
 * a delivery card that stretches between them. Each icon sends its tap straight to its own
 * callback, while a tap on the card first works out a DeliveryType from the model and then calls
 * onCardClick. In the other layout, the model, the low-cost model and the selection callbacks go
 * unchanged to FullView inside a padded card. The only state kept is each icon's
 * remembered interaction source.
 */
package ru.dramerex.android.v2.core.ui.widgets

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material.Card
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
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.math.PI
import kotlinx.coroutines.delay

import ru.dramerex.android.R
import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.feature.dashboard.fragment.menu.customview.recyclerview.DashboardDeliveryTypeModel
import ru.dramerex.android.service.dto.DramerexMode
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.feature.cart.widgets.LowCostDeliveryModel
import ru.dramerex.android.feature.dashboard.fragment.menu.customview.recyclerview.isDeliveryInfoEmpty
import ru.dramerex.android.v2.core.ext.nonScaledSp

// Loaded state: a row of optional icons around a slim delivery card.
// Otherwise: a full card with a loading placeholder while the model is null.
@Composable
fun DeliveryInfoView(
    modifier: Modifier = Modifier,
    deliveryModel: DashboardDeliveryTypeModel? = null,
    lowCostModel: LowCostDeliveryModel? = null,
    showDeliveryLabel: Boolean = true,
    isLoaded: Boolean = false,
    mode: DramerexMode = DramerexMode.Regular,
    showChat: Boolean = false,
    showQr: Boolean = false,
    showBack: Boolean = false,
    elevation: Dp = 10.dp,
    border: BorderStroke? = null,
    onSelect: (DeliveryType) -> Unit = {},
    onCardClick: (DeliveryType) -> Unit = {},
    onChatClick: () -> Unit = {},
    onQrClick: () -> Unit = {},
    onBackClick: () -> Unit = {},
    onRetry: () -> Unit = {},
) {
    // isLoaded alone chooses the layout. The loaded branch never reads lowCostModel,
    // showDeliveryLabel, onSelect or onRetry, and the other branch ignores the show flags, the
    // elevation parameter and the border parameter.
    if (isLoaded) {
        // Children sit left to right in the order they are declared (back, card, QR, chat), with
        // 14 dp gaps between whichever of them are present.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(14.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (showBack) {
                // Setting indication to null means a tap shows no ripple. The remembered
                // interaction source survives recomposition, so each icon keeps the same one.
                Icon(
                    painter = painterResource(id = R.drawable.ic_redesign_arrow_back),
                    contentDescription = null,
                    modifier = Modifier.clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onBackClick,
                    ),
                    tint = when (mode) {
                        // Only BezTarelok changes the tint; every other mode falls back to the
                        // primary colour.
                        DramerexMode.BezTarelok -> AppTheme.colors.bezTarelokPrimary
                        else -> AppTheme.colors.primary
                    }
                )
            }
            // weight(1F) gives the card all the width the icons leave free, so hiding icons makes
            // the card wider.
            Card(
                modifier = Modifier.weight(1F),
                shape = RoundedCornerShape(10.dp),
                backgroundColor = Color.Transparent,
                border = border,
                elevation = elevation,
            ) {
                // The type given here is always DELIVERY, whatever the model says. The click
                // handler below decides which type is reported.
                SlimView(
                    modifier = Modifier.fillMaxWidth(),
                    model = deliveryModel,
                    defaultDeliveryType = DeliveryType.DELIVERY,
                    onClick = {
                        if (deliveryModel?.deliveryType == DeliveryType.PICKUP) {
                            // Pickup is reported only when the model explicitly says PICKUP.
                            onCardClick(DeliveryType.PICKUP)
                        } else {
                            // Every other case reports DELIVERY, including a null deliveryModel.
                            // For example, a null model leads to
                            // onCardClick(DeliveryType.DELIVERY).
                            onCardClick(DeliveryType.DELIVERY)
                        }
                    }
                )
            }
            if (showQr) {
                // Unlike the back and chat icons, the QR tint is always primary, so mode has no
                // effect on it.
                Icon(
                    painter = painterResource(id = R.drawable.ic_qr_logo),
                    contentDescription = null,
                    modifier = Modifier.clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onQrClick,
                    ),
                    tint = AppTheme.colors.primary
                )
            }
            if (showChat) {
                // The chat icon works like the back icon: no ripple on tap, its own remembered
                // interaction source, and taps go to onChatClick.
                Icon(
                    painter = painterResource(
                        id = R.drawable.ic_chat
                    ),
                    contentDescription = null,
                    modifier = Modifier.clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onChatClick,
                    ),
                    tint = when (mode) {
                        // The tint follows the same mode rule as the back icon.
                        DramerexMode.BezTarelok -> AppTheme.colors.bezTarelokPrimary
                        else -> AppTheme.colors.primary
                    }
                )
            }
        }
    } else {
        // Padding is applied to the caller's modifier before loadingPlaceholder. Elevation is
        // fixed at 4 dp and the border is always null, whatever the caller passed.
        Card(
            modifier = modifier
                .padding(horizontal = 20.dp, vertical = 8.dp)
                .loadingPlaceholder(deliveryModel == null),
            shape = RoundedCornerShape(10.dp),
            backgroundColor = Color.Transparent,
            border = null,
            elevation = 4.dp
        ) {
            // type is always DELIVERY here, and onCardClick is passed through unchanged, so the
            // type it receives is decided inside the content. Without the label the content shows
            // no prompt, as with the menu open.
            FullView(
                model = deliveryModel,
                lowCostDeliveryModel = lowCostModel,
                defaultDeliveryType = DeliveryType.DELIVERY,
                isMenuOpened = !showDeliveryLabel,
                onDeliveryTypeSwitched = onSelect,
                onDeliveryClick = onCardClick,
            )
        }
    }
}

/*
 * Renders one tappable bar that summarizes the delivery state held in a
 * DashboardDeliveryTypeModel. The composable picks one of two layouts: a single prompt line when
 * the model asks the user to choose a delivery type, or a two-line summary built from the model's
 * strings. A trailing arrow icon is always drawn, and the caller's onClick handles every tap.
 */

// A tappable, rounded delivery info bar that shows either a prompt to select
// the delivery type or the current delivery details, with an arrow icon.
@Composable
fun SlimView(
    modifier: Modifier = Modifier,
    model: DashboardDeliveryTypeModel? = null,
    defaultDeliveryType: DeliveryType,
    onClick: () -> Unit = {},
) {
    // The same shape clips the row before clickable and background are applied, so both the ripple
    // and the fill stay inside the rounded corners.
    val shape = RoundedCornerShape(10.dp)
    // heightIn sets only a minimum of 46dp, so short text keeps a steady bar height while taller
    // content can still grow it.
    Row(
        modifier = modifier
            .heightIn(
                min = 46.dp,
            )
            .clip(shape)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = Color.Black.copy(alpha = 0.05f)),
                onClick = onClick,
            )
            .background(AppTheme.colors.deliveryInfoViewBg)
            .padding(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null model falls through to the else branch, which shows blank labels instead of the
        // selection prompt.
        if (model != null && model.needToSelectDeliveryType) {
            Text(
                text = stringResource(
                    when (model.deliveryType ?: defaultDeliveryType) {
                        // Only DELIVERY selects the address prompt; every other type gets the
                        // pickup-restaurant prompt. For example, a null model.deliveryType with a
                        // defaultDeliveryType of DELIVERY shows select_delivery_address.
                        DeliveryType.DELIVERY -> R.string.select_delivery_address
                        else -> R.string.select_pickup_restaurant
                    },
                ),
                modifier = Modifier.weight(1f),
                style = AppTheme.typography.suisseSubheadMedium,
                color = AppTheme.colors.textPrimary,
            )
        } else {
            // weight(1f) is used in both branches so the text takes the leftover width and the
            // icon stays pinned to the right edge.
            Column(
                verticalArrangement = Arrangement.spacedBy(2.dp),
                modifier = Modifier.weight(1f),
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // A null model or a null deliveryType leaves this label as an empty string.
                    Text(
                        text = model?.deliveryType?.toUiValueV2().orEmpty(),
                        style = AppTheme.typography.suisseSubheadMedium,
                        color = AppTheme.colors.textPrimary,
                    )
                    // The secondary label appears beside the type only when bottomString is
                    // non-null; an empty string still adds a Text.
                    model?.bottomString?.let {
                        Text(
                            text = it,
                            style = AppTheme.typography.suisseXSNormal.copy(
                                fontWeight = FontWeight(450),
                            ),
                            color = AppTheme.colors.textSecondary,
                        )
                    }
                }
                // centralString fills the second line and falls back to empty, so the column
                // always has two rows.
                Text(
                    text = model?.centralString.orEmpty(),
                    style = AppTheme.typography.suisseXSNormal.copy(
                        fontWeight = FontWeight(450),
                    ),
                    color = AppTheme.colors.textPrimary,
                )
            }
        }
        // A null contentDescription marks the arrow as decorative, because the whole row is the
        // tap target.
        Icon(
            painter = painterResource(R.drawable.ic_arrow_right_xs),
            contentDescription = null,
            tint = AppTheme.colors.redesignPrimaryText,
        )
    }
}

/*
 * Draws a tappable rounded card for choosing and showing delivery details. It has a delivery-type
 * switch on top, then a row with an optional hint button, the delivery summary or a prompt, and a
 * trailing arrow. Tapping a hint button sets a local flag that lays a hint panel over the row. A
 * LaunchedEffect keyed on that flag clears it after eight seconds, and closing the panel clears it
 * sooner. The effective type is the model's deliveryType, or defaultDeliveryType when the model is
 * null, and it drives the switch, the click callback and the prompt text.
 */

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
        DeliveryTypeSwitch(deliveryType = model?.deliveryType ?: defaultDeliveryType) {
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
            androidx.compose.animation.AnimatedVisibility(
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

            androidx.compose.animation.AnimatedVisibility(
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
                        onClick = {
                            showLowCostDeliveryInfoView = false
                        },
                    )
                }
            }
        }
    }
}

/*
 * Renders a two-position delivery/pickup switch and previews of DeliveryInfoView built from sample
 * DeliveryUiData. The switch holds no state of its own: the thumb position and label come from the
 * caller's deliveryType, and a tap only reports the opposite type through onTypeChange, so the
 * caller must pass the new value back for anything to move. The shared values at the end set up an
 * inline 16sp icon slot for text, keyed "alpha", and a 350 ms decelerating float animation spec.
 */

// A two-position switch between delivery and pickup with an animated thumb.
@Composable
@Suppress("LongMethod")
fun DeliveryTypeSwitch(
    modifier: Modifier = Modifier,
    source: MutableInteractionSource = remember { MutableInteractionSource() },
    deliveryType: DeliveryType,
    background: Color = AppTheme.colors.deliveryInfoSwitchBg,
    onTypeChange: (DeliveryType) -> Unit = {},
) {
    // Used for both the outer clip and the thumb's shadow shape, so their corners have the same
    // rounding.
    val radius = 10f
    // The target is 1f for PICKUP and -1f for anything else, which matches the horizontal bias
    // range used below: -1 is the start edge and 1 is the end edge. The value slides between them
    // over 300 ms whenever deliveryType changes.
    val thumbAnimation by animateFloatAsState(
        targetValue = if (deliveryType == DeliveryType.PICKUP) 1f else -1f,
        animationSpec = tween(durationMillis = 300),
        label = "",
    )
    // The toggle is on when the type is PICKUP. With indication set to null, a tap shows no
    // ripple.
    Box(
        modifier = modifier
            .toggleable(
                value = deliveryType == DeliveryType.PICKUP,
                interactionSource = source,
                indication = null,
                role = Role.Switch,
                onValueChange = remember(deliveryType, onTypeChange) {
                    {
                        // The Boolean passed to onValueChange is ignored, and the current type is
                        // flipped instead: DELIVERY becomes PICKUP, and every other value becomes
                        // DELIVERY. Remembering this lambda keyed on deliveryType and onTypeChange
                        // rebuilds it whenever either one changes, so it never flips a stale
                        // value.
                        onTypeChange(
                            if (deliveryType == DeliveryType.DELIVERY) {
                                DeliveryType.PICKUP
                            } else {
                                DeliveryType.DELIVERY
                            },
                        )
                    }
                },
            )
            .wrapContentSize(align = Alignment.Center)
            .fillMaxWidth()
            .height(36.dp)
            .clip(RoundedCornerShape(radius.dp))
            .background(background)
            .padding(2.dp),
    ) {
        // Both labels get weight 1f, so each takes exactly half the track, with 6dp of spacing
        // between them.
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = DeliveryType.DELIVERY.toUiValue(),
                modifier = Modifier.weight(1f),
                color = AppTheme.colors.redesignPrimaryText,
                textAlign = TextAlign.Center,
                maxLines = 1,
                style = AppTheme.typography.suisseSubheadMedium,
            )
            Text(
                text = DeliveryType.PICKUP.toUiValue(),
                modifier = Modifier.weight(1f),
                color = AppTheme.colors.redesignPrimaryText,
                textAlign = TextAlign.Center,
                maxLines = 1,
                style = AppTheme.typography.suisseSubheadMedium,
            )
        }
        // Placed after the Row in the same Box, so it is drawn on top and the thumb covers
        // whichever label is currently selected.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Half the width matches one label's slot. As the bias moves from -1 to 1, the thumb
            // slides from the start half to the end half, passing the centre at bias 0.
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .fillMaxWidth(0.5f)
                    .padding(1.dp)
                    .align(BiasAlignment.Horizontal(thumbAnimation))
                    .shadow(4.dp, RoundedCornerShape(radius.dp))
                    .background(AppTheme.colors.deliveryInfoViewBg),
                contentAlignment = Alignment.Center,
            ) {
                // Shows the current type at once, while the thumb is still sliding toward it.
                Text(
                    text = deliveryType.toUiValue(),
                    color = AppTheme.colors.redesignPrimaryText,
                    style = AppTheme.typography.suisseSubheadMedium,
                )
            }
        }
    }
}

/**
 * Clamps the value to the range 0 to 1 and multiplies it by 2π. For example, 0.25 becomes about
 * 1.571, and -3 clamps to 0.
 */
private val Float.radians get() = (PI * 2f * (this.coerceIn(0f, 1f))).toFloat()

/**
 * Shows a single pickup card with a sample address and arrival time.
 */
@Preview
@Composable
private fun DeliveryInfoViewPreview() = AppTheme {
    DeliveryInfoView(
        deliveryModel = DeliveryUiData(
            deliveryType = DeliveryType.PICKUP,
            address = "1 Примерная улица, 000000, Город",
            eta = "10 минут",
        ),
    )
}

/**
 * Stacks the delivery, pickup and null-type cases. The null case has an empty eta.
 */
@Preview
@Composable
private fun DeliveryInfoViewPreview2() = AppTheme {
    Column {
        DeliveryInfoView(
            deliveryModel = DeliveryUiData(
                deliveryType = DeliveryType.DELIVERY,
                address = "1 Примерная улица, 000000, Город",
                eta = "60 минут",
            ),
        )
        DeliveryInfoView(
            deliveryModel = DeliveryUiData(
                deliveryType = DeliveryType.PICKUP,
                address = "1 Примерная улица, 000000, Город",
                eta = "60 минут",
            ),
        )

        DeliveryInfoView(
            deliveryModel = DeliveryUiData(
                deliveryType = null,
                address = "Выбрать адрес",
                eta = "",
            ),
        )
    }
}

/**
 * A 350 ms spec whose easing starts fast and slows down toward the end.
 */
private val animationSpec = tween<Float>(durationMillis = 350, easing = LinearOutSlowInEasing)

/**
 * Receives the inline content's alternate text and passes it as the key to regularPainterResource.
 * The icon has no content description.
 */
private val alphaInlineBlock: @Composable (String) -> Unit = { tag ->
    Icon(painter = regularPainterResource(tag), contentDescription = null)
}

/**
 * The "alpha" key must match the id that the text uses for its inline content. The 16sp square
 * slot is vertically centred on the text line.
 */
private val operationHoursTextInlineContent = mapOf(
    "alpha" to InlineTextContent(
        placeholder = Placeholder(
            width = 16.sp,
            height = 16.sp,
            placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter,
        ),
        children = alphaInlineBlock,
    ),
)

private val operationHoursValue = "<icon:history>"

/**
 * The header model the previews show: the address over the waiting time; no type asks to choose
 * one.
 */
private fun DeliveryUiData(deliveryType: DeliveryType?, address: String, eta: String) =
    DashboardDeliveryTypeModel(
        deliveryType = deliveryType,
        topString = address,
        centralString = eta,
        bottomString = null,
        needToSelectDeliveryType = deliveryType == null,
    )

/**
 * The app's drawable of the given name.
 */
@Composable
private fun regularPainterResource(name: String): Painter {
    val context = LocalContext.current
    return painterResource(context.resources.getIdentifier(name, "drawable", context.packageName))
}

/*
 * Draws two small private Compose widgets styled from AppTheme: a tappable red-tinted notice about
 * longer delivery times, and a round percent badge button. Each takes a caller modifier and an
 * onClick that does nothing by default. Each keeps its own remembered interaction source for its
 * clickable. Neither holds any other state, so the caller decides what a tap does.
 */

@Composable
private fun DeliveryTimeInfoView(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = { },
) {
    // Remembered so the same source survives recomposition; because indication is null below, taps
    // on the row show no ripple.
    val interactionSource = remember { MutableInteractionSource() }

    // Modifier order matters here. The top padding comes before the clip and background, so it is
    // transparent spacing. The later vertical and end padding sit inside the clickable, tinted
    // area.
    Row(
        modifier = modifier
            .padding(top = 6.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(AppTheme.colors.badgeBgRed5)
            .clickable(
                indication = null,
                interactionSource = interactionSource,
                onClick = onClick,
            )
            .padding(vertical = 6.dp)
            .padding(end = 10.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Shares the row's onClick, so a tap here fires the same action as a tap anywhere on the
        // row.
        IconButton(onClick = onClick) {}
        Text(
            text = "Время доставки увеличено.\nЗаказы, содержащие только напитки, доставляются быстрее.",
            color = AppTheme.colors.redesignPrimaryText,
            style = AppTheme.typography.suisseSubheadNormal,
        )
    }
}

@Composable
private fun PercentButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = { },
) {
    // Kept across recompositions so the ripple below follows presses on this button.
    val interactionSource = remember { MutableInteractionSource() }

    // The 32dp outer circle is the clickable area that ripples; the clip comes first so the ripple
    // is drawn round, not square.
    Box(
        modifier = modifier
            .clip(CircleShape)
            .size(32.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(color = AppTheme.colors.ripple),
                onClick = onClick
            ),
        contentAlignment = Alignment.Center
    ) {
        // The 20dp green disc sits centered in the 32dp target, leaving a 6dp ring on each side,
        // since (32 − 20) / 2 = 6.
        Box(
            modifier = Modifier
                .clip(CircleShape)
                .size(20.dp)
                .background(AppTheme.colors.green),
            contentAlignment = Alignment.Center,
        ) {
            // The 14dp white percent glyph from the app drawables is centered on the disc.
            Icon(
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_percent),
                contentDescription = null,
                modifier = Modifier.size(14.dp),
                tint = Color.White,
            )
        }
    }
}

/*
 * Draws a rounded banner row with a small icon, a message that fills the free width and a trailing
 * action chip, all read from a LowCostDeliveryModel. Taps on the row or the icon call onClick, and
 * taps on the chip call onButtonClick.
 */

@Composable
private fun LowCostDeliveryInfoView(
    modifier: Modifier = Modifier,
    model: LowCostDeliveryModel,
    onButtonClick: () -> Unit = {},
    onClick: () -> Unit = {},
) {
    val backgroundColor = AppTheme.colors.lowCostDeliveryInfoItemBg

    // Remembered so the row's clickable keeps the same source across recompositions; with
    // indication set to null, the row shows no press feedback.
    val interactionSource = remember { MutableInteractionSource() }

    // Modifier order matters: the top padding sits outside the clip, so it acts as an outer
    // margin. Clipping comes before background so the fill has rounded corners, and the later
    // paddings fall inside the click area.
    Row(
        modifier = modifier
            .padding(top = 6.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(color = backgroundColor)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick,
            )
            .padding(vertical = 6.dp)
            .padding(end = 10.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Calls the same onClick as the row, so tapping the icon does the same thing as tapping
        // the banner.
        IconButton(onClick = onClick) {
            ImageComponent(
                res = R.drawable.ic_delivery_info_white_24dp,
                modifier = Modifier.size(16.dp)
            )
        }

        // Weight 1f gives the message all width left after the icon and chip, so long text wraps
        // instead of squeezing the chip.
        Text(
            text = model.text,
            modifier = Modifier.weight(1f),
            color = AppTheme.colors.redesignPrimaryText,
            style = AppTheme.typography.suisseCaption.copy(
                fontSize = 12.sp.nonScaledSp,
                lineHeight = 14.sp.nonScaledSp,
                lineBreak = LineBreak.Simple
            )
        )

        // The chip's clickable sits inside the row's clickable, so taps on it reach onButtonClick
        // rather than onClick. It has its own remembered source and a ripple.
        Box(
            modifier = Modifier
                .padding(start = 12.dp)
                .clip(shape = RoundedCornerShape(10.dp))
                .background(color = AppTheme.colors.lowCostDeliveryInfoButtonBg)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(color = AppTheme.colors.ripple),
                    onClick = onButtonClick,
                )
                .padding(horizontal = 10.dp, vertical = 6.dp),
            contentAlignment = Alignment.Center
        ) {
            // maxLines = 1 keeps the chip one line tall whatever the label length.
            Text(
                text = model.buttonText,
                color = AppTheme.colors.greenTextPrimary,
                maxLines = 1,
                style = AppTheme.typography.suisseText16.copy(
                    fontSize = 14.sp.nonScaledSp,
                    lineHeight = 16.sp.nonScaledSp
                )
            )
        }
    }
}
