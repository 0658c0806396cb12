/*
 * Holds md and paRes from a successful 3-D Secure authorization.
 */
package ru.dramerex.android.v2.feature.card.create

data class ThreeDsSuccess(
    val md: String,
    val paRes: String
) : ThreeDsResult
