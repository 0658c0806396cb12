/*
 * Shows a bottom sheet dialog that hosts the Compose airport selection screen inside an inflated
 * layout, tied to a fragment-scoped SelectAirportViewModel. Setup runs in this order: onCreate
 * subscribes the fragment through the application object, onCreateDialog sets up the sheet's show
 * behaviour, onCreateView inflates the layout, and onViewCreated sets the Compose content. While
 * subscribed, each AirportRestaurantTimeResultEvent makes the view model refresh the delivery
 * time. The screen's callbacks open the interval picker or chat, or broadcast the delivery type
 * choice and close the sheet.
 */
package ru.dramerex.android.feature.airports.bottomsheet

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ru.dramerex.android.R
import ru.dramerex.android.core.android.application.DramerexApplication
import ru.dramerex.android.core.android.view.show
import ru.dramerex.android.feature.airports.list.events.AirportRestaurantTimeResultEvent
import ru.dramerex.android.feature.delivery.redesign.intervalpicker.dialog.IntervalPickerDialog
import ru.dramerex.android.feature.delivery.redesign.intervalpicker.model.IntervalPickerModel
import ru.dramerex.android.feature.delivery.type.broadcast.SubmitDeliveryTypeBroadcastReceiver
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.feature.airports.selection.AirportsSelectionScreen
import ru.dramerex.android.v2.feature.airports.selection.SelectAirportViewModel
import ru.dramerex.android.v2.feature.chat.ChatActivity

@AndroidEntryPoint
class SelectAirportBottomSheet : Hilt_SelectAirportBottomSheet() {

    /**
     * Scoped to this fragment, so it outlives the view and stays reachable from the event handler
     * even when no view exists.
     */
    private val selectAirportViewModel: SelectAirportViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A transparent window lets the 16dp rounded top corners of the composable show instead of
        // a square backing.
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        return inflater.inflate(R.layout.bottomsheet_select_airport_restaurant, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ComposeView>(R.id.select_airport_restaurant_container)!!.apply {
            // The composition is disposed with the fragment's view lifecycle rather than on window
            // detach, so it follows onDestroyView.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    // The Unit key runs mountData once each time this content enters composition,
                    // so a recreated view loads the data again.
                    LaunchedEffect(Unit) {
                        selectAirportViewModel.mountData()
                    }
                    // Only the top-start and top-end corners are rounded, and the bottom stays
                    // square against the screen edge.
                    AirportsSelectionScreen(
                        modifier = Modifier.clip(RoundedCornerShape(16.dp, 16.dp)),
                        selectAirportViewModel,
                        enableCrossDockedDelivery = false,
                        showOpenRestaurantButton = true,
                        showIntervalPickerScreen = ::showIntervalPickerScreen,
                        showChatScreen = ::showChatScreen,
                        selectAirport = ::selectAirport
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the unsubscribe in onDestroy, so events reach this fragment for its whole
        // lifetime, including while its view is destroyed.
        DramerexApplication.self.subscribe(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Open the sheet fully expanded and keep it from being dragged
        dialog.setOnShowListener { di ->
            val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout?
            val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet!!)
            // With collapsing skipped, a downward transition goes straight to hidden instead of
            // stopping at the collapsed peek height.
            bottomSheetBehavior.skipCollapsed = true
            (BottomSheetBehavior.from(bottomSheet) as? BottomSheetBehavior<*>)?.state = BottomSheetBehavior.STATE_EXPANDED
            (bottomSheetBehavior as? BottomSheetBehavior<*>)?.isDraggable = false
        }
        return dialog
    }

    override fun onDestroy() {
        super.onDestroy()
        DramerexApplication.self.unsubscribe(this)
    }

    /**
     * Delivered on the main thread whatever thread posts the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAirportRestaurantTimeResultEventReceived(event: AirportRestaurantTimeResultEvent) {
        selectAirportViewModel.updateDeliveryTime()
    }

    private fun showIntervalPickerScreen(intervalPickerModel: IntervalPickerModel) {
        activity?.let {
            // A picker already present under the class-name tag blocks a second one, so repeated
            // taps do not stack dialogs.
            val fragment = it.supportFragmentManager.findFragmentByTag(IntervalPickerDialog::class.java.name)
            if (fragment == null) {
                IntervalPickerDialog.newInstance(intervalPickerModel).show(it.supportFragmentManager)
            }
        }
    }

    private fun showChatScreen() {
        activity?.let {
            // When the fragment is detached there is no activity and the tap does nothing.
            ChatActivity.startActivity(it)
        }
    }

    private fun selectAirport() {
        // The dismiss runs even when no activity is attached and no broadcast goes out.
        activity?.let { SubmitDeliveryTypeBroadcastReceiver.broadcast(it) }
        dismiss()
    }

}
