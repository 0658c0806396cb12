// Stand-in for compose-markdown's MarkdownText (not served): renders the markdown with Markwon (served) in a TextView styled from the TextStyle.
package dev.jeziellago.compose.markdowntext

import android.graphics.Typeface
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.isSpecified
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.widget.TextViewCompat
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.Markwon
import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.core.MarkwonTheme
import kotlin.math.roundToInt

/**
 * color, when given, wins over style.color; links take linkColor (else the theme's), and a click
 * on one goes to onLinkClicked when given (else the link is opened as a URI).
 */
@Composable
fun MarkdownText(
    markdown: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    style: TextStyle = TextStyle.Default,
    linkColor: Color = Color.Unspecified,
    truncateOnTextOverflow: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
    onLinkClicked: ((String) -> Unit)? = null,
) {
    val context = LocalContext.current
    val density = LocalDensity.current
    val fontResolver = LocalFontFamilyResolver.current
    val currentOnLinkClicked by rememberUpdatedState(onLinkClicked)
    val hasLinkHandler = onLinkClicked != null
    val markwon = remember(context, linkColor, hasLinkHandler) {
        Markwon.builder(context).usePlugin(object : AbstractMarkwonPlugin() {
            override fun configureTheme(builder: MarkwonTheme.Builder) {
                if (linkColor.isSpecified) builder.linkColor(linkColor.toArgb())
            }

            override fun configureConfiguration(builder: MarkwonConfiguration.Builder) {
                if (hasLinkHandler) builder.linkResolver { _, link -> currentOnLinkClicked?.invoke(link) }
            }
        }).build()
    }
    val textColor = color.takeOrElse { style.color.takeOrElse { Color.Black } }
    val typeface = fontResolver.resolve(
        style.fontFamily ?: FontFamily.Default,
        style.fontWeight ?: FontWeight.Normal,
        style.fontStyle ?: FontStyle.Normal,
    ).value as? Typeface

    AndroidView(
        factory = { TextView(it).apply { movementMethod = LinkMovementMethod.getInstance() } },
        modifier = modifier,
        update = { textView ->
            textView.setTextColor(textColor.toArgb())
            if (style.fontSize.isSpecified) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, with(density) { style.fontSize.toPx() })
            }
            if (style.lineHeight.isSpecified) {
                TextViewCompat.setLineHeight(textView, with(density) { style.lineHeight.toPx() }.roundToInt())
            }
            if (typeface != null) textView.typeface = typeface
            textView.gravity = when (style.textAlign) {
                TextAlign.Center -> Gravity.CENTER_HORIZONTAL
                TextAlign.End, TextAlign.Right -> Gravity.END
                else -> Gravity.START
            }
            textView.maxLines = maxLines
            textView.ellipsize = if (truncateOnTextOverflow) TextUtils.TruncateAt.END else null
            markwon.setMarkdown(textView, markdown)
        },
    )
}
