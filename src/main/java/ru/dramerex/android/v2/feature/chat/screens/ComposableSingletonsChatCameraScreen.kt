/*
 * Keeps two fixed icon lambdas as values of a singleton object, so every caller gets the same
 * instance. Each lambda draws a vector drawable in the theme's primaryButtonText colour with a
 * null contentDescription, which marks it as decorative for accessibility services.
 */
package ru.dramerex.android.v2.feature.chat.screens

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import ru.dramerex.android.R
import ru.dramerex.android.v2.core.ui.theme.AppTheme

// Shared icon contents for the buttons of the chat camera screen.
object `ComposableSingletons$ChatCameraScreenKt` {

    /**
     * Draws the ic_chat_replay vector drawable.
     */
    internal val `lambda$817783320`: @Composable () -> Unit = {
        Icon(imageVector = ImageVector.vectorResource(id = R.drawable.ic_chat_replay), contentDescription = null, tint = AppTheme.colors.primaryButtonText)
    }

    /**
     * Draws the ic_chat_check vector drawable. The tint is read from AppTheme.colors when the
     * lambda composes, so it follows the theme in effect at that moment.
     */
    internal val `lambda$904820673`: @Composable () -> Unit = {
        Icon(imageVector = ImageVector.vectorResource(id = R.drawable.ic_chat_check), contentDescription = null, tint = AppTheme.colors.primaryButtonText)
    }
}
