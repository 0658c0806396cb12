/*
 * Draws a centered empty-state screen: an optional illustration, a title and body text, and an
 * optional primary button under them. CfmPlaceholderText builds the outer column and gives the
 * image-and-text block all height left over after the button. It hands the two texts to
 * CfmTextScreenPlaceholder, which can also be used alone. mode, colorFilter and onClick only
 * affect the image or the button, so they do nothing when those parts are absent.
 */
package ru.dramerex.android.v2.core.ui.widgets

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.dramerex.android.R
import ru.dramerex.android.service.dto.DramerexMode
import ru.dramerex.android.v2.core.ext.nonScaledSp
import ru.dramerex.android.v2.core.ui.theme.AppTheme

@Composable
fun CfmPlaceholderText(
    modifier: Modifier = Modifier,
    title: String,
    body: String,
    image: ImageVector? = null,
    buttonText: String? = null,
    mode: DramerexMode = DramerexMode.Regular,
    colorFilter: ColorFilter? = null,
    onClick: () -> Unit = {},
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // weight(1f) makes this block take every bit of height the button leaves, so the image and
        // text centre in the space above the button. Without a button they centre in the whole
        // column. This relies on the caller's modifier giving the column a bounded height.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(
                    start = AppTheme.dimensions.paddingLarge,
                    end = AppTheme.dimensions.paddingLarge
                ),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            image?.let {
                // padding is applied after size, so the 130.dp box keeps its size and the picture
                // draws in the top 130 by 114 dp. The bottom 16 dp is the gap above the title.
                Image(
                    imageVector = image,
                    contentDescription = null,
                    modifier = Modifier
                        .size(130.dp)
                        .padding(bottom = 16.dp),
                    colorFilter = colorFilter
                )
            }

            CfmTextScreenPlaceholder(title = title, body = body)
        }

        // With a null buttonText no button is drawn, and onClick is never called.
        buttonText?.let {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                contentAlignment = Alignment.TopStart
            ) {
                CfmWidgetPrimaryButton(
                    text = buttonText,
                    backgroundColor = if (mode == DramerexMode.BezTarelok) AppTheme.colors.bezTarelokPrimary else null,
                    shape = RoundedCornerShape(10.dp),
                    textStyle = AppTheme.typography.suisseBodyMedium.copy(
                        fontSize = 16.sp.nonScaledSp,
                        lineHeight = 23.sp.nonScaledSp
                    ),
                    onClick = onClick
                )
            }
        }
    }
}

/**
 * Stacks the title over the body, both centre-aligned across the full width. Both use the
 * secondary text colour, and the title has 10 dp of space below it.
 */
@Composable
fun CfmTextScreenPlaceholder(modifier: Modifier = Modifier, title: String, body: String) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = title,
            modifier = Modifier.padding(bottom = 10.dp),
            textAlign = TextAlign.Center,
            style = AppTheme.typography.h2.copy(
                fontSize = 20.sp.nonScaledSp,
                fontWeight = FontWeight.W700,
                lineHeight = 24.sp.nonScaledSp,
                color = AppTheme.colors.redesignSecondaryText
            )
        )
        Text(
            text = body,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.suisseBodyNormal.copy(
                fontSize = 16.sp.nonScaledSp,
                lineHeight = 23.sp.nonScaledSp
            ),
            color = AppTheme.colors.redesignSecondaryText
        )
    }
}

/**
 * Previews the full layout with image, text resources and a literal button label. mode is left
 * out, so the button uses the Regular-mode colour path.
 */
@Composable
@Preview
fun ShowText() {
    CfmPlaceholderText(
        title = stringResource(id = R.string.notification_placeholder_title),
        body = stringResource(id = R.string.notification_placeholder_body),
        image = ImageVector.vectorResource(id = R.drawable.img_surok_v_kresle_1),
        buttonText = "Добавить"
    )
}
