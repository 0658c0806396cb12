/*
 * Builds a bottom bar with a back item followed by one item for each of the Airport and Profile
 * modes. The bar keeps no state: the caller passes the current mode, and each mode item reports
 * its own fixed mode through onItemClicked. The highlight therefore moves only when the caller
 * recomposes with the new mode. All items share the theme colours, 24dp icons, no text description
 * and no labels.
 */
package ru.dramerex.android.v2.feature.airports.widgets

import androidx.compose.foundation.layout.size
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import ru.dramerex.android.R
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.feature.airports.AirportsScreenMode

@Composable
fun AirportsNavBar(
    mode: AirportsScreenMode = AirportsScreenMode.Airport,
    onBackClicked: () -> Unit = {},
    onItemClicked: (mode: AirportsScreenMode) -> Unit = {},
) {
    BottomNavigation(
        backgroundColor = AppTheme.colors.bottomNavBarBg
    ) {
        // The back item is always unselected, so it always uses unselectedContentColor; it calls
        // onBackClicked directly and never changes the mode.
        BottomNavigationItem(
            selected = false,
            onClick = onBackClicked,
            icon = {
                Icon(
                    painter = painterResource(R.drawable.ic_navbar_back),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp)
                )
            },
            alwaysShowLabel = false,
            selectedContentColor = AppTheme.colors.bottomNavBarActiveIcon,
            unselectedContentColor = AppTheme.colors.bottomNavBarIcon,
        )

        // This item is selected only when mode equals Airport. That is also the default, so a call
        // with no arguments highlights this item.
        BottomNavigationItem(
            selected = mode == AirportsScreenMode.Airport,
            onClick = { onItemClicked(AirportsScreenMode.Airport) },
            icon = {
                Icon(
                    painter = painterResource(R.drawable.ic_navbar_airports),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp)
                )
            },
            alwaysShowLabel = false,
            selectedContentColor = AppTheme.colors.bottomNavBarActiveIcon,
            unselectedContentColor = AppTheme.colors.bottomNavBarIcon,
        )
        // This item is selected only when mode equals Profile. A tap passes Profile to
        // onItemClicked even when Profile is already the current mode, so the caller gets repeated
        // clicks.
        BottomNavigationItem(
            selected = mode == AirportsScreenMode.Profile,
            onClick = { onItemClicked(AirportsScreenMode.Profile) },
            icon = {
                Icon(
                    painter = painterResource(R.drawable.ic_navbar_profile),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp)
                )
            },
            alwaysShowLabel = false,
            selectedContentColor = AppTheme.colors.bottomNavBarActiveIcon,
            unselectedContentColor = AppTheme.colors.bottomNavBarIcon,
        )
    }
}
