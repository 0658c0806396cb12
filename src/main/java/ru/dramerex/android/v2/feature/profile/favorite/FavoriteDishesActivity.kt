/*
 * Hosts the favorite dishes Compose screen with an edge-to-edge layout and a view model supplied
 * through Hilt. The activity subscribes itself on creation and unsubscribes on destruction.
 * Between those two points, a preferred-dishes update event refreshes the view model's list on the
 * main thread. Back navigation simply finishes the activity.
 */
package ru.dramerex.android.v2.feature.profile.favorite

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ru.dramerex.android.core.android.application.DramerexApplication
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.feature.dashboard.menu.events.DashboardMenuEvent

@AndroidEntryPoint
class FavoriteDishesActivity : Hilt_FavoriteDishesActivity() {

    private val viewModel: FavoriteDishesViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()

        // Paired with the unsubscribe in onDestroy, so the handler below only runs while the
        // activity exists.
        DramerexApplication.self.subscribe(this)
        setContent {
            AppTheme {
                FavoriteDishesScreen(
                    viewModel = viewModel,
                    onBackPressed = ::finish
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        DramerexApplication.self.unsubscribe(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFavoriteDishesUpdatedEventReceived(event: DashboardMenuEvent.PreferredDishesUpdated) {
        // The rows are rebuilt from storage, not from the event, so the event's contents are never
        // read here.
        viewModel.updateFavoriteDishes()
    }

    companion object {
        fun startActivity(context: FragmentActivity) {
            context.startActivity(Intent(context, FavoriteDishesActivity::class.java))
        }
    }
}
