/*
 * A bottom sheet that reads an AddToOrderModel from its arguments, passes it to the view model,
 * and draws a Compose screen inside an inflated layout. When the view model's state holds a
 * create-order model, the sheet dismisses itself, opens the order creation sheet and clears that
 * model. The back-to-cart callback also dismisses the sheet and opens the cart sheet. When the
 * dialog is shown, it is sized to its content, expanded and locked against dragging.
 */
package ru.dramerex.android.v2.feature.addition

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint
import ru.dramerex.android.R
import ru.dramerex.android.core.analytics.AppSection
import ru.dramerex.android.core.android.view.show
import ru.dramerex.android.feature.order.create.view.CreateOrderModel
import ru.dramerex.android.feature.redesign.cart.dialog.CartBottomSheet
import ru.dramerex.android.feature.redesign.cart.model.CartTypeModel
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.feature.order.create.CreateOrderBottomSheet

@AndroidEntryPoint
class AddToOrderBottomSheet : Hilt_AddToOrderBottomSheet() {

    private val viewModel: AddToOrderViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Устанавливаем прозрачный фон окна диалога
        if (dialog != null && dialog?.window != null) {
            dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        }
        return inflater.inflate(R.layout.activity_add_to_order, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the argument is missing or of another type, the safe cast gives null and mountModel
        // is skipped, so the view model keeps its starting state.
        val model = arguments?.getSerializable(MODEL_KEY) as? AddToOrderModel
        model?.let { viewModel.mountModel(it) }

        val composeView = view.findViewById<ComposeView>(R.id.add_to_order_compose_view)!!.apply {
            // The composition is disposed with the fragment's view lifecycle, so it goes away when
            // the view is destroyed, even if the fragment itself is kept.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
        }
        composeView.setContent {
            val state = viewModel.state
            // The effect runs again whenever createOrderModel changes. Resetting it to null after
            // opening the order sheet means one model opens the screen once.
            LaunchedEffect(state.createOrderModel) {
                state.createOrderModel?.let {
                    showCreateOrderScreen(it)
                    viewModel.resetCreateOrderModel()
                }
            }

            AppTheme {
                AddToOrderScreen(
                    viewModel = viewModel,
                    callbacks = AddToOrderScreenCallbacks(
                        onBackClicked = { onBackToCartClicked() }
                    ),
                )
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener {
            // Material's dialog hosts the sheet in a container with this id. The lookup may return
            // null, so every step that follows uses safe calls.
            val bottomSheet = dialog.findViewById(R.id.design_bottom_sheet) as FrameLayout?
            val bottomSheetBehavior = bottomSheet?.let {
                BottomSheetBehavior.from(it)
            }
            bottomSheet?.apply {
                // Wrap-content height makes the sheet only as tall as its content rather than a
                // fixed or full height.
                this.layoutParams.height = WRAP_CONTENT
                requestLayout()
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
                // Skipping the collapsed state means the sheet never rests half-open between
                // expanded and hidden.
                bottomSheetBehavior?.skipCollapsed = true
                bottomSheetBehavior?.isDraggable = false
            }
        }
        return dialog
    }

    private fun onBackToCartClicked() {
        val cartType = viewModel.state.cartType
        val model = CartTypeModel(
            cartType = cartType,
            specialId = viewModel.state.specialMenuCategoryId,
            appSection = AppSection.AddToOrder,
        )
        // With no attached activity nothing happens: the sheet is not dismissed and the cart is
        // not opened.
        activity?.let { activity ->
            dismiss()
            // The lookup matches the cart sheet's class name used as a tag, so a cart sheet
            // already added under that tag is not stacked a second time.
            if (activity.supportFragmentManager
                    .findFragmentByTag(CartBottomSheet::class.java.name) == null) {
                CartBottomSheet.newInstance(model = model)
                    .show(activity.supportFragmentManager)
            }
        }
    }

    private fun showCreateOrderScreen(model: CreateOrderModel) {
        activity?.let { activity ->
            dismiss()
            // Проверку делаем по имени класса, чтобы не показать фрагмент повторно
            if (activity.supportFragmentManager
                    .findFragmentByTag(CreateOrderBottomSheet::class.java.name) == null) {
                // The order model is copied into the v2 CreateOrderModel type, and only cartType,
                // loyaltyAmount and preCheck are carried over.
                CreateOrderBottomSheet.newInstance(
                    ru.dramerex.android.v2.feature.order.create.CreateOrderModel(
                        cartType = model.cartType,
                        loyaltyAmount = model.loyaltyAmount,
                        preCheck = model.preCheck
                    )
                ).show(activity.supportFragmentManager)
            }
        }
    }

    companion object {
        private const val MODEL_KEY = "MODEL_KEY"

        /**
         * The model goes into the arguments Bundle as a Serializable, so onViewCreated can read it
         * back under MODEL_KEY even after the fragment is recreated.
         */
        fun newInstance(model: AddToOrderModel): AddToOrderBottomSheet {
            val addToOrderBottomSheet = AddToOrderBottomSheet()
            addToOrderBottomSheet.arguments = Bundle().apply {
                putSerializable(MODEL_KEY, model)
            }
            return addToOrderBottomSheet
        }
    }
}
