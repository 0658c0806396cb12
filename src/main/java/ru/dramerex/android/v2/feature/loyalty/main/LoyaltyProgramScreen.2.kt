/*
 * Builds two private composables: a bar showing the loyalty dashboard title, and a blank
 * placeholder that fills its space with the theme background. Both are stateless and take colors
 * and text style from AppTheme.
 */
package ru.dramerex.android.v2.feature.loyalty.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ru.dramerex.android.R
import ru.dramerex.android.v2.core.ui.theme.AppTheme

@Composable
private fun TopBar(
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first in the chain, then full width and a minimum height of 44
    // dp, so the bar stays at least that tall even when the title text is shorter.
    Box(modifier = modifier
        .fillMaxWidth()
        .heightIn(min = 44.dp), contentAlignment = Alignment.Center) {
        Text(
            text = stringResource(id = R.string.loyalty_dashboard_toolbar_title),
            color = AppTheme.colors.textPrimary,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.h2.copy(fontWeight = FontWeight.Bold)
        )
    }
}

@Composable
private fun EmptyStab() {
    // Shows no content, only the background color over all the space it is given.
    Box(modifier = Modifier
        .fillMaxSize()
        .background(AppTheme.colors.background))
}
