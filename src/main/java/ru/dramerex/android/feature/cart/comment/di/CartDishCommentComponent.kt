/*
 * Declares the Dagger graph for the dish comment dialog: init builds it from the application-wide
 * provider and the dialog's model, and inject then fills the dialog's fields.
 */
package ru.dramerex.android.feature.cart.comment.di

import dagger.BindsInstance
import dagger.Component
import ru.dramerex.android.core.android.application.ApplicationProvider
import ru.dramerex.android.feature.cart.comment.dialog.CartDishCommentDialog

@Component(
    dependencies = [ApplicationProvider::class]
)
interface CartDishCommentComponent {

    /**
     * Инжектим зависимости в модалку комментария к блюду
     */
    fun inject(cartDishCommentDialog: CartDishCommentDialog)

    companion object {

        /**
         * Инициализация компонента.
         * @param applicationProvider класс-волшебник, который может дать зависимости, которые нужны в этом фиче-модуле
         * @param model вся необходимая информация для первоначального разворачивания модалки
         */
        fun init(
            applicationProvider: ApplicationProvider,
            model: CartDishCommentModel
        ) =
            DaggerCartDishCommentComponent.builder()
                .applicationProvider(applicationProvider)
                .model(model)
                .build()
    }

    /**
     * Both applicationProvider and model must be set before build, or the generated builder fails;
     * model is bound as an instance so CartDishCommentPresenter can receive it in its constructor.
     */
    @Component.Builder
    interface Builder {
        fun applicationProvider(applicationProvider: ApplicationProvider): Builder

        fun build(): CartDishCommentComponent

        @BindsInstance
        fun model(model: CartDishCommentModel): Builder
    }
}
