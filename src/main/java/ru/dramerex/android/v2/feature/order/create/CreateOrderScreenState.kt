/*
 * Holds, as one immutable value, everything the order screen renders: loading and error flags, the
 * cart type and mode, the pre-check, recipients and delivery details, preformatted price lines,
 * the order button, and payment choices with their cards, SBP accounts, NSPK member, card links
 * and web-view or bottom-sheet flags. Because it is a data class, a new state is made with copy()
 * changing only the fields that moved, and two states compare equal field by field. Every field
 * has a default, so the no-argument constructor yields a complete starting state.
 */
package ru.dramerex.android.v2.feature.order.create

import android.net.Uri
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.feature.card.create.dialog.CreateCardModel
import ru.dramerex.android.feature.card.create.dialog.PaymentCard
import ru.dramerex.android.feature.cart.service.dto.PreCheckResponse
import ru.dramerex.android.feature.order.create.domain.PaymentProviderType
import ru.dramerex.android.feature.orderpayment.fragments.nspkmembers.di.SelectNspkMemberModel
import ru.dramerex.android.feature.orderpayment.fragments.paymenttype.model.PaymentTypeModel
import ru.dramerex.android.feature.orderpayment.fragments.paymenttype.model.PaymentTypeResult
import ru.dramerex.android.feature.orderpayment.service.NSPKMember
import ru.dramerex.android.feature.recipient.create.domain.Recipient
import ru.dramerex.android.service.dto.AddCardUrls
import ru.dramerex.android.service.dto.CardResponse
import ru.dramerex.android.service.dto.DramerexMode
import ru.dramerex.android.service.dto.order.create.OrderResponse
import ru.dramerex.android.v2.feature.cart.CartDiscountItemModel
import ru.dramerex.android.v2.feature.order.create.deliveryinfo.DeliveryInfoModel

/**
 * The defaults describe an idle, empty screen: no error, nothing loading, a REGULAR cart in
 * Regular mode, zero loyaltyAmount, empty lists and comment, and an enabled order button with
 * empty text. Nullable fields default to null, so a missing deliveryCost or loyaltyPoints can be
 * told apart from a present one, whereas dishesAmount and orderButtonText start as empty strings
 * instead. Amounts are stored as display strings, so any number formatting happens before they are
 * copied in. createCardModel is the only non-null object default, and each default construction
 * evaluates CreateCardModel() anew.
 */
data class CreateOrderScreenState(
    val error: String? = null,
    val isLoading: Boolean = false,
    val isFirstScreenStateLoaded: Boolean = false,
    val isRecipientsLoading: Boolean = false,

    val cartType: CartType = CartType.REGULAR,
    val loyaltyAmount: Int = 0,
    val screenMode: DramerexMode = DramerexMode.Regular,

    val preCheck: PreCheckResponse? = null,
    val recipients: List<Recipient> = emptyList(),
    val selectedRecipient: Recipient? = null,
    val deliveryInfoModel: DeliveryInfoModel? = null,
    val leaveAtTheDoor: Boolean = false,
    val showLeaveAtTheDoorItem: Boolean = false,
    val comment: String = "",

    val dishesAmount: String = "",
    val deliveryCost: String? = null,
    val cutleryPriceTotal: String? = null,
    val breadPriceTotal: String? = null,
    val cartDiscountItems: List<CartDiscountItemModel> = emptyList(),
    val loyaltyPoints: String? = null,

    val orderButtonText: String = "",
    val isOrderButtonEnabled: Boolean = true,

    val sbpPaymentProvider: PaymentProviderType? = null,
    val paymentProviderType: PaymentProviderType? = null,
    val paymentCards: List<CardResponse> = emptyList(),
    val sbpAccounts: List<CardResponse> = emptyList(),

    val paymentTypeResult: PaymentTypeResult? = null,
    val selectPaymentTypeModel: PaymentTypeModel? = null,
    val snackBarMessage: String? = null,
    val isForcedSelectionOfServiceUnit: Boolean = false,
    val orderTimeWarningModel: OrderTimeWarningModel? = null,
    val orderResponse: OrderResponse? = null,
    val showOrderSummaryAfterCheckout: Boolean = false,
    val selectNspkMemberModel: SelectNspkMemberModel? = null,
    val nspkMember: NSPKMember? = null,
    val showSBPPaymentInProgressBottomSheet: Boolean = false,
    val showSBPPaymentErrorBottomSheet: Boolean = false,
    val sbpPaymentUri: Uri? = null,
    val paymentError: String? = null,
    val newGPBCard: PaymentCard? = null,
    val paidOrder: OrderResponse? = null,
    val gpbCardUrls: AddCardUrls? = null,
    val newCardScreenModel: NewCardScreenModel? = null,
    val showConnPayAsyncPaymentWebView: Boolean = false,

    val isAddPaymentCardBottomSheetVisible: Boolean = false,
    val createCardModel: CreateCardModel = CreateCardModel(),
    val showSberAsyncPaymentWebView: Boolean = false,
    val cpPublicId: String? = null,
)
