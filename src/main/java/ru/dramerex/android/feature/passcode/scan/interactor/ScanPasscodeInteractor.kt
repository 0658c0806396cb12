/*
 * Empty injectable class with no dependencies and no behaviour.
 */
package ru.dramerex.android.feature.passcode.scan.interactor

import javax.inject.Inject

class ScanPasscodeInteractor @Inject constructor()
