/*
 * Dagger component that builds the table dialog's object graph from the app-wide
 * ApplicationProvider and a raw number string, then injects the fragment. init is the single entry
 * point: it sets both builder inputs before build, which Dagger requires for a dependency and a
 * bound instance.
 */
package ru.dramerex.android.feature.order.tabledialog.di

import dagger.BindsInstance
import dagger.Component

import ru.dramerex.android.core.android.application.ApplicationProvider
import ru.dramerex.android.feature.order.tabledialog.fragment.TableDialogFragment

@Component(dependencies = [ApplicationProvider::class])
interface TableDialogComponent {

    fun inject(fragment: TableDialogFragment)

    @Component.Builder
    interface Builder {

        fun applicationProvider(applicationProvider: ApplicationProvider): Builder

        fun build(): TableDialogComponent

        // Binds the plain String into the graph, so any injected String parameter, such as the
        // presenter's number, gets this value.
        @BindsInstance
        fun model(number: String): Builder
    }

    companion object {

        fun init(applicationProvider: ApplicationProvider, number: String): TableDialogComponent {
            return DaggerTableDialogComponent.builder()
                .applicationProvider(applicationProvider)
                .model(number)
                .build()
        }
    }
}
