/*
 * Draws the special menu's bottom bar with back, menu and profile items. The highlight comes only
 * from the selectedMode argument, and each tap goes to a caller's lambda, so the bar keeps no
 * state: a caller must pass a new mode to move the highlight.
 */
package ru.dramerex.android.v2.feature.specialmenu.widgets

import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.Person
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.feature.specialmenu.SpecialMenuScreenMode

/**
 * Every callback defaults to an empty lambda, so an item without a handler still draws but ignores
 * taps.
 */
@Composable
fun SpecialMenuNavBar(
    selectedMode: SpecialMenuScreenMode,
    onBackClicked: () -> Unit = {},
    onMenuClicked: () -> Unit = {},
    onProfileClicked: () -> Unit = {}
) {
    BottomNavigation(
        modifier = Modifier.navigationBarsPadding(),
        backgroundColor = AppTheme.colors.bottomNavBarBg
    ) {
        // The back item is never selected, so it always uses the unselected icon color, whatever
        // the mode.
        BottomNavigationItem(
            modifier = Modifier.navigationBarsPadding(),
            selected = false,
            onClick = onBackClicked,
            alwaysShowLabel = false,
            icon = { Icon(Icons.Default.ArrowBack, "") },
            selectedContentColor = AppTheme.colors.bottomNavBarActiveIcon,
            unselectedContentColor = AppTheme.colors.bottomNavBarIcon
        )

        // Two modes light this item. For example, SelectCategory highlights the menu icon just as
        // Menu does, so choosing a category still reads as being in the menu.
        BottomNavigationItem(
            modifier = Modifier.navigationBarsPadding(),
            selected = selectedMode == SpecialMenuScreenMode.Menu || selectedMode == SpecialMenuScreenMode.SelectCategory,
            onClick = onMenuClicked,
            alwaysShowLabel = false,
            icon = { Icon(Icons.Default.Menu, "") },
            selectedContentColor = AppTheme.colors.bottomNavBarActiveIcon,
            unselectedContentColor = AppTheme.colors.bottomNavBarIcon
        )

        // This item lights only in Profile mode, and every other mode leaves it unselected.
        BottomNavigationItem(
            modifier = Modifier.navigationBarsPadding(),
            selected = selectedMode == SpecialMenuScreenMode.Profile,
            onClick = onProfileClicked,
            alwaysShowLabel = false,
            icon = { Icon(Icons.Default.Person, "") },
            selectedContentColor = AppTheme.colors.bottomNavBarActiveIcon,
            unselectedContentColor = AppTheme.colors.bottomNavBarIcon
        )
    }
}
