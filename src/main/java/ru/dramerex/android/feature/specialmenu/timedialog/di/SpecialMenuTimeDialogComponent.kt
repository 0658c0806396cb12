/*
 * Dagger component that builds the time dialog's graph from an ApplicationProvider and a
 * SpecialMenuEventModel bound as an instance, then injects SpecialMenuTimeDialogFragment. init is
 * the single entry point: it calls both builder setters and then build. The fragment then passes
 * itself to inject.
 */
package ru.dramerex.android.feature.specialmenu.timedialog.di

import dagger.BindsInstance
import dagger.Component

import ru.dramerex.android.core.android.application.ApplicationProvider
import ru.dramerex.android.feature.specialmenu.event.model.SpecialMenuEventModel
import ru.dramerex.android.feature.specialmenu.timedialog.fragment.SpecialMenuTimeDialogFragment

@Component(
dependencies = [
    ApplicationProvider::class,
]
)
interface SpecialMenuTimeDialogComponent {

@Component.Builder
interface Builder {
    fun build(): SpecialMenuTimeDialogComponent

    fun applicationProvider(applicationProvider: ApplicationProvider): Builder

    /**
     * BindsInstance makes this model itself injectable anywhere in the graph.
     */
    @BindsInstance
    fun model(model: SpecialMenuEventModel): Builder
}

companion object {
    fun init(
        applicationProvider: ApplicationProvider,
        model: SpecialMenuEventModel,
    ): SpecialMenuTimeDialogComponent =
        DaggerSpecialMenuTimeDialogComponent.builder()
            .applicationProvider(applicationProvider)
            .model(model)
            .build()
}

fun inject(fragment: SpecialMenuTimeDialogFragment)
}
