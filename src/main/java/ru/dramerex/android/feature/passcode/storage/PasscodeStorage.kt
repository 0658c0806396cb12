/*
 * Exposes the stored passcode as a nullable property. Every read and every write goes straight
 * through to SharedPreferencesWrapper, with no copy kept here.
 */
package ru.dramerex.android.feature.passcode.storage

import javax.inject.Inject
import ru.dramerex.android.core.android.sharedprefs.SharedPreferencesWrapper

class PasscodeStorage @Inject constructor(
  private val sharedPreferencesWrapper: SharedPreferencesWrapper
) {

  var passcode: String?
  get() = sharedPreferencesWrapper.getPasscode()
  set(value) {
    sharedPreferencesWrapper.setPasscode(value)
  }

}
