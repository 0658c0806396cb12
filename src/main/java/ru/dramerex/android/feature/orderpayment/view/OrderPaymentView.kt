/*
 * Shows an order's payment screen: a RecyclerView of header, delivery-info, separator,
 * title-value, mini-button, text and payment-type rows, plus a pay button, close button, order
 * time, status text and image. onViewBinded must run first; it attaches the adapter, a spacing
 * decoration and the click handlers, and these send actions back to OrderPaymentPresenter. After
 * that, the presenter drives the screen through populateList, showButton, showTimerView,
 * displayTime, showErrorStateView, setMode and the progress methods. Adding a payment card opens a
 * Compose bottom sheet, and its open state lives in a Compose state field that the sheet clears
 * itself when dismissed.
 */
package ru.dramerex.android.feature.orderpayment.view

import android.content.res.ColorStateList
import android.graphics.Rect
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale
import javax.inject.Inject
import ru.dramerex.android.R
import ru.dramerex.android.core.android.clicklistener.setOnSafeClickListener
import ru.dramerex.android.core.android.recyclerview.BaseAdapter
import ru.dramerex.android.core.android.recyclerview.BaseItemModel
import ru.dramerex.android.core.android.view.dip2px
import ru.dramerex.android.core.android.view.progress.IProgressView
import ru.dramerex.android.core.android.view.progress.ProgressView
import ru.dramerex.android.core.android.view.setVisibility
import ru.dramerex.android.core.android.mvp.view.BaseView
import ru.dramerex.android.core.framework.ResourcesWrapper
import ru.dramerex.android.feature.card.create.dialog.CreateCardModel
import ru.dramerex.android.feature.cart.recyclerview.item.titlevalue.TitleValueViewHolderCreator
import ru.dramerex.android.feature.dish.details.recyclerview.item.minibutton.MiniButtonItem
import ru.dramerex.android.feature.dish.details.recyclerview.item.minibutton.MiniButtonItemViewHolderCreator
import ru.dramerex.android.feature.dish.details.recyclerview.item.separator.SeparatorItemViewHolderCreator
import ru.dramerex.android.feature.dish.details.recyclerview.item.text.TextItem
import ru.dramerex.android.feature.dish.details.recyclerview.item.text.TextViewHolderCreator
import ru.dramerex.android.feature.order.create.recyclerview.item.deliveryinfo.OrderDeliveryInfoListener
import ru.dramerex.android.feature.order.create.recyclerview.item.deliveryinfo.OrderDeliveryInfoViewHolderCreator
import ru.dramerex.android.feature.order.create.recyclerview.item.subsubheader.SubSubHeaderItem
import ru.dramerex.android.feature.order.create.recyclerview.item.subsubheader.SubSubHeaderViewHolderCreator
import ru.dramerex.android.feature.orderpayment.presenter.OrderPaymentPresenter
import ru.dramerex.android.feature.orderpayment.recyclerview.item.PaymentTypeItem
import ru.dramerex.android.feature.orderpayment.recyclerview.item.PaymentTypeItemListener
import ru.dramerex.android.feature.orderpayment.recyclerview.item.PaymentTypeItemViewHolderCreator
import ru.dramerex.android.service.dto.DramerexMode
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.feature.card.create.AddPaymentCardBottomSheet

/**
 * Passive view that only applies what the presenter asks for. ResourcesWrapper supplies the
 * error-state string.
 */
class OrderPaymentView @Inject constructor(
    private val resourcesWrapper: ResourcesWrapper,
) : BaseView<OrderPaymentPresenter>(), IProgressView {

    private val toolbar: TextView by bind(R.id.order_payment_toolbar)
    private val progressView: ProgressView by bind(R.id.order_payment_progress_view)
    private val recyclerView: RecyclerView by bind(R.id.order_payment_recycler_view)
    private val button: Button by bind(R.id.order_payment_button)
    private val closeButton: ImageView by bind(R.id.order_payment_close_button)
    private val orderTimeTitleTextView: TextView by bind(R.id.order_payment_order_time_title)
    private val orderTimeTextView: TextView by bind(R.id.order_payment_order_time)
    private val orderStatus: TextView by bind(R.id.order_payment_order_status)
    private val image: ImageView by bind(R.id.order_payment_order_image)
    private val addPaymentCardBottomSheet: ComposeView by bind(R.id.order_payment_add_card_bottom_sheet)

    /**
     * Held in Compose snapshot state, so the sheet content, which reads it inside setContent,
     * recomposes whenever the flag changes, for example when the dismiss callback sets it back to
     * false.
     */
    internal var isAddPaymentCardBottomSheetVisible: Boolean by mutableStateOf(false)

    /**
     * The creator list fixes which row models the adapter can render. The one anonymous object
     * serves as the listener for both delivery-info rows and payment-type rows.
     */
    private val adapter = BaseAdapter(
        listOf(
            SubSubHeaderViewHolderCreator(),
            OrderDeliveryInfoViewHolderCreator(),
            SeparatorItemViewHolderCreator(),
            TitleValueViewHolderCreator(),
            MiniButtonItemViewHolderCreator(),
            TextViewHolderCreator(),
            PaymentTypeItemViewHolderCreator(),
        ),
        object : OrderDeliveryInfoListener, PaymentTypeItemListener {
            // A tap on a payment-type row's button asks the presenter to open payment-type
            // selection, not to pay.
            override fun onPaymentButtonClicked() {
                presenter.onSelectPaymentTypeButtonClicked()
            }

            override fun onDeliveryInfoChangeButtonClicked() {
            }
        }
    )

    /**
     * super.onViewBinded is called before any wiring, so the base binding runs ahead of the
     * adapter, decoration and listener setup below.
     */
    override fun onViewBinded(rootView: View, presenter: OrderPaymentPresenter) {
        super.onViewBinded(rootView, presenter)
        progressView.setBottomsheetBackground()
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {

            // The lazy values read dimensions on the first getItemOffsets call and then reuse them
            // for every later row.
            private val spacingHorizontal by lazy {
                context.resources.getDimension(R.dimen.spacing_horizontal).toInt()
            }
            private val spacingVertical by lazy {
                context.resources.getDimension(R.dimen.spacing_vertical).toInt()
            }
            // dip2px(8.0f) is cut down to an Int by toInt, so a result of 16.5 becomes 16.
            private val dp8 by lazy {
                dip2px(8.0f).toInt()
            }

            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Matches on the row's view class, so the item views must be these types
                // themselves. Any other view falls back to the base ItemDecoration, which gives it
                // no offsets.
                when (view) {
                    is SubSubHeaderItem -> getSubSubHeaderItemOffsets(outRect)
                    is MiniButtonItem -> getMiniButtonItemOffsets(outRect)
                    is TextItem -> getTextItemOffsets(outRect)
                    is PaymentTypeItem -> getPaymentMethodItemOffsets(outRect)
                    else -> super.getItemOffsets(outRect, view, parent, state)
                }
            }

            // Text rows get side insets plus dp8 above and below, so two text rows in a row end up
            // 2 × dp8 apart.
            private fun getTextItemOffsets(outRect: Rect) {
                outRect.left = spacingHorizontal
                outRect.right = spacingHorizontal
                outRect.top = dp8
                outRect.bottom = dp8
            }

            // Mini buttons get no top inset, only dp8 below, so they sit right under the row
            // before them.
            private fun getMiniButtonItemOffsets(outRect: Rect) {
                outRect.left = spacingHorizontal
                outRect.right = spacingHorizontal
                outRect.bottom = dp8
            }

            // Headers get side insets only.
            private fun getSubSubHeaderItemOffsets(outRect: Rect) {
                outRect.left = spacingHorizontal
                outRect.right = spacingHorizontal
            }

            // Payment-type rows get dp8 above and spacingVertical below, so the gap between two of
            // them is dp8 + spacingVertical.
            private fun getPaymentMethodItemOffsets(outRect: Rect) {
                outRect.left = spacingHorizontal
                outRect.right = spacingHorizontal
                outRect.top = dp8
                outRect.bottom = spacingVertical
            }
        })

        closeButton.setOnClickListener { presenter.closeBottomsheet() }
        // The pay button uses setOnSafeClickListener, while the close button above uses a plain
        // click listener.
        button.setOnSafeClickListener { presenter.onPayButtonClicked() }
    }

    /**
     * Status and image stay hidden until the first list arrives. Every call makes them visible
     * again before handing the list to the adapter.
     */
    fun populateList(list: List<BaseItemModel>) {
        orderStatus.visibility = View.VISIBLE
        image.visibility = View.VISIBLE
        adapter.submitList(list)
    }

    fun setToolbarTitleText(text: String) {
        toolbar.text = text
    }

    /**
     * Always makes the button visible again, which undoes the GONE set by showErrorStateView if
     * this is called after it.
     */
    fun showButton(isEnable: Boolean, buttonText: String) {
        button.text = buttonText
        button.isEnabled = isEnable
        button.setVisibility(true)
    }

    override fun hideProgress() {
        progressView.hideProgress()
    }

    override fun showProgress() {
        progressView.showProgress()
    }

    /**
     * displayTime only sets text, so the time stays hidden until this has been called.
     */
    fun showTimerView() {
        orderTimeTextView.visibility = View.VISIBLE
        orderTimeTitleTextView.visibility = View.VISIBLE
    }

    fun displayTime(time: String) {
        orderTimeTextView.text = time
    }

    /**
     * Shows the time left as minutes and seconds, e.g. 90000 ms as 01:30.
     */
    fun updateTimerView(millisUntilFinished: Long) {
        val seconds = millisUntilFinished / 1000
        displayTime(String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60))
    }

    /**
     * GONE removes the button from the layout entirely, so the error text takes the button's place
     * instead of leaving a blank gap.
     */
    fun showErrorStateView() {
        orderStatus.visibility = View.VISIBLE
        orderStatus.text = resourcesWrapper.getString(R.string.order_payment_subtitle_error_state)
        button.visibility = View.GONE
    }

    /**
     * Only BezTarelok restyles the button background, close-icon tint, time colour and progress
     * view. Every other mode keeps the layout defaults.
     */
    fun setMode(mode: DramerexMode) {
        when (mode) {
            DramerexMode.BezTarelok -> {
                button.background = ContextCompat.getDrawable(context, R.drawable.bez_tarelok_main_button_background)
                closeButton.imageTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(context, R.color.bez_tarelok_primary)
                )
                orderTimeTextView.setTextColor(ContextCompat.getColor(context, R.color.bez_tarelok_primary))
                progressView.setMode(DramerexMode.BezTarelok)
            }
            else -> {}
        }
    }

    /**
     * The flag is set before setContent so the first composition already shows the sheet open.
     * Each call swaps in new content for the given model, and that composition is disposed when
     * the view tree's lifecycle is destroyed.
     */
    fun showAddPaymentCardBottomSheet(model: CreateCardModel) {
        isAddPaymentCardBottomSheetVisible = true
        addPaymentCardBottomSheet.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    AddPaymentCardBottomSheet(
                        isAddPaymentCardBottomSheetVisible,
                        { isAddPaymentCardBottomSheetVisible = false },
                        model,
                        {},
                        {},
                    )
                }
            }
        }
    }
}
