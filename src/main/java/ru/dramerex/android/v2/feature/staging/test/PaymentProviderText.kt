/*
 * Shows the payment provider string from a StagingScreenState in caption style, inset 16 dp on
 * both sides; the text is read from the state given at construction, so another state needs
 * another instance.
 */
package ru.dramerex.android.v2.feature.staging.test

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import ru.dramerex.android.v2.core.ui.theme.AppTheme

internal class PaymentProviderText(
    private val state: StagingScreenState,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(
            text = state.paymentProvider,
            modifier = Modifier.padding(horizontal = 16.dp),
            color = AppTheme.colors.redesignPrimaryText,
            style = AppTheme.typography.suisseCaption,
        )
    }
}
