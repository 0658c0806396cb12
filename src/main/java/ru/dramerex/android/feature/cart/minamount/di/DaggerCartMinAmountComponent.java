/*
 * Builds the object graph for the cart minimum-amount bottom sheet. The builder collects a
 * CartMinAmountModel and an ApplicationProvider, and build() passes both to a component whose
 * inject method fills in the sheet's presenter and view. Nothing is cached, so every provision
 * method constructs a new object on each call, including the whole token-storage and error-handler
 * chains. The presenter is first constructed from the model, and only then are its router, token
 * storage and error handler factory set on it by field injection.
 */
package ru.dramerex.android.feature.cart.minamount.di;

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
import ru.dramerex.android.feature.cart.minamount.bottomsheet.CartMinAmountBottomSheet;
import ru.dramerex.android.feature.cart.minamount.presenter.CartMinAmountPresenter;
import ru.dramerex.android.feature.cart.minamount.presenter.CartMinAmountPresenter_Factory;
import ru.dramerex.android.feature.cart.minamount.router.CartMinAmountRouter;
import ru.dramerex.android.feature.cart.minamount.view.CartMinAmountView;

public final class DaggerCartMinAmountComponent {
    /**
     * Private so that instances are only obtained through builder().
     */
    private DaggerCartMinAmountComponent() {
    }

    public static CartMinAmountComponent.Builder builder() {
        return new Builder();
    }

    private static final class Builder implements CartMinAmountComponent.Builder {
        private CartMinAmountModel model;
        private ApplicationProvider applicationProvider;

        @Override
        public CartMinAmountComponent.Builder model(final CartMinAmountModel model) {
            // A null model is rejected here with an exception at once, not later when build()
            // runs.
            this.model = Preconditions.checkNotNull(model);
            return this;
        }

        @Override
        public CartMinAmountComponent.Builder applicationProvider(
                final ApplicationProvider applicationProvider) {
            this.applicationProvider = Preconditions.checkNotNull(applicationProvider);
            return this;
        }

        @Override
        public CartMinAmountComponent build() {
            // build() throws if either setter was never called. The order in which the two setters
            // are called does not matter.
            Preconditions.checkBuilderRequirement(model, CartMinAmountModel.class);
            Preconditions.checkBuilderRequirement(applicationProvider, ApplicationProvider.class);
            return new CartMinAmountComponentImpl(applicationProvider, model);
        }
    }

    private static final class CartMinAmountComponentImpl implements CartMinAmountComponent {
        private final ApplicationProvider applicationProvider;
        private final CartMinAmountModel model;
        private final CartMinAmountComponentImpl cartMinAmountComponentImpl = this;

        CartMinAmountComponentImpl(final ApplicationProvider applicationProvider,
                final CartMinAmountModel model) {
            this.model = model;
            this.applicationProvider = applicationProvider;
        }

        EncryptedSharedPreferencesWrapper encryptedSharedPreferencesWrapper() {
            // checkNotNullFromComponent throws if ApplicationProvider returns null shared
            // preferences, so a missing binding shows up here rather than inside the wrapper.
            return new EncryptedSharedPreferencesWrapper(Preconditions.checkNotNullFromComponent(applicationProvider.provideSharedPreferences()));
        }

        TokenStorage tokenStorage() {
            return new TokenStorage(encryptedSharedPreferencesWrapper());
        }

        ResourcesWrapper resourcesWrapper() {
            return new ResourcesWrapper(Preconditions.checkNotNullFromComponent(applicationProvider.provideContext()));
        }

        DefaultErrorMessageBuilder defaultErrorMessageBuilder() {
            return new DefaultErrorMessageBuilder(resourcesWrapper(), new BuildWrapper());
        }

        ErrorHandlerFactory errorHandlerFactory() {
            return new ErrorHandlerFactory(defaultErrorMessageBuilder());
        }

        CartMinAmountPresenter cartMinAmountPresenter() {
            // Each call yields a new presenter. The constructor receives only the model, and the
            // routing fields are filled afterwards by injectCartMinAmountPresenter.
            return injectCartMinAmountPresenter(CartMinAmountPresenter_Factory.newInstance(model));
        }

        @Override
        public void inject(final CartMinAmountBottomSheet bottomSheet) {
            injectCartMinAmountBottomSheet(bottomSheet);
        }

        private CartMinAmountPresenter injectCartMinAmountPresenter(
                final CartMinAmountPresenter instance) {
            // The router is created directly with new, so each presenter gets its own router
            // instance.
            BaseRoutingPresenter_MembersInjector.injectRouter(instance, new CartMinAmountRouter());
            BaseRoutingPresenter_MembersInjector.injectTokenStorage(instance, tokenStorage());
            BaseRoutingPresenter_MembersInjector.injectErrorHandlerFactory(instance, errorHandlerFactory());
            return instance;
        }

        private CartMinAmountBottomSheet injectCartMinAmountBottomSheet(
                final CartMinAmountBottomSheet instance) {
            // The presenter is fully built and injected before the view is set. Calling inject
            // twice on the same sheet replaces both with new instances.
            BaseBottomSheetDialogFragment_MembersInjector.injectPresenter(instance, cartMinAmountPresenter());
            BaseBottomSheetDialogFragment_MembersInjector.injectMvpView(instance, new CartMinAmountView());
            return instance;
        }
    }
}
