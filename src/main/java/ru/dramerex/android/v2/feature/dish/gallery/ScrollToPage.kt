/*
 * Runs an animated scroll of the given pager to a fixed page from a coroutine.
 */
package ru.dramerex.android.v2.feature.dish.gallery

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState

@ExperimentalPagerApi
internal class ScrollToPage(private val pagerState: PagerState, private val page: Int) {

    suspend operator fun invoke() {
        pagerState.animateScrollToPage(page)
    }
}
