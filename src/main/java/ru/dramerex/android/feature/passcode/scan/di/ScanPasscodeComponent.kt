/*
 * Dagger component for the scan screen that takes its dependencies from ApplicationProvider; init
 * builds a fresh instance on each call through the generated builder.
 */
package ru.dramerex.android.feature.passcode.scan.di

import dagger.Component
import ru.dramerex.android.core.android.application.ApplicationProvider
import ru.dramerex.android.feature.passcode.scan.activity.ScanPasscodeActivity

@Component(dependencies = [ApplicationProvider::class])
interface ScanPasscodeComponent {

	fun inject(activity: ScanPasscodeActivity)

	companion object {
		fun init(applicationProvider: ApplicationProvider): ScanPasscodeComponent {
			return DaggerScanPasscodeComponent.builder()
				.applicationProvider(applicationProvider)
				.build()
		}
	}
}
