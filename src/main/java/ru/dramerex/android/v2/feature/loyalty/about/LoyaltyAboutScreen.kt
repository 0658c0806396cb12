/*
 * Shows a scrollable column of five tappable rows about the loyalty programme, and each row starts
 * another activity from the current context when tapped. Three rows open WebActivity with a web
 * model taken from LoyaltyAboutViewModel under "WEB_MODEL_KEY". The other two open
 * LoyaltyClubPointsActivity, and a boolean under "FIRST_TAB_KEY" chooses which tab it starts on.
 * The only state kept here is the scroll position.
 */
package ru.dramerex.android.v2.feature.loyalty.about

import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.dramerex.android.R
import ru.dramerex.android.feature.club.points.activity.LoyaltyClubPointsActivity
import ru.dramerex.android.feature.web.screen.activity.WebActivity
import ru.dramerex.android.v2.feature.loyalty.about.widgets.LoyaltyAboutListItem

@Composable
internal fun LoyaltyAboutScreen(
    viewModel: LoyaltyAboutViewModel
) {
    // The context is read once during composition and captured by every click lambda, because
    // composition locals can't be read from inside a plain callback.
    val context = LocalContext.current
    val onPolicyClick = {
        val intent = Intent(context, WebActivity::class.java)
        intent.putExtra("WEB_MODEL_KEY", viewModel.loyaltyPolicies)
        context.startActivity(intent)
    }
    val onAboutClubClick = {
        val intent = Intent(context, WebActivity::class.java)
        intent.putExtra("WEB_MODEL_KEY", viewModel.clubWebModel)
        context.startActivity(intent)
    }
    // The collect and spend rows open the same activity and differ only in this flag: true here,
    // false in onSpendClick below.
    val onCollectClick = {
        val intent = Intent(context, LoyaltyClubPointsActivity::class.java)
        intent.putExtra("FIRST_TAB_KEY", true)
        context.startActivity(intent)
    }
    val onSpendClick = {
        val intent = Intent(context, LoyaltyClubPointsActivity::class.java)
        intent.putExtra("FIRST_TAB_KEY", false)
        context.startActivity(intent)
    }
    val onBonusDetailClick = {
        val intent = Intent(context, WebActivity::class.java)
        intent.putExtra("WEB_MODEL_KEY", viewModel.detailWebModel)
        context.startActivity(intent)
    }

    // Padding comes before verticalScroll, so the 20 dp top gap stays outside the scrolling area
    // and does not scroll away. rememberScrollState keeps the position across recompositions.
    Column(
        modifier = Modifier
            .padding(top = 20.dp)
            .verticalScroll(
                rememberScrollState()
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Rows appear in call order. This first row opens the policies page, not the club page.
        LoyaltyAboutListItem(
            stringResource(R.string.loyalty_profile_about_about_item_title),
            onAboutClick = onPolicyClick)
        LoyaltyAboutListItem(
            stringResource(R.string.loyalty_profile_about_club_item_title),
            onAboutClick = onAboutClubClick
        )
        LoyaltyAboutListItem(
            stringResource(R.string.loyalty_profile_about_collect_item_title),
            onAboutClick = onCollectClick
        )
        LoyaltyAboutListItem(
            stringResource(R.string.loyalty_profile_about_spend_item_title),
            onAboutClick = onSpendClick
        )
        LoyaltyAboutListItem(
            stringResource(R.string.loyalty_profile_about_detail_item_title),
            onAboutClick = onBonusDetailClick
        )
    }
}
