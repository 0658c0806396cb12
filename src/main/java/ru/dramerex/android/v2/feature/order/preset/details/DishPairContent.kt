/*
 * Renders an extra list row with an add button beside an empty spacer, needed after the dish pairs
 * when the last pair already holds both dishes. When the final entry of state.menuState is such a
 * full DishPairItem, it emits a Row layout node directly. It sets the measure policy, composition
 * locals, key hash and modifier on that node before emitting the children. The click lambda is
 * remembered per view model instance.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package ru.dramerex.android.v2.feature.order.preset.details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.sourceInformationMarkerEnd
import androidx.compose.runtime.sourceInformationMarkerStart
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import ru.dramerex.android.v2.feature.dashboard.menu.models.MenuItem

internal class DishPairContent(
    private val state: OrderPresetDetailsScreenState,
    private val viewModel: OrderPresetDetailsScreenViewModel
) : Function3<LazyItemScope, Composer, Int, Unit> {

    override fun invoke(itemScope: LazyItemScope, composer: Composer, changed: Int) {
        sourceInformation(composer, "C388@16855L789:OrderPresetDetailsScreen.kt#h0x5aj")
        // When changed masked with 0x11 is 16 and the composer is skipping, the previous output is
        // kept. For example, changed=16 can skip, while changed=0 or 1 always runs the body.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                -1473051471,
                changed,
                -1,
                "ru.dramerex.android.v2.feature.order.preset.details.SheetContent.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (OrderPresetDetailsScreen.kt:386)"
            )
        }
        // A new row with the add button is needed only when the last pair is full
        val item = state.menuState.lastOrNull() as? MenuItem.DishPairItem
        // An empty menu list gives null from lastOrNull; that case, a last entry that is not a
        // pair, and a pair whose second item is null all emit nothing here.
        if (item?.secondItem != null) {
            val fillMaxWidth =
                Modifier.fillMaxWidth().padding(horizontal = 5.dp)
            // Children sit 5 dp apart inside the row's 5 dp horizontal padding.
            val spacedBy = Arrangement.spacedBy(
                5.dp
            )
            val model = viewModel
            sourceInformationMarkerStart(
                composer,
                844473419,
                "CC(Row)N(modifier,horizontalArrangement,verticalAlignment,content)99@5125L58,100@5188L131:Row.kt#2w3rfo"
            )
            val rowMeasurePolicy = rowMeasurePolicy(
                spacedBy,
                Alignment.Companion.Top,
                composer,
                6
            )
            sourceInformationMarkerStart(
                composer,
                -1159599143,
                "CC(Layout)P(!1,2)80@3267L27,83@3433L360:Layout.kt#80mrfh"
            )
            val intValue = composer.compoundKeyHash.hashCode()
            val currentCompositionLocalMap = composer.currentCompositionLocalMap
            val materializeModifier = composer.materialize(
                fillMaxWidth
            )
            val constructor = ComposeUiNode.Constructor
            sourceInformationMarkerStart(
                composer,
                -553112988,
                "CC(ReusableComposeNode)N(factory,update,content)399@15590L9:Composables.kt#9igjgp"
            )
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            // While inserting, a fresh layout node is created; otherwise the node already at this
            // position is reused and only updated by the setters below.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val updater = Updater<ComposeUiNode>(composer)
            // Updater.set applies a value only when inserting or when it differs from the last
            // applied one, so an unchanged measure policy is not reapplied.
            updater.set(
                rowMeasurePolicy,
                ComposeUiNode.SetMeasurePolicy
            )
            updater.set(
                currentCompositionLocalMap,
                ComposeUiNode.SetResolvedCompositionLocals
            )
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The composite key hash is applied only when inserting or when it differs from the
            // value remembered at this slot, and that remembered value is kept in step with it.
            if (composer.inserting || composer.rememberedValue() != intValue) {
                composer.updateRememberedValue(intValue)
                composer.apply(intValue, setCompositeKeyHash)
            }
            updater.set(
                materializeModifier,
                ComposeUiNode.SetModifier
            )
            sourceInformationMarkerStart(composer, 1456264949, "C101@5233L9:Row.kt#2w3rfo")
            val rowScope: RowScope = RowScopeInstance
            sourceInformationMarkerStart(
                composer,
                845739935,
                "C399@17428L32,394@17152L338,402@17520L98:OrderPresetDetailsScreen.kt#h0x5aj"
            )
            // Both children get weight 1, so they split the width left after padding and gap. A
            // 335 dp row gives 335 − 10 − 5 = 320, which is 160 dp each. The button is also kept
            // square by aspectRatio and clipped to 20 dp corners.
            val modifier: Modifier = with(rowScope) {
                Modifier.weight(1.0f)
            }.aspectRatio(1.0f)
                .clip(RoundedCornerShape(20.dp))
            composer.startReplaceGroup(5004770)
            sourceInformation(composer, "CC(remember):OrderPresetDetailsScreen.kt#9igjgp")
            val changedInstance = composer.changedInstance(model)
            var onAddDishClicked = composer.rememberedValue()
            // The lambda is rebuilt only on first composition or when the view model instance
            // changes, so AddButton otherwise keeps getting the same callback.
            if (changedInstance || onAddDishClicked == Composer.Empty) {
                onAddDishClicked = {
                    viewModel.onAddDishClicked()
                }
                composer.updateRememberedValue(onAddDishClicked)
            }
            val function = onAddDishClicked as Function0<Unit>
            composer.endReplaceGroup()
            AddButton(modifier, function, composer, 0, 0)
            // The empty weighted Box takes the second equal slot, so the button fills only half of
            // the row.
            Box(with(rowScope) { Modifier.weight(1.0f) }, composer, 0)
            // The two markers opened inside the row content close first, then endNode finishes the
            // layout node, then the ReusableComposeNode, Layout and Row markers close, mirroring
            // the order in which they were opened.
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerEnd(composer)
            composer.endNode()
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerEnd(composer)
        }
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
