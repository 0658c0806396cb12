/*
 * Builds the Dagger graph for the stories bottom sheet. The application provider supplies shared
 * dependencies, and the StoriesModel is bound as an instance so the presenter and view can receive
 * it through injection.
 */
package ru.dramerex.android.feature.stories.di

import dagger.BindsInstance
import dagger.Component
import ru.dramerex.android.core.android.application.ApplicationProvider
import ru.dramerex.android.feature.stories.bottomsheet.StoriesBottomSheet

@Component(
    dependencies = [
        ApplicationProvider::class
    ]
)
interface StoriesComponent {

    fun inject(dialog: StoriesBottomSheet)

    @Component.Builder
    interface Builder {

        fun applicationProvider(applicationProvider: ApplicationProvider): Builder

        @BindsInstance
        fun model(model: StoriesModel): Builder

        fun build(): StoriesComponent
    }

    companion object {

        /**
         * Each call builds a new component, so every sheet gets its own model binding.
         */
        fun init(applicationProvider: ApplicationProvider, model: StoriesModel): StoriesComponent {
            return DaggerStoriesComponent.builder()
                .applicationProvider(applicationProvider)
                .model(model)
                .build()
        }
    }
}
