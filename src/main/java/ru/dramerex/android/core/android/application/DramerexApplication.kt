/*
 * The application. Hilt builds its singleton graph first; onCreate then builds the MVP graph
 * (applicationProvider) over it and starts tracking the activity in front and the app's
 * foreground state. Screens talk to each other through the EventBus behind subscribe/sendEvent.
 */
package ru.dramerex.android.core.android.application

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.ProcessLifecycleOwner
import dagger.hilt.android.HiltAndroidApp
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import ru.dramerex.android.core.di.AppComponent
import ru.dramerex.android.core.gis.GisController
import ru.dramerex.android.v2.core.insider.InsiderClient

@HiltAndroidApp
class DramerexApplication : Hilt_DramerexApplication() {

    lateinit var applicationProvider: ApplicationProvider
        private set

    /** The resumed activity, or null while none is in front. */
    var currentActiveActivity: Activity? = null
        private set

    private val eventBus = EventBus.getDefault()

    override fun onCreate() {
        super.onCreate()
        self = this
        applicationProvider = AppComponent.init(this)
        InsiderClient.init(this)
        GisController(this) // the map SDK is set up at start: the delivery zones map draws without the controller
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleListener())
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) {
                currentActiveActivity = activity
            }

            override fun onActivityPaused(activity: Activity) {
                if (currentActiveActivity === activity) currentActiveActivity = null
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
            override fun onActivityStarted(activity: Activity) = Unit
            override fun onActivityStopped(activity: Activity) = Unit
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
            override fun onActivityDestroyed(activity: Activity) = Unit
        })
    }

    /** Base screens subscribe every instance; only those with @Subscribe methods are registered. */
    fun subscribe(subscriber: Any) {
        if (!eventBus.isRegistered(subscriber) &&
            subscriber.javaClass.methods.any { it.isAnnotationPresent(Subscribe::class.java) }
        ) {
            eventBus.register(subscriber)
        }
    }

    fun unsubscribe(subscriber: Any) {
        if (eventBus.isRegistered(subscriber)) eventBus.unregister(subscriber)
    }

    fun sendEvent(event: Any) {
        eventBus.post(event)
    }

    companion object {
        @JvmStatic
        lateinit var self: DramerexApplication
            private set
    }
}
