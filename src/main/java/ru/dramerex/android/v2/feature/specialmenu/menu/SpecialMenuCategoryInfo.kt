/*
 * Notes of the selected special menu in its sticky header: how many days ahead an order must be
 * placed, and a link to the menu's external page.
 */
package ru.dramerex.android.v2.feature.specialmenu.menu

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import ru.dramerex.android.v2.core.ui.theme.AppTheme

/**
 * time is the menu's delivery delay in days.
 */
@Composable
internal fun CategoryMenuDescription(time: Int) {
    Text(
        text = "Заказ оформляется не позднее чем за $time дн. до доставки",
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 6.dp),
        color = AppTheme.colors.redesignSecondaryText,
        style = AppTheme.typography.suisseSubheadNormal,
    )
}

@Composable
internal fun CategoryLinkView(
    title: String,
    onLinkClicked: () -> Unit,
) {
    Text(
        text = title,
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onLinkClicked)
            .padding(horizontal = 20.dp, vertical = 6.dp),
        color = AppTheme.colors.appColor,
        style = AppTheme.typography.suisseSubheadMedium.copy(textDecoration = TextDecoration.Underline),
    )
}
