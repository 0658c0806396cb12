/*
 * Records whether the airport onboarding was shown, in a dedicated private SharedPreferences file
 * rather than through SharedPreferencesWrapper. isAirportsOnboardingShown is an alias that reads
 * and writes airportOnboarding.
 */
package ru.dramerex.android.core.android.sharedprefs

import android.content.Context
import javax.inject.Inject

class OnboardingStorage @Inject constructor(context: Context) {

	private val sharedPreferences = context.getSharedPreferences(sharedPreferencesOnboarding, Context.MODE_PRIVATE)

	var airportOnboarding: Boolean
		get() = sharedPreferences.getBoolean(AIRPORT_ONBOARDING_KEY, false)
		set(shown) { sharedPreferences.edit().putBoolean(AIRPORT_ONBOARDING_KEY, shown).apply() }

	var isAirportsOnboardingShown: Boolean
		get() = airportOnboarding
		set(shown) {
			airportOnboarding = shown
		}
}

private const val sharedPreferencesVersion = "v2"

/**
 * The version is embedded in the file name, so changing sharedPreferencesVersion points at a new
 * file where every flag reads false again.
 */
private const val sharedPreferencesOnboarding = "sharedPreferencesOnboardingDramerex-$sharedPreferencesVersion:%s"

private const val AIRPORT_ONBOARDING_KEY = "AIRPORT_ONBOARDING_KEY"
