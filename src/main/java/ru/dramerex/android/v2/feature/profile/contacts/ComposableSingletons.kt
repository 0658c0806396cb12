/*
 * Holds one shared composable lambda that shows a snackbar's message through CfmWidgetSnackBar, so
 * every use gets the same instance instead of a new one.
 */
package ru.dramerex.android.v2.feature.profile.contacts

import androidx.compose.material.SnackbarData
import androidx.compose.runtime.Composable
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetSnackBar

@Suppress("PropertyName", "FunctionName", "ObjectPropertyName", "ClassName")
internal object `ComposableSingletons$ContactsScreenKt` {

    val `lambda$1486680110`: @Composable (SnackbarData) -> Unit = { value ->
        CfmWidgetSnackBar(value.message)
    }

}
