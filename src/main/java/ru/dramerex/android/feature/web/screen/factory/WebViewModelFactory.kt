/*
 * Supplies the WebViewModel for each web page the app shows. Fixed pages are built once, when the
 * factory is constructed, from the base URL, localized strings and the stored club URL, and each
 * create call then returns that same instance. Banner and loyalty-game models are instead built
 * fresh from the caller's URL on every call, and the game one is tagged with the Game type.
 */
package ru.dramerex.android.feature.web.screen.factory

import android.content.Context
import android.content.Intent
import android.net.Uri
import javax.inject.Inject
import ru.dramerex.android.R
import ru.dramerex.android.core.android.build.BuildWrapper
import ru.dramerex.android.core.framework.ResourcesWrapper
import ru.dramerex.android.core.storage.settings.SettingStorage
import ru.dramerex.android.feature.web.screen.model.WebViewButtonModel
import ru.dramerex.android.feature.web.screen.model.WebViewModel
import ru.dramerex.android.feature.web.screen.model.WebViewType

class WebViewModelFactory @Inject constructor(
    buildWrapper: BuildWrapper,
    resourcesWrapper: ResourcesWrapper,
    context: Context,
    settingStorage: SettingStorage,
) {

    /**
     * Every in-app path below is appended to this, so DELIVERY_URL, for example, ends in
     * /web/delivery_cost; the two card program URLs are absolute and do not depend on baseUrl.
     */
    private val prefix = buildWrapper.baseUrl + "/web"

    private val DELIVERY_URL = prefix + "/delivery_cost"
    private val LOYALTY_POLICIES_URL = prefix + "/loyalty"

    private val AGREEMENT_URL = prefix + "/agreement"

    private val EULA_URL = prefix + "/eula"

    private val PRIVACY_URL = prefix + "/privacy"

    private val DELIVERY_AND_PAYMENT_URL = prefix + "/delivery_and_payment"

    private val VISA_PROGRAM_URL = "https://brand.example/campaign_visa"

    private val MASTER_CARD_PROGRAM_URL = "https://brand.example/campaign_mastercard"

    private val ABOUT_LOYALTY_CLUB_URL = prefix + "/webview/by/type/dramerex_club_what_is/"

    private val LOYALTY_DETAIL_URL = prefix + "/webview/by/type/loyalty_detail/"

    private val LOYALTY_BLOODLUST_URL = prefix + "/loyalty/zk"

    private val BEZ_TARELOK_DETAILS_URL = prefix + "/webview/by/type/bez_tarelok/"

    private val REFERRAL_RULES = prefix + "/webview/by/type/referral_rules/"

    /**
     * Read once at construction; both club button intents parse this value then, so later changes
     * to the setting do not reach them.
     */
    private val dramerexClubUrl = settingStorage.loyaltyClubUrl

    /**
     * Titles are resolved from resources once here, so they stay in the locale that was active
     * when the factory was created.
     */
    private val deliveryWebViewModel = WebViewModel(
        title = resourcesWrapper.getString(R.string.web_delivery_title),
        url = DELIVERY_URL,
        scale = 150,
    )

    private val loyaltyPoliciesWebModel = WebViewModel(
        title = resourcesWrapper.getString(R.string.loyalty_policies_web_view_toolbar_title),
        url = LOYALTY_POLICIES_URL,
        scale = 250,
    )

    private val requisitesWebModel = WebViewModel(
        title = "",
        url = AGREEMENT_URL,
        scale = 150,
    )

    private val eulaWebModel = WebViewModel(
        title = "",
        url = EULA_URL,
        scale = 200,
    )

    private val privacyWebModel = WebViewModel(
        title = "",
        url = PRIVACY_URL,
        scale = 200,
    )

    private val deliveryAndPaymentWebModel = WebViewModel(
        title = "",
        url = DELIVERY_AND_PAYMENT_URL,
        scale = 200,
    )

    private val visaProgramWebModel = WebViewModel(
        title = resourcesWrapper.getString(R.string.web_partner_payment_method_title),
        url = VISA_PROGRAM_URL,
        scale = 150,
    )

    private val masterCardProgramWebModel = WebViewModel(
        title = resourcesWrapper.getString(R.string.web_partner_payment_method_title),
        url = MASTER_CARD_PROGRAM_URL,
        scale = 150,
    )

    /**
     * Unlike most models, this one also carries a visible button that opens the club URL through
     * ACTION_VIEW, plus a header image.
     */
    private val aboutLoyaltyClubWebModel: WebViewModel = WebViewModel(
        title = resourcesWrapper.getString(R.string.loyalty_club_title),
        url = ABOUT_LOYALTY_CLUB_URL,
        scale = 300,
        buttonModel = WebViewButtonModel(
            isVisible = true,
            text = resourcesWrapper.getString(R.string.loyalty_dashboard_goto_club_button),
            intent = Intent(Intent.ACTION_VIEW)
                .setData(Uri.parse(dramerexClubUrl)),
        ),
        imageId = R.drawable.img_dramerex_club
    )

    private val loyaltyDetailWebModel: WebViewModel = WebViewModel(
        title = "",
        url = LOYALTY_DETAIL_URL,
        scale = 300,
    )

    /**
     * Same button shape as the about-club model, opening the same club URL but with its own label
     * and image.
     */
    private val loyaltyBloodlustClubWebModel: WebViewModel = WebViewModel(
        title = resourcesWrapper.getString(R.string.loyalty_bloodlust_webview_title),
        url = LOYALTY_BLOODLUST_URL,
        scale = 300,
        buttonModel = WebViewButtonModel(
            isVisible = true,
            text = resourcesWrapper.getString(R.string.loyalty_bloodlust_goto_club_button),
            intent = Intent(Intent.ACTION_VIEW)
                .setData(Uri.parse(dramerexClubUrl)),
        ),
        imageId = R.drawable.img_bloodlust_club
    )

    private val bezTarelokWebModel: WebViewModel = WebViewModel(
        title = resourcesWrapper.getString(R.string.bez_tarelok_web_view_title),
        url = BEZ_TARELOK_DETAILS_URL,
        scale = 300,
    )

    private val referralRulesWebModel: WebViewModel = WebViewModel(
        title = resourcesWrapper.getString(R.string.loyalty_referral_rules),
        url = REFERRAL_RULES,
        scale = 300,
    )

    /**
     * Each no-argument create call returns the shared instance built above, not a copy; the models
     * are data classes with read-only fields.
     */
    fun createDeliveryModel() = deliveryWebViewModel

    fun createLoyaltyPoliciesModel() = loyaltyPoliciesWebModel

    fun createRequisitesModel() = requisitesWebModel

    fun createEulaModel() = eulaWebModel

    fun createPrivacyModel() = privacyWebModel

    fun createDeliveryAndPaymentWebModel() = deliveryAndPaymentWebModel

    fun createVisaProgram() = visaProgramWebModel

    fun createMasterCardProgram() = masterCardProgramWebModel

    /**
     * A new model per call, since the URL comes from the caller; it has no button or image and
     * keeps the default Regular type.
     */
    fun createBannerWebModel(url: String) = WebViewModel(
        title = "",
        url = url,
        scale = 150,
    )

    fun createAboutLoyaltyClubWebModel() = aboutLoyaltyClubWebModel

    fun createLoyaltyDetailWebModel() = loyaltyDetailWebModel

    fun createLoyaltyBloodlustClubWebModel() = loyaltyBloodlustClubWebModel

    fun createBezTarelokDetailsWebModel() = bezTarelokWebModel

    fun createReferralRulesWebModel() = referralRulesWebModel

    /**
     * Also built per call; the Game type is what sets it apart from a banner model with the same
     * scale.
     */
    fun createLoyaltyGameWebModel(url: String) = WebViewModel(
        title = "",
        url = url,
        scale = 150,
        type = WebViewType.Game
    )
}
