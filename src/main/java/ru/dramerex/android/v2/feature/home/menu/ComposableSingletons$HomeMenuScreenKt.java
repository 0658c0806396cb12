/*
 * Keeps two shared composable lambdas for animated-visibility content on the home menu screen: one
 * draws the alpha gradient box and one draws the loading placeholder. Both are built once when the
 * class loads and handed out through getters, so callers always receive the same instances.
 */
package ru.dramerex.android.v2.feature.home.menu;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class ComposableSingletons$HomeMenuScreenKt {
    public static final ComposableSingletons$HomeMenuScreenKt INSTANCE = new ComposableSingletons$HomeMenuScreenKt();

    /**
     * The field name drops the minus sign that the key passed here carries.
     */
    private static Function3<AnimatedVisibilityScope, Composer, Integer, Unit> lambda$52269611 = (Function3) ComposableLambdaKt.composableLambdaInstance(-52269611, false, AlphaGradientBoxLambda.INSTANCE);

    private static Function3<AnimatedVisibilityScope, Composer, Integer, Unit> lambda$1114043419 = (Function3) ComposableLambdaKt.composableLambdaInstance(1114043419, false, LoadingPlaceholderLambda.INSTANCE);

    public final Function3<AnimatedVisibilityScope, Composer, Integer, Unit> getLambda$_52269611$app_prodStoreRelease() {
        return lambda$52269611;
    }

    public final Function3<AnimatedVisibilityScope, Composer, Integer, Unit> getLambda$1114043419$app_prodStoreRelease() {
        return lambda$1114043419;
    }
}
