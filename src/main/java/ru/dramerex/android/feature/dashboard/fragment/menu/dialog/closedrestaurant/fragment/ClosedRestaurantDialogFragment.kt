/*
 * Shows a dialog for a closed restaurant, stretched to full width. newInstance stores the model in
 * the arguments Bundle under CLOSED_RESTAURANT_KEY. Later, inject reads the model back and builds
 * the Dagger component with it, so the fragment has to be created through newInstance. onStart
 * then resizes the dialog's window.
 */
package ru.dramerex.android.feature.dashboard.fragment.menu.dialog.closedrestaurant.fragment

import android.os.Bundle
import android.view.ViewGroup
import android.view.WindowManager
import ru.dramerex.android.R
import ru.dramerex.android.core.android.application.ApplicationProvider
import ru.dramerex.android.core.android.dialog.BaseDialogFragment
import ru.dramerex.android.feature.dashboard.fragment.menu.dialog.closedrestaurant.di.ClosedRestaurantDialogComponent
import ru.dramerex.android.feature.dashboard.fragment.menu.dialog.closedrestaurant.di.ClosedRestaurantDialogModel
import ru.dramerex.android.feature.dashboard.fragment.menu.dialog.closedrestaurant.presenter.ClosedRestaurantDialogPresenter
import ru.dramerex.android.feature.dashboard.fragment.menu.dialog.closedrestaurant.view.ClosedRestaurantDialogView

class ClosedRestaurantDialogFragment :
    BaseDialogFragment<ClosedRestaurantDialogView, ClosedRestaurantDialogPresenter>() {

    override fun inject(applicationProvider: ApplicationProvider) {
        ClosedRestaurantDialogComponent.init(
            applicationProvider,
            arguments?.getSerializable(CLOSED_RESTAURANT_KEY) as ClosedRestaurantDialogModel
        ).inject(this)
    }

    override fun onStart() {
        // The window is resized only after super.onStart. The !! operators throw if the dialog or
        // its window is null at this point.
        super.onStart()
        val params = dialog!!.window!!
            .attributes as ViewGroup.LayoutParams
        // The dialog's width fills its parent, while its height follows the content.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Assigning the attributes back to the window is what applies the changed width and
        // height.
        dialog!!.window!!.attributes = params as WindowManager.LayoutParams
    }

    override fun getLayoutId() = R.layout.fragment_closed_restaurant

    companion object {

        private const val CLOSED_RESTAURANT_KEY = "CLOSED_RESTAURANT_KEY"

        fun newInstance(model: ClosedRestaurantDialogModel): ClosedRestaurantDialogFragment {
            val fragment = ClosedRestaurantDialogFragment()

            val bundle = Bundle()
            // Storing the model in the arguments lets it survive fragment recreation, because the
            // system restores a fragment's arguments.
            bundle.putSerializable(CLOSED_RESTAURANT_KEY, model)
            fragment.arguments = bundle

            return fragment
        }
    }
}
