/*
 * Holds two reusable pieces of notice content for the address picker, each typed as an
 * AnimatedVisibilityScope extension so it fits the content slot of Compose's AnimatedVisibility.
 * They keep no state and depend on no call order: each draws fixed text, taking colors and
 * typography from AppTheme and passing every font size and line height through nonScaledSp.
 */
package ru.dramerex.android.v2.feature.address.create.widgets

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.dramerex.android.v2.core.ext.nonScaledSp
import ru.dramerex.android.v2.core.ui.theme.AppTheme

/**
 * Because the lambdas are vals of an object, each is built once and the same instance is handed
 * out on every recomposition. The suppressions silence naming and style inspections triggered by
 * the backtick names containing dollar and minus signs.
 */
@Suppress("FunctionName", "ClassName", "PropertyName", "RedundantVisibilityModifier", "RedundantUnitReturnType")
object `ComposableSingletons$SelectAddressViewKt` {

    /**
     * Notice shown when the selected point is outside the delivery zone.
     */
    internal val `lambda$-253068730`: @Composable AnimatedVisibilityScope.() -> Unit =
        @Composable { Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The headline overrides the H3 style to 18sp with a 23sp line height. The
                // Column's Top/Start settings stack it above the body text, both left-aligned.
                Text(
                    text = "Сюда доставить не сможем",
                    color = AppTheme.colors.redesignPrimaryText,
                    style = AppTheme.typography.suisseH3.copy(fontSize = 18.sp.nonScaledSp, lineHeight = 23.sp.nonScaledSp)
                )
                // The padding adds 7dp between the headline and this line and 15dp below it,
                // before whatever follows.
                Text(
                    "Выберите адрес в зоне доставки или закажите навынос",
                    Modifier.padding(top = 7.dp, bottom = 15.dp),
                    color = AppTheme.colors.redesignPrimaryText,
                    style = AppTheme.typography.suisseBodyNormal.copy(fontSize = 16.sp.nonScaledSp, lineHeight = 23.sp.nonScaledSp)
                )
            }
        }

    /**
     * Notice shown when the exact address could not be determined.
     */
    internal val `lambda$1238036592`: @Composable AnimatedVisibilityScope.() -> Unit =
        @Composable { Text(
                "Не удалось определить точный адрес. Если метка стоит правильно, напишите адрес вручную",
                Modifier.padding(top = 3.dp),
                color = AppTheme.colors.primary,
                style = AppTheme.typography.suisseText16
                    .copy(
                        fontSize = 14.sp.nonScaledSp,
                        lineHeight = 16.sp.nonScaledSp
                    )
            )
        }

}
