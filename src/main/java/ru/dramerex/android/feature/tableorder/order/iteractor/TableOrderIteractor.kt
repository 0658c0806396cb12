/*
 * Memberless class that Dagger can build through its empty injectable constructor.
 */
package ru.dramerex.android.feature.tableorder.order.iteractor

import javax.inject.Inject

class TableOrderIteractor @Inject constructor()
