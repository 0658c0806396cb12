/*
 * Empty injectable class with no members, built through its constructor.
 */
package ru.dramerex.android.feature.specialmenu.neworderdialog.interactor

import javax.inject.Inject

class SpecialMenuNewOrderDialogInteractor @Inject constructor()
