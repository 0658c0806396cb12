/*
 * Holds one shared composable lambda that draws the filters bottom sheet's drag handle. It is
 * built once when the class loads, and the getter always returns that same instance.
 */
package ru.dramerex.android.v2.feature.filters;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableSingletons$DishFiltersBottomSheetKt {
    public static final ComposableSingletons$DishFiltersBottomSheetKt INSTANCE = new ComposableSingletons$DishFiltersBottomSheetKt();

    private static Function2<Composer, Integer, Unit> lambda$630224255 = (Function2) ComposableLambdaKt.composableLambdaInstance(630224255, false, DishFiltersBottomSheetLambda630224255.INSTANCE);

    /**
     * Returns the field as is, so every caller shares one lambda object.
     */
    public final Function2<Composer, Integer, Unit> getLambda$630224255$app_prodStoreRelease() {
        return lambda$630224255;
    }
}
