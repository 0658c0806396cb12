/*
 * Declares an injectable class with an empty constructor and no members.
 */
package ru.dramerex.android.feature.tableorder.order.usecase

import javax.inject.Inject

class CreateTableCartUseCase @Inject constructor()
