/*
 * Dialog fragment that carries a SpecialMenuEventModel in its arguments and builds its Dagger
 * graph from it. From onCreate to onDestroy it listens for an in-app
 * SUBMIT_SPECIAL_MENU_DELIVERY_TYPE broadcast and forwards each one to
 * presenter.onDeliveryTypeReceived. It must be created through newInstance so that inject finds
 * the model.
 */
package ru.dramerex.android.feature.specialmenu.timedialog.fragment

import android.content.IntentFilter
import android.os.Bundle
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import ru.dramerex.android.R
import ru.dramerex.android.core.android.application.ApplicationProvider
import ru.dramerex.android.core.android.dialog.BaseDialogFragment
import ru.dramerex.android.feature.specialmenu.delivery.type.broadcastreceiver.SubmitSpecialMenuDeliveryTypeBroadcastReceiver
import ru.dramerex.android.feature.specialmenu.event.model.SpecialMenuEventModel
import ru.dramerex.android.feature.specialmenu.timedialog.di.SpecialMenuTimeDialogComponent
import ru.dramerex.android.feature.specialmenu.timedialog.presenter.SpecialMenuTimeDialogPresenter
import ru.dramerex.android.feature.specialmenu.timedialog.view.SpecialMenuTimeDialogView

class SpecialMenuTimeDialogFragment :
BaseDialogFragment<SpecialMenuTimeDialogView, SpecialMenuTimeDialogPresenter>() {

/**
 * Lazy, so the receiver is first created when onCreate registers it, and onDestroy unregisters
 * that same instance. The lambda reads presenter only when a broadcast arrives.
 */
private val receiver by lazy {
    SubmitSpecialMenuDeliveryTypeBroadcastReceiver {
        presenter.onDeliveryTypeReceived()
    }
}

companion object {
    private const val MODEL_KEY = "MODEL_KEY"

    fun newInstance(model: SpecialMenuEventModel): SpecialMenuTimeDialogFragment =
        SpecialMenuTimeDialogFragment().apply {
            arguments = Bundle().apply {
                // Keeping the model in arguments lets inject read it back when the system
                // recreates the fragment, not only on first creation.
                putSerializable(MODEL_KEY, model)
            }
        }
}

override fun getLayoutId(): Int = R.layout.fragment_special_menu_time_over

override fun inject(applicationProvider: ApplicationProvider) {
    //  Force cast here
    // If error - fix incoming params
    SpecialMenuTimeDialogComponent.init(
        applicationProvider = applicationProvider,
        model = arguments?.getSerializable(MODEL_KEY) as SpecialMenuEventModel,
    ).inject(this)
}

override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from this app. It is registered on
    // the activity, which onDestroy also uses to unregister.
    ContextCompat.registerReceiver(
        requireActivity(),
        receiver,
        IntentFilter("SUBMIT_SPECIAL_MENU_DELIVERY_TYPE"),
        ContextCompat.RECEIVER_NOT_EXPORTED,
    )
}

override fun onDestroy() {
    super.onDestroy()
    requireActivity().unregisterReceiver(receiver)
}

override fun onStart() {
    super.onStart()
//  Resize for fragment_special_menu_time_over width
    val window = dialog!!.window
    val params = window!!.attributes
    // Full width with WRAP_CONTENT height; assigning the attributes back makes the window apply
    // them.
    params.width = ViewGroup.LayoutParams.MATCH_PARENT
    params.height = ViewGroup.LayoutParams.WRAP_CONTENT
    dialog!!.window!!.attributes = params
}
}
