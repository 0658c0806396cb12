/*
 * Provides Compose text inputs built on BasicTextField that share one filtering pattern. Each edit
 * is checked against an optional length cap, where 0 means no cap, and an optional digits-only
 * rule; a rejected edit is never forwarded, so the shown text stays as it was. Underlined variants
 * draw a Divider whose color follows focus, while outlined and filled variants draw a border or a
 * background instead. Most variants keep a local copy of the text keyed on the caller's value, so
 * an accepted edit shows at once and a new value from the caller replaces it. Placeholders are
 * stacked over the field in the same Box and show only while the text is empty.
 */
package ru.dramerex.android.v2.core.ui.widgets

import android.text.TextUtils
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.dramerex.android.R
import ru.dramerex.android.service.dto.DramerexMode
import ru.dramerex.android.v2.core.ext.nonScaledSp
import ru.dramerex.android.v2.core.ui.theme.AppTheme

/**
 * Search row: an underlined CfmWidgetTextField takes the remaining width through weight(1f), and a
 * round close button sits after it. The field has no length or digit filter, because only value,
 * onValueChange, placeholder and color are passed on.
 */
@Composable
fun CfmSearchTextFiled(
    modifier: Modifier = Modifier,
    mode: DramerexMode? = DramerexMode.Regular,
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String? = null,
    onClear: () -> Unit = {},
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The field is aligned to the row's bottom rather than centered, so its underline lines up
        // with the lower edge while the icon stays vertically centered. A null mode, or any mode
        // other than BezTarelok, falls to the else branch and uses the primary color.
        CfmWidgetTextField(
            modifier = Modifier
                .weight(1f)
                .heightIn(min = 30.dp)
                .align(Alignment.Bottom),
            value = value,
            onValueChange = onValueChange,
            placeholder = placeholder,
            color = when (mode) {
                DramerexMode.BezTarelok -> AppTheme.colors.bezTarelokPrimary
                else -> AppTheme.colors.primary
            }
        )
        // Remembered so the ripple's interaction state survives recomposition. The click only
        // calls onClear and never touches value, so the caller must empty the text itself.
        val interactionSource = remember { MutableInteractionSource() }
        Box(
            modifier = Modifier
                .clip(CircleShape)
                .clickable(
                    interactionSource = interactionSource,
                    indication = ripple(color = AppTheme.colors.ripple),
                    onClick = onClear,
                )
                .padding(6.dp),
            contentAlignment = Alignment.Center
        ) {
            // Tint follows the same mode rule as the field's underline, so both always share one
            // color.
            Icon(
                imageVector = ImageVector.vectorResource(R.drawable.ic_close),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = when (mode) {
                    DramerexMode.BezTarelok -> AppTheme.colors.bezTarelokPrimary
                    else -> AppTheme.colors.primary
                }
            )
        }
    }
}

/**
 * Underlined single-line field driven directly by the caller's String: BasicTextField shows only
 * value, so an accepted edit appears only after the caller passes the new text back, and a
 * rejected edit leaves the display unchanged.
 */
@Composable
fun CfmWidgetTextField(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String? = null,
    enabled: Boolean = true,
    maxLength: Int = 0,
    digitsOnly: Boolean = false,
    showClearButton: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    color: Color = AppTheme.colors.primary,
    textStyle: TextStyle = AppTheme.typography.caption.copy(
        color = AppTheme.colors.redesignPrimaryText,
        fontSize = 17.sp
    ),
) {
    // Underline color: the given color while focused, secondary text color otherwise
    val lineColor = remember { mutableStateOf(color) }
    // Shared by the unfocused underline and the placeholder, so both use the same secondary color.
    val unfocusedColor = AppTheme.colors.textSecondary
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The Box stacks the placeholder Text over the field at the start edge, and weight(1f)
            // leaves room for the optional clear button.
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.CenterStart) {
                @Suppress("OPT_IN_USAGE")
                BasicTextField(
                    value = value,
                    modifier = Modifier
                        .fillMaxWidth()
                        .onFocusChanged { lineColor.value = if (it.isFocused) color else unfocusedColor },
                    textStyle = textStyle,
                    onValueChange = {
                        when {
                            // The length check runs before the digit check. For example, with
                            // maxLength 4, turning "1234" into "12345" (length 5) is dropped, and
                            // maxLength 0 skips the check entirely.
                            maxLength > 0 && it.length > maxLength -> Unit
                            // TextUtils.isDigitsOnly accepts an empty string, so deleting
                            // everything still passes, while "12a" is dropped.
                            digitsOnly && !TextUtils.isDigitsOnly(it) -> Unit
                            else -> onValueChange(it)
                        }
                    },
                    enabled = enabled,
                    keyboardOptions = keyboardOptions,
                    keyboardActions = keyboardActions,
                    singleLine = true,
                    cursorBrush = SolidColor(AppTheme.colors.textPrimary),
                    visualTransformation = visualTransformation
                )
                // Visibility depends on the caller's value, not on focus, so the placeholder stays
                // visible while the field is focused but still empty.
                if (placeholder != null && value.isEmpty()) {
                    androidx.compose.material.Text(
                        text = placeholder,
                        color = unfocusedColor,
                        style = AppTheme.typography.body1.copy(fontSize = 16.sp)
                    )
                }
            }
            // Only composed when showClearButton is true, so its remembered interaction source
            // exists only while the button is shown.
            if (showClearButton) {
                val interactionSource = remember { MutableInteractionSource() }
                // Clearing sends "" straight to onValueChange and bypasses the length and digit
                // filters; that is harmless, because an empty string passes both.
                Box(
                    modifier = Modifier
                        .clip(CircleShape)
                        .clickable(
                            interactionSource = interactionSource,
                            indication = ripple(color = AppTheme.colors.ripple),
                            onClick = { onValueChange("") },
                        )
                        .padding(6.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    Icon(
                        imageVector = ImageVector.vectorResource(R.drawable.ic_close),
                        contentDescription = null,
                        modifier = Modifier.size(19.dp),
                        tint = Color(0xFFCDD4D3)
                    )
                }
            }
        }
        // Color comes from lineColor. It starts as color and then switches between color and
        // unfocusedColor as onFocusChanged reports focus events.
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 5.dp)
                .height(1.dp),
            color = lineColor.value
        )
    }
}

/**
 * Bordered single-line field with rounded corners and no focus-dependent styling. It uses the same
 * maxLength and digitsOnly filters as the underlined field.
 */
@Composable
fun CfmWidgetOutlinedTextField(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    label: String? = null,
    enabled: Boolean = true,
    maxLength: Int = 0,
    digitsOnly: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardActions: KeyboardActions = KeyboardActions.Default,

) {
    // Local mirror of the text, re-created whenever the caller passes a different value. User
    // edits update the mirror, while an external change resets it.
    val text = remember(value) { mutableStateOf(value) }
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(6.dp))
            .border(
                border = BorderStroke(1.dp, AppTheme.colors.textFieldBorderColor),
                shape = RoundedCornerShape(6.dp)
            )
            .padding(horizontal = 8.dp, vertical = 12.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Sizes are passed through nonScaledSp. The text uses 16 sp with a 23 sp line height,
        // and the placeholder uses 14 sp with an 18 sp line height.
        val textStyle = AppTheme.typography.suisseBodyNormal.copy(
            color = AppTheme.colors.redesignPrimaryText,
            fontSize = 16.sp.nonScaledSp,
            lineHeight = 23.sp.nonScaledSp,
        )
        @Suppress("OPT_IN_USAGE") BasicTextField(
            value = text.value,
            modifier = Modifier.fillMaxWidth(),
            textStyle = textStyle,
            onValueChange = {
                when {
                    // Same rule order as the underlined field: an over-length edit is dropped
                    // first, then a non-digit edit is dropped.
                    maxLength > 0 && it.length > maxLength -> Unit
                    digitsOnly && !TextUtils.isDigitsOnly(it) -> Unit
                    else -> {
                        // The local state is written before the callback, so an accepted edit is
                        // shown even if the caller never echoes it back through value.
                        text.value = it
                        onValueChange(it)
                    }
                }
            },
            enabled = enabled,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = true,
            cursorBrush = SolidColor(AppTheme.colors.redesignPrimaryText),
            visualTransformation = visualTransformation
        )
        // Checks the local text, so the placeholder hides as soon as the user types, even before
        // the caller updates value.
        if (label != null && text.value.isEmpty()) {
            androidx.compose.material.Text(
                text = label,
                color = AppTheme.colors.redesignSecondaryText,
                style = AppTheme.typography.suisseText18.copy(
                    fontSize = 14.sp.nonScaledSp,
                    lineHeight = 18.sp.nonScaledSp
                )
            )
        }
    }
}

/**
 * Overload taking a TextFieldValue, so the cursor and selection the caller supplies with a new text
 * are kept. Only the plain text is reported back through onValueChange.
 */
@Composable
fun CfmWidgetTextField(
    modifier: Modifier = Modifier,
    value: TextFieldValue,
    onValueChange: (String) -> Unit,
    placeholder: String? = null,
    enabled: Boolean = true,
    maxLength: Int = 0,
    digitsOnly: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    color: Color = AppTheme.colors.primary,
) {
    // A new caller value replaces the local copy only when its text differs from it, so a value
    // rebuilt from the reported string keeps the cursor where the user typed.
    val text = remember { mutableStateOf(value) }
    remember(value) { if (value.text != text.value.text) text.value = value }
    val lineColor = remember { mutableStateOf(color) }
    val unfocusedColor = AppTheme.colors.textSecondary
    // Only the font size is overridden here, so the text color is whatever the caption style
    // carries.
    val textStyle = AppTheme.typography.caption.copy(fontSize = 17.sp)
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(contentAlignment = Alignment.TopStart) {
            @Suppress("OPT_IN_USAGE") BasicTextField(
                value = text.value,
                modifier = Modifier
                    .fillMaxWidth()
                    .onFocusChanged { lineColor.value = if (it.isFocused) color else unfocusedColor },
                textStyle = textStyle,
                onValueChange = {
                    when {
                        // Filters look at it.text only, so selection or composition changes on
                        // text that stays valid are always accepted.
                        maxLength > 0 && it.text.length > maxLength -> Unit
                        digitsOnly && !TextUtils.isDigitsOnly(it.text) -> Unit
                        else -> {
                            text.value = it
                            // The full TextFieldValue is kept locally, so the cursor stays where
                            // the user left it, while the caller receives only the string.
                            onValueChange(it.text)
                        }
                    }
                },
                enabled = enabled,
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
                singleLine = true,
                cursorBrush = SolidColor(AppTheme.colors.textPrimary),
                visualTransformation = visualTransformation
            )
            if (placeholder != null && text.value.text.isEmpty()) {
                androidx.compose.material.Text(
                    text = placeholder,
                    color = unfocusedColor,
                    style = AppTheme.typography.body1.copy(fontSize = 16.sp)
                )
            }
        }
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 5.dp)
                .height(1.dp),
            color = lineColor.value
        )
    }
}

/**
 * Filled field with a rounded background that can be multi-line. Its filtering and local-mirror
 * behavior matches the outlined field.
 */
@Composable
fun CfmBaseTextField(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String? = null,
    enabled: Boolean = true,
    maxLength: Int = 0,
    digitsOnly: Boolean = false,
    singleLine: Boolean = false,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardActions: KeyboardActions = KeyboardActions.Default,

    ) {
    val text = remember(value) { mutableStateOf(value) }
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(10.dp))
            .background(AppTheme.colors.badgeContainer)
            .padding(horizontal = 12.dp, vertical = 12.dp),
        contentAlignment = Alignment.TopStart
    ) {
        val textStyle = AppTheme.typography.suisseBodyNormal.copy(
            color = AppTheme.colors.redesignPrimaryText,
            fontSize = 16.sp.nonScaledSp,
            lineHeight = 23.sp.nonScaledSp,
        )
        @Suppress("OPT_IN_USAGE") BasicTextField(
            value = text.value,
            modifier = Modifier.fillMaxWidth(),
            textStyle = textStyle,
            onValueChange = {
                when {
                    // With digitsOnly and maxLength 3, "12" to "123" is accepted, "123" to "1234"
                    // is dropped, and "12" to "12x" is dropped.
                    maxLength > 0 && it.length > maxLength -> Unit
                    digitsOnly && !TextUtils.isDigitsOnly(it) -> Unit
                    else -> {
                        text.value = it
                        onValueChange(it)
                    }
                }
            },
            enabled = enabled,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = singleLine,
            maxLines = maxLines,
            cursorBrush = SolidColor(AppTheme.colors.redesignPrimaryText),
            visualTransformation = visualTransformation,
        )
        // The placeholder uses the secondary color and the body1 style at a plain 16 sp, without
        // getNonScaledSp.
        if (placeholder != null && text.value.isEmpty()) {
            androidx.compose.material.Text(
                text = placeholder,
                color = AppTheme.colors.textSecondary,
                style = AppTheme.typography.body1.copy(fontSize = 16.sp),
            )
        }
    }
}

/**
 * Bordered field with a header label above it, an optional fixed prefix, and a choice of digit or
 * letter filtering. It also has a focus requester and can optionally move focus when the text
 * would exceed maxLength.
 */
@Composable
fun CfmOutlinedTextFieldWithHeader(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    header: String,
    placeholder: String? = null,
    prefix: String? = null,
    enabled: Boolean = true,
    maxLength: Int = 0,
    digitsOnly: Boolean = false,
    lettersOnly: Boolean = false,
    singleLine: Boolean = false,
    style: TextStyle = AppTheme.typography.suisseBodyNormal.copy(
        color = AppTheme.colors.redesignPrimaryText,
        fontSize = 16.sp.nonScaledSp,
        lineHeight = 23.sp.nonScaledSp
    ),
    minLines: Int = 1,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    requester: FocusRequester = remember { FocusRequester() },
    moveFocusOnMaxLength: Boolean = false,

    ) {
    // Same keyed mirror as the other variants; the letter filter below can make it differ from the
    // raw input.
    val text = remember(value) { mutableStateOf(value) }
    // Used only to move focus on an over-length edit.
    val focusManager = LocalFocusManager.current
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(10.dp))
            .border(
                width = 1.dp,
                color = AppTheme.colors.borderPrimary,
                shape = RoundedCornerShape(10.dp)
            )
            .padding(horizontal = 8.dp, vertical = 6.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = header,
            color = AppTheme.colors.redesignSecondaryText,
            style = AppTheme.typography.suisseText16.copy(
                fontSize = 14.sp.nonScaledSp,
                lineHeight = 16.sp.nonScaledSp
            ),
        )
        Box(contentAlignment = Alignment.TopStart) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(3.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The prefix is a separate Text before the field, so it is never part of value and
                // never counts toward maxLength.
                if (prefix != null) {
                    Text(
                        text = prefix,
                        style = style
                    )
                }
                // A caller can pass its own requester to focus this field from outside; otherwise
                // a remembered one is used.
                @Suppress("OPT_IN_USAGE") BasicTextField(
                    value = text.value,
                    modifier = Modifier
                        .fillMaxWidth()
                        .focusRequester(requester),
                    textStyle = style,
                    onValueChange = {
                        when {
                            // Input over the limit is dropped; optionally focus jumps to the next field
                            maxLength > 0 && it.length > maxLength -> {
                                when {
                                    // Example: with maxLength 4 and moveFocusOnMaxLength, typing a
                                    // fifth digit is discarded and focus moves to the next
                                    // focusable element, which suits split code inputs.
                                    moveFocusOnMaxLength -> focusManager.moveFocus(FocusDirection.Next)
                                    else -> Unit
                                }
                            }

                            // Branches are tried in order. digitsOnly is reached only for edits
                            // within the length cap, and when digitsOnly is set the lettersOnly
                            // branch is never checked.
                            digitsOnly -> {
                                when {
                                    // A non-digit edit is dropped without touching local state; an
                                    // empty string passes, so clearing still works.
                                    TextUtils.isDigitsOnly(it) -> {
                                        text.value = it
                                        onValueChange(it)
                                    }

                                    else -> Unit
                                }
                            }

                            // Instead of rejecting, this branch strips every character other than
                            // ASCII letters and spaces. For example, "Ab1 c" becomes "Ab c", and
                            // Cyrillic letters are also removed.
                            lettersOnly -> {
                                text.value = it.replace("[^A-Za-z ]".toRegex(), "")
                                // The filtered text, not the raw input, is forwarded, so the
                                // caller and the display stay equal.
                                onValueChange(text.value)
                            }

                            else -> {
                                text.value = it
                                onValueChange(text.value)
                            }
                        }
                    },
                    enabled = enabled,
                    keyboardOptions = keyboardOptions,
                    keyboardActions = keyboardActions,
                    singleLine = singleLine,
                    maxLines = maxLines,
                    minLines = minLines,
                    visualTransformation = visualTransformation,
                    cursorBrush = SolidColor(AppTheme.colors.redesignPrimaryText),
                    decorationBox = { innerTextField ->
                        // Drawn in the field's own box at its top start, so it begins after the
                        // prefix, with the field's own style at 70% alpha. It is shown only while
                        // the local text is empty.
                        Box(contentAlignment = Alignment.TopStart) {
                            if (placeholder != null && text.value.isEmpty()) {
                                Text(
                                    text = placeholder,
                                    color = style.color.copy(alpha = 0.7f),
                                    style = style,
                                )
                            }
                            innerTextField()
                        }
                    }
                )
            }
        }
    }
}
