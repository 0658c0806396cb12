/*
 * Placeholder use case, injectable, with no dependencies or behavior.
 */
package ru.dramerex.android.feature.dashboard.fragment.menu.usecase

import javax.inject.Inject

class GetAddressUseCase @Inject constructor()
