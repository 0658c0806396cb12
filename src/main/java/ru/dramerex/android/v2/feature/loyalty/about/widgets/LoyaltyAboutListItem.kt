/*
 * Draws one tappable row with a title on the left, an arrow icon at the right edge and, below
 * both, a divider inset to line up with the text.
 */
package ru.dramerex.android.v2.feature.loyalty.about.widgets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.dramerex.android.R
import ru.dramerex.android.v2.core.ui.theme.AppTheme

@Composable
fun LoyaltyAboutListItem(title: String, onAboutClick: () -> Unit = {}) {
    // The click handler sits on the Column, so the whole row and its divider are one tap target;
    // with the default empty lambda the row stays clickable but does nothing.
    Column(
        modifier = Modifier
            .clickable { onAboutClick() }
    ) {
        // The top padding of 14dp and bottom of 10dp leave the row's content sitting lower than
        // centre, above the divider.
        Row(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, top = 14.dp, bottom = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                text = title,
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.h4.copy(fontSize = 15.sp),
            )
            // With fill set to true, this Row-scoped weight takes all width the text leaves, which
            // pushes the icon to the end padding.
            Spacer(modifier = Modifier.weight(1f, true))
            // The icon has a fixed 8 by 13 dp size and uses the title's colour.
            Icon(
                painter = painterResource(id = R.drawable.ic_arrow_right_cfm),
                contentDescription = "Icon",
                modifier = Modifier
                    .height(13.dp)
                    .width(8.dp),
                tint = AppTheme.colors.textPrimary,
            )
        }
        // Its 16dp start padding matches the row's start padding, so the line begins under the
        // title and runs to the right edge.
        Divider(
            modifier = Modifier.padding(start = 16.dp),
            color = AppTheme.colors.secondaryBackground,
        )
    }
}
