/*
 * Renders a sheet that lists the navigation apps in a SelectNavigationAppModel, with one tappable
 * row per app followed by a cancel button. Each row comes from the private NavigationAppItem,
 * which receives only a display name and a click lambda. The screen binds that lambda to the
 * specific app, so the caller's onAppClick learns which app was chosen. The only remembered state
 * is the scroll position, and both callbacks default to no-ops.
 */
package ru.dramerex.android.v2.feature.restaurant.details

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ru.dramerex.android.feature.restaurant.details.bottomsheet.selectnavigation.bottomsheet.SelectNavigationAppModel
import ru.dramerex.android.feature.restaurant.details.bottomsheet.selectnavigation.generator.NavigationApp
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetPrimaryButton

@Composable
fun SelectNavigationAppScreen(
    data: SelectNavigationAppModel,
    onAppClick: (app: NavigationApp) -> Unit = {},
    onCancel: () -> Unit = {}
) {
    // Modifier order matters here. clip comes before background so the rounded top corners mask
    // the fill. padding comes after verticalScroll, so the 20dp top gap sits inside the scrolled
    // content and scrolls away with it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .systemBarsPadding()
            .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
            .background(AppTheme.colors.background)
            .verticalScroll(rememberScrollState())
            .padding(top = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Rows follow the order of data.apps, and each lambda captures its own app. An empty list
        // leaves only the cancel button.
        data.apps.forEach { app ->
            NavigationAppItem(appName = app.buildUIAppName(), onClick = { onAppClick(app) })
        }
        // The two padding calls stack, giving 40dp above, 20dp below and the theme's horizontal
        // padding on both sides.
        CfmWidgetPrimaryButton(
            modifier = Modifier
                .padding(top = 40.dp, bottom = 20.dp)
                .padding(horizontal = AppTheme.dimensions.paddingHorizontal),
            text = "Отменить",
            shape = RoundedCornerShape(12.dp),
            onClick = { onCancel() }
        )
    }
}

@Composable
private fun NavigationAppItem(
    appName: String,
    onClick: () -> Unit = {}
) {
    // clickable is applied before padding, so taps register across the full-width row, including
    // its 16dp side insets.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = { onClick() })
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The 17dp vertical padding sets the row height around the centred label, which puts a
        // fixed phrase before the app name.
        Text(
            text = "Открыть в $appName",
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 17.dp),
            color = AppTheme.colors.redesignPrimaryText,
            style = AppTheme.typography.suisseBodyNormal,
            textAlign = TextAlign.Center
        )
        // A divider follows every row, including the last one.
        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = AppTheme.colors.horizontalDivider
        )
    }
}
