/*
 * Hosts the order presets list screen by building its Compose content inside the app theme and
 * handing it a Hilt-provided view model and callbacks. The callbacks turn screen actions into
 * navigation: back closes this activity, and the details action opens the preset details activity.
 * The activity registers itself with the application object in onCreate and unregisters in
 * onDestroy, so the two calls stay paired.
 */
package ru.dramerex.android.v2.feature.order.preset.list

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import dagger.hilt.android.AndroidEntryPoint
import ru.dramerex.android.core.android.application.DramerexApplication
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.feature.order.preset.details.OrderPresetDetailsActivity

@AndroidEntryPoint
class OrderPresetsActivity : Hilt_OrderPresetsActivity() {

    /**
     * The view model is scoped to this activity, so it outlives configuration changes that rebuild
     * the content.
     */
    private val viewModel: OrderPresetsScreenViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        DramerexApplication.self.subscribe(this)
        setContent {
            AppTheme {
                OrderPresetsScreen(
                    viewModel = viewModel,
                    callbacks = OrderPresetsScreenCallbacks(
                        onBackClicked = { finish() },
                        onShowPresetDetailsClicked = { showPresetDetails() }
                    )
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        DramerexApplication.self.unsubscribe(this)
    }

    fun showPresetDetails() {
        OrderPresetDetailsActivity.startActivity(this)
    }

    companion object {
        /**
         * Launches the activity at once and also returns the same Intent to the caller.
         */
        fun startActivity(context: FragmentActivity): Intent {
            return Intent(context, OrderPresetsActivity::class.java)
                .also { context.startActivity(it) }
        }
    }
}
