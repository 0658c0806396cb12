/*
 * Supplies the content of an animated-visibility block that draws the alpha gradient box. The
 * generic invoke unboxes its three arguments and calls the typed invoke. That method rejects a
 * null scope, records trace start and end only while tracing is active, and draws the box between
 * them.
 */
package ru.dramerex.android.v2.feature.home.menu;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/* compiled from: HomeMenuScreen.kt */
final class AlphaGradientBoxLambda implements Function3 {
    public static final AlphaGradientBoxLambda INSTANCE = new AlphaGradientBoxLambda();

    @Override
    public Object invoke(Object animatedVisibilityScope, Object composer, Object changed) {
        invoke((AnimatedVisibilityScope) animatedVisibilityScope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(AnimatedVisibilityScope $this$AnimatedVisibility, Composer $composer, int $changed) {
        Intrinsics.checkNotNullParameter($this$AnimatedVisibility, "$this$AnimatedVisibility");
        ComposerKt.sourceInformation($composer, "C214@9343L18:HomeMenuScreen.kt#u6elsm");
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-52269611, $changed, -1, "ru.dramerex.android.v2.feature.home.menu.ComposableSingletons$HomeMenuScreenKt.lambda$-52269611.<anonymous> (HomeMenuScreen.kt:214)");
        }
        // Passing null with mask 1 leaves the first parameter at its default, and the scope is not
        // passed on.
        HomeMenuScreenKt.AlphaGradientBox(null, $composer, 0, 1);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
