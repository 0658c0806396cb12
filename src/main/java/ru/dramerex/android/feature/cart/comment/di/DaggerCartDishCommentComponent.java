/*
 * Assembles the objects behind the cart dish comment dialog. A caller gets a builder, supplies a
 * CartDishCommentModel and an ApplicationProvider, and calls build(); the component then fills a
 * CartDishCommentDialog through inject(). Injection creates the presenter from the model and then
 * sets its router, a TokenStorage over the application's shared preferences, and an
 * ErrorHandlerFactory built on context resources. That presenter and a new view are then handed to
 * the dialog. Nothing is cached, so every helper call builds fresh objects.
 */
package ru.dramerex.android.feature.cart.comment.di;

import dagger.internal.Preconditions;

import ru.dramerex.android.core.android.application.ApplicationProvider;
import ru.dramerex.android.core.android.bottomsheet.BaseBottomSheetDialogFragment_MembersInjector;
import ru.dramerex.android.core.android.build.BuildWrapper;
import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter_MembersInjector;
import ru.dramerex.android.core.auth.EncryptedSharedPreferencesWrapper;
import ru.dramerex.android.core.auth.TokenStorage;
import ru.dramerex.android.core.errorhandler.DefaultErrorMessageBuilder;
import ru.dramerex.android.core.errorhandler.ErrorHandlerFactory;
import ru.dramerex.android.core.framework.ResourcesWrapper;
import ru.dramerex.android.feature.cart.comment.dialog.CartDishCommentDialog;
import ru.dramerex.android.feature.cart.comment.presenter.CartDishCommentPresenter;
import ru.dramerex.android.feature.cart.comment.presenter.CartDishCommentPresenter_Factory;
import ru.dramerex.android.feature.cart.comment.router.CartDishCommentRouter;
import ru.dramerex.android.feature.cart.comment.view.CartDishCommentView;

public final class DaggerCartDishCommentComponent {
  private DaggerCartDishCommentComponent() {
  }

  public static CartDishCommentComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements CartDishCommentComponent.Builder {
    private CartDishCommentModel model;

    private ApplicationProvider applicationProvider;

    @Override
    public Builder model(CartDishCommentModel model) {
      // A null argument fails right here, while a setter that was never called only fails later at
      // build().
      this.model = Preconditions.checkNotNull(model);
      return this;
    }

    @Override
    public Builder applicationProvider(ApplicationProvider provider) {
      this.applicationProvider = Preconditions.checkNotNull(provider);
      return this;
    }

    @Override
    public CartDishCommentComponent build() {
      // Both inputs are mandatory: build() stops with an error if either setter was skipped, so no
      // component can exist without a model and an application provider.
      Preconditions.checkBuilderRequirement(model, CartDishCommentModel.class);
      Preconditions.checkBuilderRequirement(applicationProvider, ApplicationProvider.class);
      return new CartDishCommentComponentImpl(applicationProvider, model);
    }
  }

  private static final class CartDishCommentComponentImpl implements CartDishCommentComponent {
    private final ApplicationProvider applicationProvider;

    private final CartDishCommentModel model;

    private final CartDishCommentComponentImpl cartDishCommentComponentImpl = this;

    CartDishCommentComponentImpl(ApplicationProvider applicationProviderParam,
        CartDishCommentModel modelParam) {
      this.applicationProvider = applicationProviderParam;
      this.model = modelParam;
    }

    EncryptedSharedPreferencesWrapper encryptedSharedPreferencesWrapper() {
      // A null SharedPreferences from the ApplicationProvider fails here, at injection time,
      // rather than later inside the wrapper.
      return new EncryptedSharedPreferencesWrapper(Preconditions.checkNotNullFromComponent(applicationProvider.provideSharedPreferences()));
    }

    TokenStorage tokenStorage() {
      // Unscoped: each call creates a new wrapper and TokenStorage over whatever preferences the
      // ApplicationProvider returns at that moment.
      return new TokenStorage(encryptedSharedPreferencesWrapper());
    }

    ResourcesWrapper resourcesWrapper() {
      // Needs a non-null Context from the ApplicationProvider; each call wraps it in a new
      // ResourcesWrapper.
      return new ResourcesWrapper(Preconditions.checkNotNullFromComponent(applicationProvider.provideContext()));
    }

    DefaultErrorMessageBuilder defaultErrorMessageBuilder() {
      // Part of the chain errorHandlerFactory, then defaultErrorMessageBuilder, then
      // resourcesWrapper; each link is rebuilt per call, and BuildWrapper takes no arguments.
      return new DefaultErrorMessageBuilder(resourcesWrapper(), new BuildWrapper());
    }

    ErrorHandlerFactory errorHandlerFactory() {
      return new ErrorHandlerFactory(defaultErrorMessageBuilder());
    }

    CartDishCommentPresenter cartDishCommentPresenter() {
      // The presenter is constructed from the model alone; router, token storage and error handler
      // are set afterwards, so its constructor cannot rely on them yet.
      return injectCartDishCommentPresenter(CartDishCommentPresenter_Factory.newInstance(model));
    }

    private CartDishCommentPresenter injectCartDishCommentPresenter(
        CartDishCommentPresenter instance) {
      BaseRoutingPresenter_MembersInjector.injectRouter(instance, new CartDishCommentRouter());
      BaseRoutingPresenter_MembersInjector.injectTokenStorage(instance, tokenStorage());
      BaseRoutingPresenter_MembersInjector.injectErrorHandlerFactory(instance, errorHandlerFactory());
      return instance;
    }

    @Override
    public void inject(CartDishCommentDialog cartDishCommentDialog) {
      injectCartDishCommentDialog(cartDishCommentDialog);
    }

    private CartDishCommentDialog injectCartDishCommentDialog(
        CartDishCommentDialog instance) {
      // The presenter is set before the view. Each injected dialog gets its own presenter, router
      // and view, so no such instance is shared between dialogs injected by this component.
      BaseBottomSheetDialogFragment_MembersInjector.injectPresenter(instance, cartDishCommentPresenter());
      BaseBottomSheetDialogFragment_MembersInjector.injectMvpView(instance, new CartDishCommentView());
      return instance;
    }
  }
}
