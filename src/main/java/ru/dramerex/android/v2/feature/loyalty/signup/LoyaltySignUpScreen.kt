/*
 * Renders a loyalty sign-up form from a view model: text fields for the three name parts and
 * email, a two-option sex picker, a birth-date row and a bottom submit button. Every input is
 * controlled, so each one shows a value read from viewModel.state and sends edits back through the
 * matching view model update method. The screen itself keeps no form state. The birth-date picker
 * is not opened here; the screen passes the state's DatePickerModel to a caller-supplied callback.
 * Private helpers give the public pieces one shared look, with 10.dp rounded corners and the same
 * ripple.
 */
package ru.dramerex.android.v2.feature.loyalty.signup

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import ru.dramerex.android.feature.loyalty.date.picker.dialog.DatePickerModel
import ru.dramerex.android.feature.loyalty.sex.picker.domain.UserSex
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.CfmRedesignTopBar
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetPrimaryButton

/**
 * The onSelectBirthdayDateClick callback defaults to a no-op, so a caller that omits it gets a
 * birth-date row that does nothing when tapped.
 */
@Composable
fun LoyaltySignUpScreen(
    viewModel: LoyaltySignUpViewModel,
    onSelectBirthdayDateClick: (DatePickerModel) -> Unit = { _ -> },
) {
    // The state is read directly in composition, so edits reach the screen only if the view model
    // exposes it as Compose-observable state.
    val viewState = viewModel.state

    // The top bar's button does not navigate. It calls updateSignUpScreenVisibility(false) and
    // leaves hiding the screen to whoever observes that flag.
    Scaffold(
        Modifier
            .statusBarsPadding(),
        topBar = {
            CfmRedesignTopBar(
                title = "Регистрация",
                onBackClick = { viewModel.updateSignUpScreenVisibility(false) },
            )
        },
        backgroundColor = AppTheme.colors.background,
        content = { paddings ->
            Column(
                modifier = Modifier
                    .padding(paddings)
                    .fillMaxWidth()
            ) {
                // weight(1f) gives the form all the height the bottom button column leaves free,
                // so only the form scrolls and the button stays pinned. Padding comes before
                // verticalScroll, so the margins sit outside the scrolling area.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth()
                        .padding(
                            start = AppTheme.dimensions.paddingHorizontal,
                            top = 20.dp,
                            end = AppTheme.dimensions.paddingHorizontal
                        )
                        .verticalScroll(rememberScrollState())
                ) {
                    // The heading sits above the inputs and scrolls away with them.
                    Text(
                        text = "Проверьте ваши данные и заполните недостающие",
                        color = AppTheme.colors.textPrimary,
                        style = AppTheme.typography.suisseBodyNormal,
                    )
                    // This inner column spaces the inputs 14.dp apart and keeps the heading 15.dp
                    // above them.
                    Column(
                        modifier = Modifier.padding(top = 15.dp),
                        verticalArrangement = Arrangement.spacedBy(14.dp)
                    ) {

                        // The name fields rely on ScreenTextField's default ImeAction.Next, so the
                        // keyboard action moves focus to the following field.
                        ScreenTextField(
                            value = viewState.pendingFirstName,
                            onValueChange = viewModel::updatePendingFirstName,
                            label = "Имя",
                        )

                        ScreenTextField(
                            value = viewState.pendingLastName,
                            onValueChange = viewModel::updatePendingLastName,
                            label = "Фамилия",
                        )

                        ScreenTextField(
                            value = viewState.pendingMiddleName,
                            onValueChange = viewModel::updatePendingMiddleName,
                            label = "Отчество",
                        )

                        // Email is the last text input, because the pickers below are not text
                        // fields, so it overrides the action with Done.
                        ScreenTextField(
                            value = viewState.pendingEmail,
                            onValueChange = viewModel::updatePendingEmail,
                            label = "Email",
                            keyboardOptions = KeyboardOptions.Default.copy(
                                imeAction = ImeAction.Done,
                            ),
                        )

                        CfmGenderSelection(
                            gender = viewState.gender,
                            onSexSelected = viewModel::updateGender,
                        )

                        // The "choose" button shows while birthdayDateString is null. A tap is
                        // silently ignored while datePickerModel is null, even though the row
                        // looks active.
                        CfmBirthDateSelection(
                            birthDate = viewState.birthdayDateString,
                            onClick = {
                                viewState.datePickerModel?.let {
                                    onSelectBirthdayDateClick.invoke(it)
                                }
                            },
                        )
                    }
                }

                // This column sits outside the scrolling column, so the divider and submit button
                // are always visible.
                Column(modifier = Modifier.fillMaxWidth()) {
                    Divider(
                        color = AppTheme.colors.textSecondary,
                        thickness = 1.dp,
                    )
                    // Submitting only calls onSignUpButtonClicked. Validation and the result of
                    // the sign-up happen in the view model.
                    CfmWidgetPrimaryButton(
                        text = "Зарегистрироваться",
                        modifier = Modifier
                            .padding(20.dp),
                        shape = RoundedCornerShape(10.dp),
                        onClick = viewModel::onSignUpButtonClicked,
                    )
                }
            }
        }
    )
}

/**
 * ScreenTextField always fills the width and caps display at one line. The border uses the same
 * colour focused and unfocused, so focus changes only the cursor, not the outline.
 */
@Composable
private fun ScreenTextField(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default.copy(
        imeAction = ImeAction.Next,
    ),
) {
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.fillMaxWidth(),
        textStyle = AppTheme.typography.suisseBodyNormal.copy(
            color = AppTheme.colors.redesignPrimaryText,
        ),
        label = {
            Text(label)
        },
        keyboardOptions = keyboardOptions,
        maxLines = 1,
        shape = RoundedCornerShape(10.dp),
        colors = TextFieldDefaults.outlinedTextFieldColors(
            textColor = AppTheme.colors.redesignPrimaryText,
            cursorColor = AppTheme.colors.redesignPrimaryText,
            focusedBorderColor = AppTheme.colors.textFieldBorderColor,
            unfocusedBorderColor = AppTheme.colors.textFieldBorderColor,
            focusedLabelColor = AppTheme.colors.textSecondary,
            unfocusedLabelColor = AppTheme.colors.textSecondary,
        )
    )
}

/**
 * CfmGenderSelection offers only MALE and FEMALE. A button is highlighted only when gender equals
 * its value, so any other value highlights neither. Setting enabled to false blocks taps but
 * leaves the colours unchanged.
 */
@Composable
fun CfmGenderSelection(
    modifier: Modifier = Modifier,
    gender: UserSex,
    enabled: Boolean = true,
    onSexSelected: (UserSex) -> Unit = {},
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // The label's weight(1f) pushes both buttons to the right edge.
        Text(
            text = "Пол",
            modifier = Modifier.weight(1f),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.suisseBodyNormal,
        )

        ScreenButton(
            text = stringResource(UserSex.MALE.stringId),
            selected = gender == UserSex.MALE,
            onClick = { onSexSelected(UserSex.MALE) },
            enabled = enabled,
        )

        ScreenButton(
            text = stringResource(UserSex.FEMALE.stringId),
            selected = gender == UserSex.FEMALE,
            onClick = { onSexSelected(UserSex.FEMALE) },
            enabled = enabled,
        )
    }
}

/**
 * CfmBirthDateSelection has no modifier parameter and always fills the width. Both branches share
 * onClick and enabled, so a date that is already chosen can be tapped to change it.
 */
@Composable
fun CfmBirthDateSelection(
    birthDate: String?,
    enabled: Boolean = true,
    onClick: () -> Unit = {},
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text(
            text = "Дата рождения",
            modifier = Modifier.weight(1f),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.suisseBodyNormal,
        )

        // When birthDate is null, the row shows an unselected choose button. Once a string is
        // present, it shows the date text instead. The string is displayed as given, with no
        // formatting here.
        if (birthDate == null) {
            ScreenButton(
                text = "Выбрать",
                selected = false,
                onClick = onClick,
                enabled = enabled,
            )
        } else {
            DateTextButton(
                text = birthDate,
                onClick = onClick,
                enabled = enabled,
            )
        }
    }
}

/**
 * ScreenButton draws selection with fill and text colour. When selected, it uses a primary fill
 * with white text; otherwise it has a transparent fill with primary text. The enabled flag affects
 * clicking only.
 */
@Composable
private fun ScreenButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    text: String,
    selected: Boolean = false,
    enabled: Boolean = true,
) {
    // Clip comes first so the fill and the ripple are both bounded by the rounded shape. Padding
    // comes last, so it lies inside the clickable area and enlarges the touch target.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(10.dp))
            .background(if (selected) AppTheme.colors.primary else Color.Transparent)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = Color.Black.copy(alpha = 0.1f)),
                enabled = enabled,
                onClick = onClick,
            )
            .padding(horizontal = 16.dp, vertical = 10.dp)
    ) {
        Text(
            text = text,
            color = if (selected) Color.White else AppTheme.colors.primary,
            style = AppTheme.typography.suisseBodyMedium,
        )
    }
}

/**
 * DateTextButton matches ScreenButton's shape, padding and ripple but has no fill or selected
 * state. Its text uses textPrimary in the normal weight, so a chosen date reads as a value rather
 * than an action.
 */
@Composable
private fun DateTextButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    text: String,
    enabled: Boolean = true,
) {
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(10.dp))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = Color.Black.copy(alpha = 0.1f)),
                enabled = enabled,
                onClick = onClick,
            )
            .padding(horizontal = 16.dp, vertical = 10.dp)
    ) {
        Text(
            text = text,
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.suisseBodyNormal,
        )
    }
}
