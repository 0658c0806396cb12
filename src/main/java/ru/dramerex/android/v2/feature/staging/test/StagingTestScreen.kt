/*
 * Builds a staging test screen: a scrolling list of titled sections whose buttons call actions on
 * StagingScreenViewModel and then show a fixed confirmation snackbar. Display data comes from the
 * view model's state, which supplies the loading flag, the current loyalty level and the loyalty
 * level list. Navigation goes out through StagingScreenCallbacks instead. All snackbars go through
 * one remembered SnackbarHostState and a composition-scoped coroutine scope, and each new message
 * dismisses the one on screen first. Section, SubHeader, MiniButton and DropdownField are private
 * building blocks, with DropdownField mapping a picked label back to its list index.
 */
package ru.dramerex.android.v2.feature.staging.test

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.dramerex.android.R
import ru.dramerex.android.v2.core.ext.nonScaledSp
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.CfmRedesignTopBar
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetProgressIndicatorWithBackground

@Composable
fun StagingTestScreen(
    viewModel: StagingScreenViewModel,
    callbacks: StagingScreenCallbacks,
) {
    // State is read directly on each composition, so a recomposition is needed for the screen to
    // show view-model changes such as isLoading or a new userLoyaltyLevel.
    val state = viewModel.state
    // The host state is created once and kept across recompositions inside a MutableState holder.
    // The shown code only reads its value, so every showMessage call and the SnackbarHost at the
    // bottom work on the same instance.
    val snackbarState = remember { mutableStateOf(SnackbarHostState()) }
    // The scope is tied to this composition, so any snackbar coroutine still running is cancelled
    // when the screen leaves composition.
    val scope = rememberCoroutineScope()


    // The inset paddings come before background in the chain, so the background colour fills only
    // the area inside the status and navigation bars.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .navigationBarsPadding()
            .background(AppTheme.colors.background),
    ) {
        // The back action is handed to callbacks, not the view model, so leaving the screen is
        // decided outside this composable.
        CfmRedesignTopBar(
            title = stringResource(id = R.string.staging_test_toolbar_title),
            onBackClick = { callbacks.onBackClicked() },
        )
        // Children of this Box are stacked in order: the scrolling list, then the optional loading
        // overlay, then the snackbar host. The later ones draw over the earlier ones, so a
        // snackbar stays visible above the progress overlay.
        Box(modifier = Modifier) {
            // Everything scrolls in one column, and consecutive sections are separated by 6dp on
            // top of each SubHeader's own padding.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                // Unlike SubHeader and MiniButton, this text sets its sizes with plain sp and not
                // through nonScaledSp.
                Text(
                    modifier = Modifier
                        .padding(top = 10.dp)
                        .padding(horizontal = 16.dp),
                    text = stringResource(id = R.string.staging_test_description),
                    color = AppTheme.colors.redesignPrimaryText,
                    style = AppTheme.typography.suisseSubheadMedium.copy(
                        fontSize = 14.sp,
                        lineHeight = 16.sp,
                    ),
                )
                Section(title = "Текущий эквайринг") {
                    // The whole state object is passed in so this section renders from the same
                    // snapshot as the rest of the screen.
                    PaymentProviderText(state)()
                }
                Section(title = stringResource(id = R.string.staging_test_loyalty_subheader)) {
                    // The section gets the same view model, scope and snackbar holder, so anything
                    // it shows goes through the single host below.
                    LoyaltyButtonsContent(viewModel, scope, snackbarState)()
                }
                Section(title = stringResource(id = R.string.staging_test_current_loyalty_level_subheader)) {
                    // The displayed text is state.userLoyaltyLevel as given and is not looked up
                    // in the list. Each option is formatted as "id - name". Because map keeps
                    // order, the index handed to onLoyaltyLevelSelected is the position in
                    // state.loyaltyLevels. For example, levels (1, A) and (2, B) become "1 - A"
                    // and "2 - B", and picking the second calls onLoyaltyLevelSelected(1).
                    DropdownField(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp)
                            .padding(bottom = 10.dp),
                        selected = state.userLoyaltyLevel,
                        values = state.loyaltyLevels.map { "${it.id} - ${it.name}" },
                        onSelected = viewModel::onLoyaltyLevelSelected,
                    )
                    // horizontalScroll comes before padding, so the 16dp inset sits inside the
                    // scrolled content and moves with the buttons. A row wider than the screen
                    // scrolls instead of being clipped.
                    Row(
                        modifier = Modifier
                            .horizontalScroll(rememberScrollState())
                            .padding(horizontal = 16.dp),
                        horizontalArrangement = Arrangement.spacedBy(6.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Each button in this row and the ones below follows the same pattern:
                        // call one view-model action, then show a fixed label as the snackbar
                        // text.
                        MiniButton(
                            text = stringResource(id = R.string.staging_test_finish_current_loyalty_button),
                            onClick = {
                                viewModel.onFinishCurrentLoyaltyLevelClicked()
                                showMessage(scope, snackbarState, "Завершить")
                            },
                        )
                        MiniButton(
                            text = stringResource(id = R.string.staging_test_reset_finish_current_loyalty_button),
                            onClick = {
                                viewModel.onReturnToCurrentLoyaltyLevelClicked()
                                showMessage(scope, snackbarState, "Сброс")
                            },
                        )
                    }
                }
                Section(title = stringResource(id = R.string.staging_test_zk_club_subheader)) {
                    Row(
                        modifier = Modifier
                            .horizontalScroll(rememberScrollState())
                            .padding(horizontal = 16.dp),
                        horizontalArrangement = Arrangement.spacedBy(6.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        MiniButton(
                            text = stringResource(id = R.string.staging_test_zk_club_active_button),
                            onClick = {
                                viewModel.onZkActivatePromoButtonClicked()
                                showMessage(scope, snackbarState, "Активировать")
                            },
                        )
                        MiniButton(
                            text = stringResource(id = R.string.staging_test_zk_club_fill_button),
                            onClick = {
                                viewModel.onZkFillDataButtonClicked()
                                showMessage(scope, snackbarState, "Заполнить рандомно")
                            },
                        )
                        MiniButton(
                            text = stringResource(id = R.string.staging_test_zk_club_finish_button),
                            onClick = {
                                viewModel.onZkFinishPromoButtonClicked()
                                showMessage(scope, snackbarState, "Завершить")
                            },
                        )
                    }
                }
                // This and the following single-button sections pad the button itself by 16dp
                // because there is no row around it to carry the inset.
                Section(title = "Анимация зума в ячейки блюда") {
                    MiniButton(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        text = "Показать",
                        onClick = {
                            viewModel.onShowDishAnimationHintClicked()
                            showMessage(scope, snackbarState, "Показать")
                        },
                    )
                }
                Section(title = "Оценка заказа") {
                    // The method reference is passed straight through, so this is the one
                    // view-model action on the screen that shows no snackbar.
                    MiniButton(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        text = "Поставить всем заказам 5",
                        onClick = viewModel::onRateOrdersClicked,
                    )
                }
                Section(title = "Экран истории заказов") {
                    MiniButton(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        text = "Показать подсказку",
                        onClick = {
                            viewModel.onOrderDetailsHintButtonClicked()
                            showMessage(scope, snackbarState, "Показать")
                        },
                    )
                }
                Section(title = "Замена блюд в корзине") {
                    MiniButton(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        text = "Показать подсказку",
                        onClick = {
                            viewModel.onShowDishReplacementHintClicked()
                            showMessage(scope, snackbarState, "Показать")
                        },
                    )
                }
                Section(title = "Сброс КП модалки запроса размерешения на уведомления") {
                    MiniButton(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        text = "Сбросить",
                        onClick = {
                            viewModel.onResetLastTurnOnNotificationBottomSheetShownTimeClicked()
                            showMessage(scope, snackbarState, "Сбросить")
                        },
                    )
                }
                Section(title = "Показать экран Что то пошло не так") {
                    MiniButton(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        text = "Показать",
                        onClick = { callbacks.onShowErrorScreenClicked() },
                    )
                }
                Section(title = "Подставлять данные о курьере в активные заказы") {
                    Row(
                        modifier = Modifier
                            .horizontalScroll(rememberScrollState())
                            .padding(horizontal = 16.dp),
                        horizontalArrangement = Arrangement.spacedBy(6.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        MiniButton(
                            text = "Подставлять",
                            onClick = {
                                viewModel.onAddCourierInfoClicked()
                                showMessage(scope, snackbarState, "Подставлять")
                            },
                        )
                        MiniButton(
                            text = "Убрать",
                            onClick = {
                                viewModel.onDeleteCourierInfoClicked()
                                showMessage(scope, snackbarState, "Убрать")
                            },
                        )
                    }
                }
                Section(title = "Подставить данные с показом:") {
                    Row(
                        modifier = Modifier
                            .horizontalScroll(rememberScrollState())
                            .padding(horizontal = 16.dp),
                        horizontalArrangement = Arrangement.spacedBy(6.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The four buttons in this row each call a different view-model action but
                        // show the same restart message. The last button calls the removal action
                        // and shows its own shorter message.
                        MiniButton(
                            text = "Экрана с кпопками",
                            onClick = {
                                viewModel.onShowWelcomeBackScreenClicked()
                                showMessage(
                                    scope,
                                    snackbarState,
                                    "Подставлено, запустите приложение заново"
                                )
                            },
                        )
                        MiniButton(
                            text = "Модалки c кнопками",
                            onClick = {
                                viewModel.onShowWelcomeBackBottomSheetClicked()
                                showMessage(
                                    scope,
                                    snackbarState,
                                    "Подставлено, запустите приложение заново"
                                )
                            },
                        )
                        MiniButton(
                            text = "Модалки c категориями",
                            onClick = {
                                viewModel.onShowWelcomeBackMenuCategoriesModalClicked()
                                showMessage(
                                    scope,
                                    snackbarState,
                                    "Подставлено, запустите приложение заново"
                                )
                            },
                        )
                        MiniButton(
                            text = "Экрана c категориями",
                            onClick = {
                                viewModel.onShowWelcomeBackMenuCategoriesScreenClicked()
                                showMessage(
                                    scope,
                                    snackbarState,
                                    "Подставлено, запустите приложение заново"
                                )
                            },
                        )
                        MiniButton(
                            text = "Убрать",
                            onClick = {
                                viewModel.onRemoveMockWelcomeBackData()
                                showMessage(scope, snackbarState, "Убрано")
                            },
                        )
                    }
                }

                // This row and the next each pair a set action with a reset action, and every
                // press shows a message asking for an app restart.
                Section(title = "Признак сотрудника:") {
                    Row(
                        modifier = Modifier
                            .horizontalScroll(rememberScrollState())
                            .padding(horizontal = 16.dp),
                        horizontalArrangement = Arrangement.spacedBy(6.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        MiniButton(
                            text = "Подставить",
                            onClick = {
                                viewModel.onMockStaffClicked()
                                showMessage(
                                    scope,
                                    snackbarState,
                                    "Подставлено, запустите приложение заново"
                                )
                            },
                        )
                        MiniButton(
                            text = "Сброс",
                            onClick = {
                                viewModel.onResetMockStaffClicked()
                                showMessage(
                                    scope,
                                    snackbarState,
                                    "Сброшено, запустите приложение заново"
                                )
                            },
                        )
                    }
                }

                Section(title = "Показывать шаблоны закзов") {
                    Row(
                        modifier = Modifier
                            .horizontalScroll(rememberScrollState())
                            .padding(horizontal = 16.dp),
                        horizontalArrangement = Arrangement.spacedBy(6.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        MiniButton(
                            text = "Показать",
                            onClick = {
                                viewModel.onMockShowOrderPresetsClicked()
                                showMessage(
                                    scope,
                                    snackbarState,
                                    "Подставлено, запустите приложение заново"
                                )
                            },
                        )
                        MiniButton(
                            text = "Сброс",
                            onClick = {
                                viewModel.onResetShowOrderPresetsClicked()
                                showMessage(
                                    scope,
                                    snackbarState,
                                    "Сброшено, запустите приложение заново"
                                )
                            },
                        )
                    }
                }

                // Extra space after the last section keeps the final buttons from sitting flush
                // with the bottom edge when scrolled to the end.
                Spacer(modifier = Modifier.height(20.dp))
            }
            // The overlay is composed only while state.isLoading is true and is drawn on top of
            // the list because it comes later in the Box.
            if (state.isLoading) CfmWidgetProgressIndicatorWithBackground()
            // No alignment is given and the Box uses its default, so the snackbar is placed at the
            // Box's top-start corner.
            SnackbarHost(
                hostState = snackbarState.value,
                snackbar = { Snackbar(snackbarData = it) },
            )
        }
    }
}

// Replaces the currently shown snackbar with the given message
internal fun showMessage(
    scope: CoroutineScope,
    snackbarState: MutableState<SnackbarHostState>,
    message: String
) {
    // launch returns at once, so in every onClick below the view-model call has already run
    // synchronously before the snackbar coroutine starts. The message is a fixed label and
    // does not depend on what the action did.
    scope.launch {
        // SnackbarHostState lets only one snackbar show at a time and queues later
        // showSnackbar calls. Dismissing the current one first lets rapid taps replace the
        // message instead of waiting behind it.
        snackbarState.value.currentSnackbarData?.dismiss()
        // showSnackbar suspends until the snackbar is dismissed or times out, which is why it
        // must run inside the launched coroutine rather than directly in the click handler.
        snackbarState.value.showSnackbar(message)
    }
}

/**
 * Stacks a SubHeader over the given content. The content defaults to empty, so a Section with only
 * a title renders just the header.
 */
@Composable
private fun Section(
    modifier: Modifier = Modifier,
    title: String,
    content: @Composable () -> Unit = {},
) {
    Column(modifier = modifier) {
        SubHeader(title = title)
        content()
    }
}

/**
 * Renders a section title in the secondary text colour with 16dp side padding and 10dp above and
 * 6dp below. Its 14/16 sizes go through nonScaledSp, the same extension MiniButton and
 * DropdownField use.
 */
@Composable
private fun SubHeader(
    modifier: Modifier = Modifier,
    title: String
) {
    val textStyle = AppTheme.typography.suisseSubheadMedium.copy(
        fontSize = 14.sp.nonScaledSp,
        lineHeight = 16.sp.nonScaledSp,
    )
    Text(
        modifier = modifier
            .padding(horizontal = 16.dp)
            .padding(top = 10.dp, bottom = 6.dp),
        text = title,
        color = AppTheme.colors.redesignSecondaryText,
        style = textStyle,
    )
}

/**
 * Draws a small rounded, clickable text chip. clip comes before clickable, so the press ripple is
 * bounded by the 8dp corners. clickable wraps background, so the ripple is drawn over the fill.
 * padding is innermost, so the whole padded chip, and not just the text, receives taps. The
 * interaction source is remembered so press state survives recomposition.
 */
@Composable
internal fun MiniButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit = {},
) {
    val interactionSource = remember { MutableInteractionSource() }
    val textStyle = AppTheme.typography.suisseCaptionMedium.copy(
        fontSize = 12.sp.nonScaledSp,
        lineHeight = 12.sp.nonScaledSp,
    )
    Text(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(color = AppTheme.colors.ripple),
                onClick = onClick,
            )
            .background(AppTheme.colors.miniButtonBackground)
            .padding(horizontal = 14.dp, vertical = 7.dp),
        text = text,
        color = AppTheme.colors.miniButtonText,
        style = textStyle,
    )
}

/**
 * Shows the selected text in a rounded field and opens a menu of values under it on tap. Picking
 * an item reports that item's index and closes the menu. Dismissing the menu closes it without
 * reporting anything.
 */
@Composable
private fun DropdownField(
    modifier: Modifier = Modifier,
    selected: String,
    values: List<String>,
    onSelected: (Int) -> Unit = {},
) {
    // isOpen is set to true only by tapping the field and back to false by a dismiss request or an
    // item pick.
    var isOpen by remember { mutableStateOf(false) }
    // Starts at 0.dp and is replaced with the field's measured width after layout. Since the menu
    // only opens on a tap, the width has already been measured by the time the menu is shown.
    var width by remember { mutableStateOf(0.dp) }
    val density = LocalDensity.current

    Column(modifier = modifier.fillMaxWidth()) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(10.dp))
                .onGloballyPositioned { width = with(density) { it.size.width.toDp() } }
                .background(color = AppTheme.colors.badgeContainer)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(color = AppTheme.colors.ripple),
                    onClick = { isOpen = true },
                )
                .padding(horizontal = 12.dp, vertical = 8.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                text = selected,
                color = AppTheme.colors.redesignPrimaryText,
                style = AppTheme.typography.suisseSubheadNormal.copy(
                    fontSize = 14.sp.nonScaledSp,
                    lineHeight = 16.sp.nonScaledSp,
                ),
            )
        }
        // The remembered field width is applied to the menu so its items line up with the field
        // above.
        DropdownMenu(
            expanded = isOpen,
            onDismissRequest = { isOpen = false },
            modifier = Modifier.width(width),
            containerColor = AppTheme.colors.background,
            tonalElevation = 12.dp,
            shadowElevation = 12.dp,
        ) {
            // indexOf returns the first position of an equal string, so with duplicate labels
            // every duplicate reports the index of the first one. For example, picking the third
            // entry of ["a", "b", "a"] reports 0. The label itself is drawn by DropdownFieldLabel.
            values.forEach { item ->
                DropdownMenuItem(
                    text = { DropdownFieldLabel(item)() },
                    onClick = {
                        onSelected(values.indexOf(item))
                        isOpen = false
                    },
                )
            }
        }
    }
}
