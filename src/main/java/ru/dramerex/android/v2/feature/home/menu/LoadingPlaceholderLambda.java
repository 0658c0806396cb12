/*
 * Supplies the content of an animated-visibility block that shows the loading placeholder. The
 * generic invoke casts and unboxes its arguments for the typed invoke. That method throws on a
 * null scope and has no skip check, so the placeholder is drawn on every call.
 */
package ru.dramerex.android.v2.feature.home.menu;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/* compiled from: HomeMenuScreen.kt */
final class LoadingPlaceholderLambda implements Function3 {
    public static final LoadingPlaceholderLambda INSTANCE = new LoadingPlaceholderLambda();

    @Override
    public Object invoke(Object animatedVisibilityScope, Object composer, Object changed) {
        invoke((AnimatedVisibilityScope) animatedVisibilityScope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(AnimatedVisibilityScope $this$AnimatedVisibility, Composer $composer, int $changed) {
        Intrinsics.checkNotNullParameter($this$AnimatedVisibility, "$this$AnimatedVisibility");
        ComposerKt.sourceInformation($composer, "C223@9591L20:HomeMenuScreen.kt#u6elsm");
        // The trace calls come in pairs guarded by the same check, so an end is only emitted after
        // a start.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1114043419, $changed, -1, "ru.dramerex.android.v2.feature.home.menu.ComposableSingletons$HomeMenuScreenKt.lambda$1114043419.<anonymous> (HomeMenuScreen.kt:223)");
        }
        HomeMenuScreenKt.LoadingPlaceholder($composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
