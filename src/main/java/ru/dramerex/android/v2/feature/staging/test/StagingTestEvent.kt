/*
 * Defines the closed set of staging test screen events, each a stateless singleton object.
 */
package ru.dramerex.android.v2.feature.staging.test

sealed class StagingTestEvent {

    object ShowPagerHintEvent : StagingTestEvent()
    object ZkClubFillEvent : StagingTestEvent()
    object ZkClubActivateEvent : StagingTestEvent()
    object ZkClubFinishEvent : StagingTestEvent()
}
