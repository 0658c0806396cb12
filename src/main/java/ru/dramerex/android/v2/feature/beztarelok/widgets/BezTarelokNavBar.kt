/*
 * Draws the BezTarelok bottom bar with three slots: a back button that is never marked selected,
 * then Menu and Profile items highlighted according to selectedMode. Clicks go straight to the
 * caller's callbacks. The bar holds no state of its own, so the highlight moves only when the
 * caller passes a new selectedMode.
 */
package ru.dramerex.android.v2.feature.beztarelok.widgets

import androidx.compose.foundation.layout.size
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.dramerex.android.R
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.feature.beztarelok.BezTarelokScreenMode

@Composable
internal fun BezTarelokNavBar(
    selectedMode: BezTarelokScreenMode,
    onBackClicked: () -> Unit = {},
    onItemClicked: (BezTarelokScreenMode) -> Unit = {},
) {
    BottomNavigation(
        backgroundColor = AppTheme.colors.bottomNavBarBg,
    ) {
        // With selected fixed at false, this item is always drawn in unselectedContentColor,
        // whatever mode is active.
        BottomNavigationItem(
            selected = false,
            onClick = onBackClicked,
            icon = {
                Icon(
                    painterResource(R.drawable.ic_arrow_back),
                    contentDescription = null,
                )
            },
            alwaysShowLabel = false,
            selectedContentColor = AppTheme.colors.bottomNavBarActiveIcon,
            unselectedContentColor = AppTheme.colors.bottomNavBarIcon,
        )
        // Remembering the lambda keyed on onItemClicked passes the same instance on each
        // recomposition. A new one is built only when the caller supplies a different callback.
        val menuClick = remember(onItemClicked) {
            {
                onItemClicked(BezTarelokScreenMode.Menu)
            }
        }
        // Only the Menu icon is sized explicitly, to 29 dp; the other two keep Icon's default
        // size.
        BottomNavigationItem(
            selected = selectedMode == BezTarelokScreenMode.Menu,
            onClick = menuClick,
            icon = {
                Icon(
                    painterResource(R.drawable.ic_bez_tarelok_menu),
                    contentDescription = null,
                    modifier = Modifier.size(29.dp),
                )
            },
            alwaysShowLabel = false,
            selectedContentColor = AppTheme.colors.bezTarelokPrimary,
            unselectedContentColor = AppTheme.colors.bottomNavBarIcon,
        )
        // Keyed on the same callback as menuClick, so both lambdas are rebuilt together.
        val profileClick = remember(onItemClicked) {
            {
                onItemClicked(BezTarelokScreenMode.Profile)
            }
        }
        // When selectedMode is neither Menu nor Profile, no item appears selected.
        BottomNavigationItem(
            selected = selectedMode == BezTarelokScreenMode.Profile,
            onClick = profileClick,
            icon = {
                Icon(
                    painterResource(R.drawable.ic_bez_tarelok_profile),
                    contentDescription = null,
                )
            },
            alwaysShowLabel = false,
            selectedContentColor = AppTheme.colors.bezTarelokPrimary,
            unselectedContentColor = AppTheme.colors.bottomNavBarIcon,
        )
    }
}
