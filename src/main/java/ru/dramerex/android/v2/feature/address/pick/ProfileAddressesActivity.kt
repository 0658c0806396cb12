/*
 * Hosts the address list (PickAddressScreen) under a top bar with a back arrow. The screen's
 * arguments come in the intent as a ProfileAddressesModel; without them the list opens as it
 * would from the profile. Coming back from the address screen loads the list again.
 */
package ru.dramerex.android.v2.feature.address.pick

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.ui.Modifier
import dagger.hilt.android.AndroidEntryPoint
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.CfmRedesignTopBar

@AndroidEntryPoint
class ProfileAddressesActivity : Hilt_ProfileAddressesActivity() {

    private val viewModel by viewModels<ProfileAddressesViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        val model = intent?.getSerializableExtra(MODEL_KEY) as? ProfileAddressesModel

        setContent {
            AppTheme {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(AppTheme.colors.background)
                        .statusBarsPadding(),
                ) {
                    CfmRedesignTopBar(
                        title = "Мои адреса",
                        onBackClick = { finish() },
                    )
                    PickAddressScreen(viewModel = viewModel, presentationState = model)
                }
            }
        }
    }

    /**
     * Back from the address screen (an address added, edited or deleted there): the list is loaded
     * again with the arguments the screen's first load took.
     */
    override fun onRestart() {
        super.onRestart()
        viewModel.refreshFor(intent?.getSerializableExtra(MODEL_KEY) as? ProfileAddressesModel)
    }

    companion object {
        private const val MODEL_KEY = "MODEL_KEY"

        fun startActivity(context: Context, model: ProfileAddressesModel) {
            val intent = Intent(context, ProfileAddressesActivity::class.java)
                .putExtra(MODEL_KEY, model)
            context.startActivity(intent)
        }
    }
}
