/*
 * Hosts the camera screen in its own activity. It builds the themed Compose UI, hands it the
 * activity-scoped view model, and turns the screen's callbacks into finishing the activity, with
 * an OK result carrying the captured value on success.
 */
package ru.dramerex.android.v2.feature.camera

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import ru.dramerex.android.v2.core.ui.theme.AppTheme

@AndroidEntryPoint
class CameraActivity : Hilt_CameraActivity() {

    private val viewModel: CameraScreenViewModel by viewModels()

    companion object {
        // Builds a plain explicit intent with no extras; to receive the photo value, the caller
        // must start the activity for a result.
        fun getIntent(context: Context): Intent {
            return Intent(context, CameraActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            AppTheme {
                CameraScreen(
                    viewModel = viewModel,
                    onBack = { finish() },
                    onPhotoTaken = {
                        setResult(
                            RESULT_OK,
                            Intent().putExtra("temp_photo.jpg", it.toString())
                        )
                        finish()
                    }
                )
            }
        }
    }
}
