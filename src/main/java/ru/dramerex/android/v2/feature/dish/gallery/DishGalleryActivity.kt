/*
 * Gallery screen that receives a DishGalleryModel through its Intent and hands its media list to
 * DishGalleryViewModel. It then renders DishGalleryScreen inside AppTheme. startActivity puts the
 * model under MODEL_KEY, and onCreate reads it back before setContent, so the view model has its
 * data before the first composition.
 */
package ru.dramerex.android.v2.feature.dish.gallery

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import ru.dramerex.android.v2.core.ui.theme.AppTheme

@AndroidEntryPoint
class DishGalleryActivity : Hilt_DishGalleryActivity() {
    private val viewModel by viewModels<DishGalleryViewModel>()

    companion object {
        const val MODEL_KEY = "MODEL_KEY"

        fun startActivity(activity: Activity, model: DishGalleryModel) {
            activity.startActivity(
                Intent(activity, DishGalleryActivity::class.java)
                    .putExtra(MODEL_KEY, model)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Dark navigation bar with an almost transparent scrim
        enableEdgeToEdge(
            navigationBarStyle = SystemBarStyle.dark(1)
        )

        // If the extra is missing or is not a DishGalleryModel, mountData is skipped.
        intent?.getSerializableExtra(MODEL_KEY)?.let {
            it as? DishGalleryModel
        }?.let {
            viewModel.mountData(it.dishMedia)
        }

        setContent {
            AppTheme {
                // The screen reads its state from the same view model, and its back action closes
                // the activity through finish.
                DishGalleryScreen(
                    viewModel = viewModel,
                    onBackClick = ::finish
                )
            }
        }
    }
}
