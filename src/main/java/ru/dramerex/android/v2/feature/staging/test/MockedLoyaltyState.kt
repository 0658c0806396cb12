/*
 * Enumerates four named loyalty states, one being NO_MOCK, with no behaviour attached.
 */
package ru.dramerex.android.v2.feature.staging.test

enum class MockedLoyaltyState {
    NO_MOCK,
    EMPTY_LOYALTY,
    FRIEND,
    OLD
}
