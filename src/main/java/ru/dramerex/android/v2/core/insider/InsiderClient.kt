/*
 * Connects the app to the Insider SDK. It spots Insider push messages and passes them on, and it
 * tags app-open, app-close and story events. Each event carries the current time, the profile
 * userName as customer_phone, and the loyalty level. The companion's init must run before instance
 * is used. It initializes the SDK, registers the splash activity, creates the instance and injects
 * profileStorage, which addUserInfo depends on.
 */
package ru.dramerex.android.v2.core.insider

import com.google.firebase.messaging.RemoteMessage
import com.useinsider.insider.Insider
import com.useinsider.insider.InsiderEvent
import java.util.Date
import javax.inject.Inject
import ru.dramerex.android.core.android.application.DramerexApplication
import ru.dramerex.android.core.storage.auth.ProfileStorage
import ru.dramerex.android.feature.push.di.PushNotificationComponent
import ru.dramerex.android.v2.feature.splash.SplashActivity

class InsiderClient {

    /**
     * Filled in by injection inside init; reading it before then throws, as with any lateinit
     * property.
     */
    @Inject
    lateinit var profileStorage: ProfileStorage

    fun isInsiderFcmMessage(remoteMessage: RemoteMessage): Boolean {
        // Matches only the exact, case-sensitive value "Insider"; a missing source key gives
        // false.
        return remoteMessage.data.containsKey("source") && remoteMessage.data["source"].equals("Insider", ignoreCase = false)
    }

    fun consumeFcmMessage(remoteMessage: RemoteMessage) {

        // Handling the Insider Push Notification
        Insider.Instance.handleFCMNotification(DramerexApplication.self, remoteMessage)
    }

    fun eventAppOpen() {
        val mobileAppOpenEvent = Insider.Instance.tagEvent("mobileapp_open")
        mobileAppOpenEvent.addDateTime()
        mobileAppOpenEvent.addUserInfo().build()
    }

    fun eventAppClosed() {
        val mobileAppCloseEvent = Insider.Instance.tagEvent("mobileapp_close")
        mobileAppCloseEvent.addDateTime()
        mobileAppCloseEvent.addUserInfo().build()
    }

    fun eventStoryView(storyId: Int, categoryName: String) {

        val storyEvent = Insider.Instance.tagEvent("mobileapp_story_view")
        storyEvent.addDateTime()
        storyEvent.addUserInfo()

        // The story parameters are added after the shared date and user parameters, and build is
        // the last call.
        storyEvent.addParameterWithInt("storie_id", storyId)
            .addParameterWithString("category_name", categoryName)
            .build()
    }

    fun eventStoryOrder(storyId: Int, sku: Int, categoryName: String) {
        val storyEvent = Insider.Instance.tagEvent("mobileapp_story_order")
        storyEvent.addDateTime()
        storyEvent.addUserInfo()

        storyEvent.addParameterWithInt("storie_id", storyId)
            .addParameterWithInt("dish_sku", sku)
            .addParameterWithString("category_name", categoryName)
            .build()
    }

    fun InsiderEvent.addUserInfo(): InsiderEvent {
        // A missing profile or userName sends an empty string, and a missing level sends 0, so
        // both keys are always present.
        addParameterWithString("customer_phone", profileStorage.profile?.userName ?: "")

        addParameterWithInt("program_level_name", profileStorage.profile?.loyaltyData?.level ?: 0)
        return this
    }

    fun InsiderEvent.addDateTime(): InsiderEvent {
        // Uses the device clock at the moment the event is assembled.
        addParameterWithDate("date", Date())
        return this
    }


    companion object {

        /**
         * Assigned only in init.
         */
        lateinit var instance: InsiderClient

        fun init(app: DramerexApplication) {
            Insider.Instance.init(app, "YOUR_INSIDER_PARTNER_NAME")
            Insider.Instance.setSplashActivity(SplashActivity::class.java)

            instance = InsiderClient()

            // Injection runs after instance is assigned, so the shared instance is the one that
            // receives profileStorage.
            PushNotificationComponent.init(app.applicationProvider).inject(instance)
        }
    }
}
