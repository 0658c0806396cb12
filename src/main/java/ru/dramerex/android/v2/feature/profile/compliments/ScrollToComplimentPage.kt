/*
 * Animates the pager to the given page and suspends until the scroll animation finishes.
 */
package ru.dramerex.android.v2.feature.profile.compliments

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState

@OptIn(ExperimentalPagerApi::class)
internal suspend fun scrollToComplimentPage(pagerState: PagerState, page: Int) {
    pagerState.animateScrollToPage(page = page)
}
