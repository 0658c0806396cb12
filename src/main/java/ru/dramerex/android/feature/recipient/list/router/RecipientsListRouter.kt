/*
 * Router for the recipients list screen that adds nothing to BaseRouter.
 */
package ru.dramerex.android.feature.recipient.list.router

import javax.inject.Inject

import ru.dramerex.android.core.android.router.BaseRouter

class RecipientsListRouter @Inject constructor() : BaseRouter()
