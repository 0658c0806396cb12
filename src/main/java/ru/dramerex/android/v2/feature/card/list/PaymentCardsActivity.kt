/*
 * Hosts the payment cards Compose screen and connects it to PaymentCardsScreenViewModel and to two
 * activity-result launchers. Both card-adding flows open CreateConnPayGwCardActivity. The launcher
 * used decides whether the returned result code goes to the view model's ConnPay handler or its
 * Sber handler. The activity registers itself with DramerexApplication in onCreate and
 * unregisters in onDestroy, so those two calls must stay paired.
 */
package ru.dramerex.android.v2.feature.card.list

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import dagger.hilt.android.AndroidEntryPoint
import ru.dramerex.android.core.android.application.DramerexApplication
import ru.dramerex.android.feature.card.create.dialog.CreateConnPayGwCardActivity
import ru.dramerex.android.service.dto.AddCardUrls
import ru.dramerex.android.v2.core.ui.theme.AppTheme

@AndroidEntryPoint
class PaymentCardsActivity : Hilt_PaymentCardsActivity() {

    /**
     * Obtained through viewModels(), so the same instance survives configuration changes and keeps
     * its state when the activity is recreated.
     */
    private val viewModel: PaymentCardsScreenViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        DramerexApplication.self.subscribe(this)
        setContent {
            // Remembered in the composition so the registration survives recomposition; only the
            // result code reaches the view model, not the returned Intent data.
            val connPayLauncher = rememberLauncherForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) { result ->
                viewModel.onConnPayAsyncResultReceived(result.resultCode)
            }

            val sberPaymentLauncher = rememberLauncherForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) { result ->
                viewModel.onSberAsyncResultReceived(result.resultCode)
            }

            AppTheme {
                PaymentCardsScreen(
                    viewModel = viewModel,
                    callbacks = PaymentCardsScreenCallbacks(
                        onBackClicked = { finish() },
                        onCreateConnPayGwCardClicked = {
                            connPayLauncher.launch(
                                CreateConnPayGwCardActivity.createConnPayGwCardIntent(this, it)
                            )
                        },
                        onCreateSberAsyncCardClicked = {
                            it.paymentUrl?.let { url ->
                                val buildAddCard = AddCardUrls(url, "")
                                // Opens the same activity as the ConnPay flow, but this launcher
                                // routes its result to the Sber handler.
                                sberPaymentLauncher.launch(
                                    CreateConnPayGwCardActivity.createConnPayGwCardIntent(this, buildAddCard)
                                )
                            }
                        }
                    )
                )
            }
        }
    }

    companion object {
        /**
         * Starts the screen with no extras, because the screen reads no arguments.
         */
        fun startActivity(context: FragmentActivity) =
            with(context) {
                startActivity(Intent(context, PaymentCardsActivity::class.java))
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        DramerexApplication.self.unsubscribe(this)
    }

}
