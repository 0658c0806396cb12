/*
 * Draws a drag handle with 10dp of top padding as a reusable composable lambda. The generic invoke
 * unboxes its arguments and forwards them to the typed invoke. That method may skip the whole
 * group, wraps the drawing in trace events only while tracing is on, and otherwise calls the drag
 * handle widget.
 */
package ru.dramerex.android.v2.feature.filters;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ru.dramerex.android.v2.core.ui.widgets.DragHandleKt;

/* compiled from: DishFiltersBottomSheet.kt */
final class DishFiltersBottomSheetLambda630224255 implements Function2 {
    public static final DishFiltersBottomSheetLambda630224255 INSTANCE = new DishFiltersBottomSheetLambda630224255();

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer $composer, int $changed) {
        ComposerKt.sourceInformation($composer, "C67@3054L76:DishFiltersBottomSheet.kt#bjsqbh");
        // Skips drawing when the low two bits of $changed equal 2 and the composer allows
        // skipping; for example, 6 & 3 = 2.
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(630224255, $changed, -1, "ru.dramerex.android.v2.feature.filters.ComposableSingletons$DishFiltersBottomSheetKt.lambda$630224255.<anonymous> (DishFiltersBottomSheet.kt:67)");
        }
        // Mask 5 leaves start and end padding at their defaults, so only top 10dp and bottom 0dp
        // are set.
        DragHandleKt.CfmCustomDragHandle_lgZ2HuY(PaddingKt.padding_qDBjuR0$default((Modifier) Modifier.Companion_2, 0.0F, Dp.constructor_impl(10), 0.0F, Dp.constructor_impl(0), 5, null), 0.0F, 0.0F, null, 0L, $composer, 6, 30);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
