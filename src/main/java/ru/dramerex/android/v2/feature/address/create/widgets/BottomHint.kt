/*
 * Small hints under the address fields of the new-address screen: BottomHint is an icon followed
 * by a short caption; OutCartHint is the one that says the point on the map is outside the
 * delivery area.
 */
package ru.dramerex.android.v2.feature.address.create.widgets

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.dramerex.android.R
import ru.dramerex.android.v2.core.ui.theme.AppTheme

@Composable
fun BottomHint(
    modifier: Modifier = Modifier,
    text: String,
    leadingIcon: Painter,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(painter = leadingIcon, contentDescription = null, modifier = Modifier.size(16.dp))
        Text(
            text = text,
            color = AppTheme.colors.primary,
            style = AppTheme.typography.suisseCaption,
        )
    }
}

@Composable
fun OutCartHint(modifier: Modifier = Modifier) {
    BottomHint(
        modifier = modifier.padding(top = 8.dp),
        text = "Сюда не получится доставить",
        leadingIcon = painterResource(R.drawable.ic_error_text_field),
    )
}
