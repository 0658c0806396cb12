package ru.dramerex.android.feature.recipient.create.interactor

import javax.inject.Inject

/**
 * @class CreateRecipientInteractor.
 *
 * Интерактор создания получателя.
 */
class CreateRecipientInteractor @Inject constructor()
