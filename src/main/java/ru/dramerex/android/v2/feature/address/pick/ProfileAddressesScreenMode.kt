/*
 * SelectOrCreate adds radio-button selection to rows; AddOrCreate is the fallback mode.
 */
package ru.dramerex.android.v2.feature.address.pick

enum class ProfileAddressesScreenMode {
	AddOrCreate,
	SelectOrCreate,
}
