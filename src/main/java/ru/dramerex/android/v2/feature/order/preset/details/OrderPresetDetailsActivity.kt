/*
 * Hosts the order preset details Compose screen inside an activity and routes the screen's back
 * and cart actions to activity code. The activity registers with the application singleton in
 * onCreate and unregisters in onDestroy, so the two calls stay paired over its lifetime. The cart
 * opens as a bottom sheet built from the view model's cart type.
 */
package ru.dramerex.android.v2.feature.order.preset.details

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import dagger.hilt.android.AndroidEntryPoint
import ru.dramerex.android.core.analytics.AppSection
import ru.dramerex.android.core.android.application.DramerexApplication
import ru.dramerex.android.core.android.view.show
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.feature.redesign.cart.dialog.CartBottomSheet
import ru.dramerex.android.feature.redesign.cart.model.CartTypeModel
import ru.dramerex.android.v2.core.ui.theme.AppTheme

@AndroidEntryPoint
class OrderPresetDetailsActivity : Hilt_OrderPresetDetailsActivity() {
    companion object {
        /**
         * Starts the activity from the given host and returns the same Intent it launched, which
         * carries no extras.
         */
        fun startActivity(
            context: FragmentActivity,
        ): Intent {
            val intent = Intent(context, OrderPresetDetailsActivity::class.java)
            context.startActivity(intent)
            return intent
        }
    }

    private val viewModel: OrderPresetDetailsScreenViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // Paired with the unsubscribe call in onDestroy; changing one without the other leaves the
        // application's registration unbalanced.
        DramerexApplication.self.subscribe(this)

        setContent {
            AppTheme {
                OrderPresetDetailsScreen(
                    viewModel = viewModel,
                    callbacks = OrderPresetDetailsScreenCallbacks(
                        onBackClicked = {
                            finish()
                        },
                        onCartFilled = {
                            showCart()
                        }
                    )
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        DramerexApplication.self.unsubscribe(this)
    }

    fun showCart() {
        // A null cart type in the view model state falls back to REGULAR, and the section is
        // always Template.
        val cartTypeModel = CartTypeModel(
            cartType = viewModel.state.cartType ?: CartType.REGULAR,
            appSection = AppSection.Template
        )
        // Skips creating a sheet when a fragment tagged with CartBottomSheet's class name is
        // already in the manager, so repeated cart clicks do not open a second sheet on top of it.
        if (supportFragmentManager.findFragmentByTag(CartBottomSheet::class.java.name) == null) {
            CartBottomSheet.newInstance(
                model = cartTypeModel
            ).show(supportFragmentManager)
        }
    }
}
