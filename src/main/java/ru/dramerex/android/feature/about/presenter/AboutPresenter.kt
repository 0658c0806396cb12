/*
 * Drives the about screen. Once the view is created, it shows the build version, fills the list
 * from the mapper and starts an endless logo blink loop. Each loop step waits for the current
 * UMojoBlinkStates delay on the io scheduler, applies the next state's image, then schedules the
 * step after it. A list click is mapped back to AboutClickableItem and routed to a web view model.
 * A logo click opens an external page, and version clicks copy the version to the clipboard.
 */
package ru.dramerex.android.feature.about.presenter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ru.dramerex.android.R
import ru.dramerex.android.core.android.build.BuildWrapper
import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter
import ru.dramerex.android.core.rx.SimpleSingleObserver
import ru.dramerex.android.feature.about.activity.AboutClickableItem
import ru.dramerex.android.feature.about.mapper.AboutMapper
import ru.dramerex.android.feature.about.router.AboutRouter
import ru.dramerex.android.feature.about.view.AboutView
import ru.dramerex.android.feature.about.view.UMojoBlinkStates
import ru.dramerex.android.feature.profile.redesign.recycler.clickable.ClickableItemModel
import ru.dramerex.android.feature.web.screen.factory.WebViewModelFactory

class AboutPresenter @Inject constructor(
    private val context: Context,
    private val buildWrapper: BuildWrapper,
    private val mapper: AboutMapper,
    private val webViewModelFactory: WebViewModelFactory
) : BaseRoutingPresenter<AboutView, AboutRouter>() {

    /**
     * The state currently shown; its timeInMillis decides how long it stays before the next state.
     */
    private var logoAnimationState: UMojoBlinkStates = UMojoBlinkStates.IDLE

    override fun onViewCreated() {
        super.onViewCreated()
        view.setVersion(buildWrapper.versionString)
        view.populateList(mapper.provideModel())
        animateLogo()
    }

    private fun animateLogo() {
        // Steps through the enum in declaration order and wraps around after the last constant:
        // IDLE(0) -> DISABLE_1(1) -> ENABLE_1(2) -> DISABLE_2(3) -> (3+1)%4 = 0, IDLE.
        val newState =
            UMojoBlinkStates.values()[(logoAnimationState.ordinal + 1) % UMojoBlinkStates.values().size]
        // The delay comes from the state being left, not the new one, so IDLE holds for 5000 ms
        // and each blink frame for 200 ms.
        val subscription = Single.just(newState)
            .delay(logoAnimationState.timeInMillis, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
        subscription.subscribeByDefault(SimpleSingleObserver<UMojoBlinkStates> {
            onSuccess = this@AboutPresenter::onLogoAnimationStateChanged
        })
    }

    /**
     * Calling animateLogo again here is what keeps the loop running; each step makes a new
     * single-shot subscription.
     */
    private fun onLogoAnimationStateChanged(state: UMojoBlinkStates) {
        logoAnimationState = state
        view.setLogoResource(state.image)
        animateLogo()
    }

    fun onItemClicked(model: ClickableItemModel) {
        // A null result from getById is ignored, so an id with no matching constant does nothing.
        AboutClickableItem.getById(model.id)?.let { onItemClicked(it) }
    }

    private fun onItemClicked(item: AboutClickableItem) {
        // This is an exhaustive when used as an expression, so a new AboutClickableItem constant
        // will not compile until it gets a branch here.
        val model = when (item) {
            AboutClickableItem.USER_AGREEMENT -> webViewModelFactory.createEulaModel()
            AboutClickableItem.DELIVERY_CONDITIONS -> webViewModelFactory.createDeliveryAndPaymentWebModel()
            AboutClickableItem.REQUISITES -> webViewModelFactory.createRequisitesModel()
            AboutClickableItem.POLICIES -> webViewModelFactory.createPrivacyModel()
        }
        router.showWebView(model)
    }

    fun onLogoClicked() {
        router.showWebPage()
    }

    fun onCopyVersionInfo() {
        val clipboard =
            context.applicationContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val versionString = buildWrapper.versionString
        // The version string serves as both the clip label and its text.
        val clip = ClipData.newPlainText(versionString, versionString)
        clipboard.setPrimaryClip(clip)

        Toast.makeText(context, context.getString(R.string.version_copied_cfm), Toast.LENGTH_LONG).show()
    }
}
