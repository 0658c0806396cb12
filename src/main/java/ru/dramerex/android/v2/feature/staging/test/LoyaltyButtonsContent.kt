/*
 * Lays out two loyalty test buttons: a reset button with its description beside it in a row, then
 * a second button below. Each click first calls the matching StagingScreenViewModel method, then
 * hands the held coroutine scope and snackbar host state to showMessage with a fixed label. Since
 * the class is itself a @Composable () -> Unit, an instance can be passed wherever composable
 * content is expected.
 */
package ru.dramerex.android.v2.feature.staging.test

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import androidx.compose.material.SnackbarHostState

import ru.dramerex.android.R
import ru.dramerex.android.v2.core.ui.theme.AppTheme

/**
 * snackbarHostState is the MutableState holder itself, passed on to showMessage as is rather than
 * unwrapped here.
 */
internal class LoyaltyButtonsContent(
    private val viewModel: StagingScreenViewModel,
    private val coroutineScope: CoroutineScope,
    private val snackbarHostState: MutableState<SnackbarHostState>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The 6 dp spacing only separates the reset row from the second button below it.
        Column(
            verticalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            Row(
                modifier = Modifier.padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                MiniButton(
                    text = stringResource(R.string.staging_test_loyalty_button_reset),
                    onClick = {
                        viewModel.onLoyaltyResetButtonClicked()
                        showMessage(
                            scope = coroutineScope,
                            snackbarState = snackbarHostState,
                            message = "Сброс",
                        )
                    },
                )

                Text(
                    text = stringResource(R.string.staging_test_loyalty_button_reset_description),
                    color = AppTheme.colors.redesignPrimaryText,
                    style = AppTheme.typography.suisseCaption,
                )
            }

            // Padding sits on the button itself here because it is a direct child of the Column,
            // not of the padded Row.
            MiniButton(
                modifier = Modifier.padding(horizontal = 16.dp),
                text = stringResource(R.string.staging_test_loyalty_button_two),
                onClick = {
                    viewModel.onLoyaltyDisableClicked()
                    showMessage(
                        scope = coroutineScope,
                        snackbarState = snackbarHostState,
                        message = "Без ПЛ",
                    )
                },
            )
        }
    }
}
