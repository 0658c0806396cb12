/*
 * Dagger module that supplies the app-wide AutoupdateService, creating a Play Core
 * AppUpdateManager from the injected Context and pairing it with SettingStorage.
 */
package ru.dramerex.android.v2.feature.autoupdate

import android.content.Context
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import ru.dramerex.android.core.storage.settings.SettingStorage
import ru.dramerex.android.v2.feature.autoupdate.service.AutoupdateService

@Module
class AutoupdateModule {
    @Provides
    @Singleton
    fun providesAutoupdateService(context: Context, settingStorage: SettingStorage): AutoupdateService {
        // Because the provider is scoped @Singleton, this manager is created once per component.
        val appUpdateManager = AppUpdateManagerFactory.create(context)
        return AutoupdateService(appUpdateManager, settingStorage)
    }
}
