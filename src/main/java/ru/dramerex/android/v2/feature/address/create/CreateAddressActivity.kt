/*
 * Hosts the Compose screen for entering or picking an address, driven by CreateAddressViewModel.
 * The launch helpers put a serializable CreateAddressModel under MODEL_KEY. On first composition,
 * the screen copies that model's address, cart type, mode and save flag into the view model, then
 * loads delivery zones. On every recomposition it reads the view-model state and acts on its flags
 * by finishing, finishing the task or broadcasting. When the screen's confirm callback fires, a
 * caller that came from delivery address selection gets RESULT_OK, and any other caller is sent on
 * to the restaurant list.
 */
package ru.dramerex.android.v2.feature.address.create

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ru.dramerex.android.R
import ru.dramerex.android.core.android.application.DramerexApplication
import ru.dramerex.android.core.storage.address.AddressStorage
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.service.dto.toDramerexMode
import ru.dramerex.android.v2.core.android.BackPressHandler
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetErrorContent
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetProgressIndicatorWithBackground
import ru.dramerex.android.v2.feature.restaurant.list.RestaurantsListActivity
import ru.dramerex.android.v2.feature.restaurant.list.RestaurantsListModel

@AndroidEntryPoint
class CreateAddressActivity : Hilt_CreateAddressActivity() {

    companion object {
        const val MODEL_KEY = "MODEL_KEY"
        const val TAKEAWAY_KEY = "TAKEAWAY_KEY"

        fun startActivity(context: FragmentActivity, model: CreateAddressModel) {
            context.startActivity(
                Intent(context, CreateAddressActivity::class.java)
                    .putExtra(MODEL_KEY, model)
            )
        }

        fun startActivityForResult(context: FragmentActivity, model: CreateAddressModel, requestCode: Int) {
            context.startActivityForResult(
                Intent(context, CreateAddressActivity::class.java)
                    .putExtra(MODEL_KEY, model),
                requestCode
            )
        }

        /**
         * Returns false when the extra is absent, so only a result set by finishWithResult reads
         * as true.
         */
        fun parseResult(intent: Intent): Boolean {
            return intent.getBooleanExtra(TAKEAWAY_KEY, false)
        }

        fun createIntent(context: Context, model: CreateAddressModel): Intent {
            return Intent(context, CreateAddressActivity::class.java)
                .putExtra(MODEL_KEY, model)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // Paired with the unsubscribe call in onDestroy, so both calls must stay together.
        DramerexApplication.self.subscribe(this)

        setContent {
            AppTheme {
                CreateAddressDestination(viewModel)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        DramerexApplication.self.unsubscribe(this)
    }

    /**
     * RESULT_OK with TAKEAWAY_KEY set to true is what parseResult reports back to the caller.
     */
    private fun finishWithResult() {
        setResult(RESULT_OK, Intent()
            .putExtra(TAKEAWAY_KEY, true))
        finish()
    }

    fun showRestaurantsScreen() {
        val model = RestaurantsListModel(
            toolbarTitle = getString(R.string.pick_restaurant_toolbar_title),
            needToFinishAffinity = true
        )
        RestaurantsListActivity.startActivity(this, model)
    }

    @Inject
    lateinit var addressStorage: AddressStorage

    private val viewModel: CreateAddressViewModel by viewModels()


    @Composable
    private fun CreateAddressDestination(
        model: CreateAddressViewModel
    ) {
        // remember reads the intent once for this composition, and the safe cast yields null when
        // the extra is missing or has another type. In that case the setup below is skipped and
        // only Dramerex zones are loaded.
        val modelFromIntent = remember {
            intent?.getSerializableExtra(MODEL_KEY) as? CreateAddressModel
        }

        val scaffoldState = rememberScaffoldState()
        val lifecycleOwner = LocalLifecycleOwner.current
        val internalState: CreateAddressViewModel.State = model.state
        val activity = LocalContext.current as FragmentActivity

        // Back presses unwind in order: an open edit form closes first, then any other bottom mode
        // returns to SelectAddress, and only from SelectAddress does the activity finish. For
        // example, with the form closed in another mode, the first press switches modes and the
        // second finishes.
        BackPressHandler {
            if (model.state.isNeedToShowEditAddressForm) {
                model.closeEnterAddressForm()
            } else {
                if (model.state.bottomViewMode == CreateAddressViewModel.BottomViewMode.SelectAddress) { finish() } else
                {model.updateBottomViewMode(CreateAddressViewModel.BottomViewMode.SelectAddress)}
            }
        }


        // Keyed on Unit, so the view model is seeded and zones are requested only once per
        // composition.
        LaunchedEffect(Unit) {
            modelFromIntent?.run {
                this.address?.let { address -> model.updateEditableAddress(address) }
                model.updateCartType(this.cartType)
                model.updateScreenMode(this.mode)
                // Select mode always saves as the delivery address, and other modes follow
                // fromDeliveryAddressSelection.
                model.updateNeedToSaveAsDeliveryAddressValue(
                    if (this.mode == CreateAddressScreenMode.Select) true else this.fromDeliveryAddressSelection
                )
            }
            model.getDramerexDeliveryZones()
            // BEZ_TARELOK zones are fetched in addition to, not instead of, the Dramerex zones.
            if (modelFromIntent?.cartType == CartType.BEZ_TARELOK) { model.getBezTarelokDeliveryZones() }
        }

        // These flags are checked during composition, so they take effect on whichever
        // recomposition first sees them set.
        if (internalState.finishActivity) {
            finish()
        }
        if (internalState.finishAffinity) {
            finishAffinity()
        }

        // The broadcast is sent from composition whenever a delivery type result is present in
        // state.
        if (internalState.deliveryTypeResultForBroadcast != null) {
            model.sendBroadcast(activity)
        }

        // Runs on first composition and again only when the switch value changes, toggling
        // restaurant markers to match it.
        LaunchedEffect(internalState.bezTarelokSwitchChecked) {
            if (internalState.bezTarelokSwitchChecked) {
                model.showRestaurantMarkers()
            } else {
                model.hideMarkers()
            }
        }

        // The observer registers the location source on every ON_START, so it is re-registered
        // each time the screen returns to the foreground. It also forwards ON_DESTROY to the view
        // model, and onDispose detaches it when the owner changes or the composable leaves.
        DisposableEffect(lifecycleOwner){
            val observer = LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_START) {
                    model.registerPlatformLocationSource()
                }
                if (event == Lifecycle.Event.ON_DESTROY) {
                    model.onDestroy()
                }
            }
            lifecycleOwner.lifecycle.addObserver(observer)
            onDispose {
                lifecycleOwner.lifecycle.removeObserver(observer)
            }
        }

        Scaffold(
            scaffoldState = scaffoldState,
            backgroundColor = AppTheme.colors.background
        ) {

            // Whether the screen confirms back to the caller or opens the restaurant list depends
            // on the launch model, and a null model goes to the list.
            CreateAddressScreen(model) {
                if (modelFromIntent?.fromDeliveryAddressSelection == true) {
                    finishWithResult()
                } else {
                    showRestaurantsScreen()
                }
            }

            internalState.errorString?.let { nnErrString ->
                CfmWidgetErrorContent(
                    error = nnErrString,
                    onConfirm = { model.closeErrorDialog() },
                    onDismiss = { model.closeErrorDialog() }
                )
            }
        }

        // Drawn after the Scaffold so it covers the screen, styled by the mode derived from the
        // current cart type.
        if (internalState.isLoading) {
            CfmWidgetProgressIndicatorWithBackground(
                mode = model.state.cartType.toDramerexMode()
            )
        }
    }
}
