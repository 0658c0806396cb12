/*
 * Emits the slot content for one dish pair, which is an add button when the pair is the list's
 * last and has no second dish. DishPairItemContent fixes both flags when it builds this slot. The
 * click callback is remembered, so the same AddDishClick instance survives recompositions until a
 * different view model instance arrives.
 */
package ru.dramerex.android.v2.feature.order.preset.details

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal class AddDishSlot(
    private val isLast: Boolean,
    private val isSecondDishItemEmpty: Boolean,
    private val viewModel: OrderPresetDetailsScreenViewModel
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        sourceInformation(composer, "C374@16382L32,373@16317L139:OrderPresetDetailsScreen.kt#h0x5aj")
        // When changed masked with 3 is 2 and the composer is skipping, the previous output is
        // kept. For example, changed=2 can skip, while changed=0 or 1 always runs the body.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                474790922,
                changed,
                -1,
                "ru.dramerex.android.v2.feature.order.preset.details.SheetContent.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (OrderPresetDetailsScreen.kt:372)"
            )
        }
        // The add button is shown only after the last pair when its second slot is free
        if (isLast && isSecondDishItemEmpty) {
            composer.startReplaceGroup(5004770)
            sourceInformation(composer, "CC(remember):OrderPresetDetailsScreen.kt#9igjgp")
            val changedInstance = composer.changedInstance(viewModel)
            val model = viewModel
            var onAddDishClicked = composer.rememberedValue()
            // A new AddDishClick is built on first composition, when nothing is remembered at this
            // slot yet, or when the view model instance differs from last time.
            if (changedInstance || onAddDishClicked == Composer.Empty) {
                onAddDishClicked = AddDishClick(
                    model
                ) as Function0<*>
                composer.updateRememberedValue(onAddDishClicked)
            }
            val function = onAddDishClicked as Function0<Unit>
            composer.endReplaceGroup()
            // No modifier is passed here, unlike the standalone row, which gives the button a
            // weighted square shape.
            AddButton(null, function, composer, 0, 1)
        }
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
