/*
 * Shows the screen that follows loyalty sign-up: a loyalty card scales in from the upper part of
 * the screen, and a congratulation text with a confirm button slides in beneath it. The screen
 * only renders what `viewModel.state` holds, such as top padding, card visibility, scale, shimmer
 * flag and text visibility. On first composition it hands the view model a start padding and then
 * starts the animation. The private card composable draws the level name, description and an
 * illustration, and can cover them with a shimmering overlay in the error color.
 */
package ru.dramerex.android.v2.feature.loyalty.signup.congrats

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.defaultShimmerTheme
import com.valentinilk.shimmer.rememberShimmer
import com.valentinilk.shimmer.shimmer
import com.valentinilk.shimmer.shimmerSpec
import ru.dramerex.android.R
import ru.dramerex.android.v2.core.ext.nonScaledSp
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetPrimaryButton

@Composable
fun LoyaltySignUpCongratsScreen(
    viewModel: LoyaltySignUpCongratsViewModel,
    model: LoyaltySignUpCongratsModel?,
    onButtonClicked: () -> Unit = {},
) {
    // Every layout decision below reads this state, so the animation is driven from outside this
    // function.
    val state = viewModel.state
    // One third of the screen height, e.g. 900 dp tall gives 300 dp, which sets where the card
    // starts before the view model changes the padding.
    val startTopPadding = LocalConfiguration.current.screenHeightDp.dp / 3
    // Keying on `Unit` runs this once per entry into composition, not on every recomposition. The
    // padding is passed before `startAnimation` is called.
    LaunchedEffect(Unit) {
        viewModel.updateTopPadding(startTopPadding)
        viewModel.startAnimation()
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding()
            .background(AppTheme.colors.background)
            .padding(
                horizontal = AppTheme.dimensions.paddingHorizontal
            )
            .padding(top = state.topPadding)
    ) {
        // A null model hides the card even when the state asks for it, but the text and button
        // still follow their own flag.
        if (state.showCard && model != null) {
            LoyaltyCard(
                modifier = Modifier
                    .padding(horizontal = 10.dp)
                    .scale(state.cardScale),
                model = model,
                showShimmer = state.showCardShimmer,
            )
        }

        // Fade and slide both last 1000 ms after a 300 ms delay, so they move together.
        // `initialOffsetY` starts the block half its own height lower, e.g. 400 px tall starts 200
        // px down.
        AnimatedVisibility(
            visible = state.showTextAndButton,
            enter = fadeIn(
                animationSpec = tween(durationMillis = 1000, delayMillis = 300),
            ) + slideInVertically(
                animationSpec = tween(durationMillis = 1000, delayMillis = 300),
                initialOffsetY = { it / 2 },
            ),
            exit = fadeOut(),
        ) {

            Column(
                modifier = Modifier.fillMaxWidth().padding(top = 20.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = "Поздравляем!",
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.suisseBodyMedium.copy(
                        fontSize = 18.sp
                    ),
                )
                Text(
                    text = "Вы стали участником программы лояльности #МОЯКОФЕМАНИЯ",
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.suisseBodyNormal,
                    modifier = Modifier.padding(top = 10.dp),
                    textAlign = TextAlign.Center,
                )


                // The weighted spacer takes whatever height this column leaves, and the button is
                // placed after it.
                Spacer(Modifier.weight(1f))
                CfmWidgetPrimaryButton(
                    text = "Отлично",
                    Modifier.padding(bottom = 16.dp),
                    shape = RoundedCornerShape(10.dp),
                    onClick = { onButtonClicked() })
            }

        }
    }
}

@Composable
private fun LoyaltyCard(
    modifier: Modifier = Modifier,
    model: LoyaltySignUpCongratsModel,
    showShimmer: Boolean = false,
) {
    // The sweep uses window bounds and takes 700 ms with linear easing and no delay, then
    // restarts. The band is 100 dp wide, with alpha rising from 0 to 0.8 and back to 0.
    val shimmerInstance = rememberShimmer(
        shimmerBounds = ShimmerBounds.Window,
        theme = defaultShimmerTheme.copy(
            animationSpec = infiniteRepeatable(
                animation = shimmerSpec(700, 0, LinearEasing),
                repeatMode = RepeatMode.Restart,
            ),

            shaderColors = listOf(
                Color.Unspecified.copy(alpha = 0f),
                Color.Unspecified.copy(alpha = 0.8f),
                Color.Unspecified.copy(alpha = 0f),
            ),
            shimmerWidth = 100.dp,
        )

    )

    // Width over height is 1.57, e.g. 314 dp wide gives a 200 dp tall card.
    Card(
        modifier = modifier.aspectRatio(1.57f),
        shape = RoundedCornerShape(20.dp),
        border = BorderStroke(0.5f.dp, Color.LightGray),
        elevation = 3.dp
    ) {
        // Children of this Box stack, so the overlay declared last draws over the card content.
        Box() {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.White)
                    .padding(horizontal = 20.dp, vertical = 15.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                Text(
                    text = model.levelName,
                    style = AppTheme.typography.suisseBodyNormal.copy(
                        fontSize = 18.sp.nonScaledSp
                    ),
                    color = AppTheme.colors.error
                )

                // Weight 1 gives the row all card height left under the level name, and the image
                // fills that height.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    // Weights 2 and 1.2 split the row width after the 10 dp gap, e.g. 310 dp
                    // leaves about 194 dp for text and 116 dp for the image.
                    Text(
                        text = model.description,
                        style = AppTheme.typography.suisseXSNormal.copy(
                            fontSize = 14.sp.nonScaledSp
                        ),
                        color = Color(0xFF333333),
                        modifier = Modifier.weight(2f)
                    )

                    Image(
                        imageVector = ImageVector.vectorResource(R.drawable.img_surok_v_kresle_1),
                        contentDescription = null,
                        modifier = Modifier
                            .weight(1.2f)
                            .fillMaxHeight()
                    )

                }
            }
            // With the flag off, the empty modifier leaves this box transparent. With it on, the
            // background sits inside the shimmer, so the error-colored fill shows through the
            // moving band.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .then(
                        if (showShimmer) Modifier
                            .shimmer(shimmerInstance)
                            .background(AppTheme.colors.error)
                        else Modifier
                    )
            )
        }

    }
}
