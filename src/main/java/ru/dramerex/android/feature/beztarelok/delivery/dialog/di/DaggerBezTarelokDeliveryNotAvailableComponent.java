/*
 * Assembles the objects behind the delivery-not-available dialog. The builder collects an
 * ApplicationProvider and a model and checks that both were set; the component then gives the
 * dialog a freshly wired presenter and view when inject is called. Nothing is cached: each
 * accessor builds new objects on every call, so the presenter's ResourcesWrapper and the one
 * inside the error message builder are separate instances. The expected call order is builder(),
 * then applicationProvider(...) and model(...), then build(), then inject(dialog).
 */
package ru.dramerex.android.feature.beztarelok.delivery.dialog.di;

import dagger.internal.Preconditions;

import ru.dramerex.android.core.android.application.ApplicationProvider;
import ru.dramerex.android.core.android.build.BuildWrapper;
import ru.dramerex.android.core.android.dialog.BaseDialogFragment_MembersInjector;
import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter_MembersInjector;
import ru.dramerex.android.core.android.sharedprefs.SharedPreferencesWrapper;
import ru.dramerex.android.core.auth.EncryptedSharedPreferencesWrapper;
import ru.dramerex.android.core.auth.TokenStorage;
import ru.dramerex.android.core.errorhandler.DefaultErrorMessageBuilder;
import ru.dramerex.android.core.errorhandler.ErrorHandlerFactory;
import ru.dramerex.android.core.framework.ResourcesWrapper;
import ru.dramerex.android.core.storage.address.AddressStorage;
import ru.dramerex.android.feature.beztarelok.delivery.dialog.dialog.BezTarelokDeliveryNotAvailableDialog;
import ru.dramerex.android.feature.beztarelok.delivery.dialog.dialog.BezTarelokDeliveryNotAvailableModel;
import ru.dramerex.android.feature.beztarelok.delivery.dialog.presenter.BezTarelokDeliveryNotAvailablePresenter;
import ru.dramerex.android.feature.beztarelok.delivery.dialog.presenter.BezTarelokDeliveryNotAvailablePresenter_Factory;
import ru.dramerex.android.feature.beztarelok.delivery.dialog.router.BezTarelokDeliveryNotAvailableRouter;
import ru.dramerex.android.feature.beztarelok.delivery.dialog.view.BezTarelokDeliveryNotAvailableView;

public final class DaggerBezTarelokDeliveryNotAvailableComponent {
  /**
   * The constructor is private, so builder() is the only way in.
   */
  private DaggerBezTarelokDeliveryNotAvailableComponent() {
  }

  public static BezTarelokDeliveryNotAvailableComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements BezTarelokDeliveryNotAvailableComponent.Builder {
    private BezTarelokDeliveryNotAvailableModel model;

    private ApplicationProvider applicationProvider;

    @Override
    public Builder applicationProvider(ApplicationProvider applicationProvider) {
      // A null argument fails here with NullPointerException, at the setter rather than later in
      // build().
      this.applicationProvider = Preconditions.checkNotNull(applicationProvider);
      return this;
    }

    @Override
    public Builder model(BezTarelokDeliveryNotAvailableModel model) {
      this.model = Preconditions.checkNotNull(model);
      return this;
    }

    @Override
    public BezTarelokDeliveryNotAvailableComponent build() {
      // If a setter was never called, this throws IllegalStateException, so a component can never
      // hold a null provider or model.
      Preconditions.checkBuilderRequirement(applicationProvider, ApplicationProvider.class);
      Preconditions.checkBuilderRequirement(model, BezTarelokDeliveryNotAvailableModel.class);
      return new BezTarelokDeliveryNotAvailableComponentImpl(applicationProvider, model);
    }
  }

  private static final class BezTarelokDeliveryNotAvailableComponentImpl implements BezTarelokDeliveryNotAvailableComponent {
    /**
     * The one model instance from the builder is given to every presenter this component creates.
     */
    private final BezTarelokDeliveryNotAvailableModel model;

    private final ApplicationProvider applicationProvider;

    private final BezTarelokDeliveryNotAvailableComponentImpl bezTarelokDeliveryNotAvailableComponentImpl = this;

    BezTarelokDeliveryNotAvailableComponentImpl(ApplicationProvider applicationProviderParam, BezTarelokDeliveryNotAvailableModel modelParam) {
      this.model = modelParam;
      this.applicationProvider = applicationProviderParam;
    }

    SharedPreferencesWrapper sharedPreferencesWrapper() {
      // checkNotNullFromComponent throws if the provider returns null, so a missing preference
      // store or Gson fails here instead of inside the wrapper.
      return new SharedPreferencesWrapper(Preconditions.checkNotNullFromComponent(applicationProvider.provideSharedPreferences()), Preconditions.checkNotNullFromComponent(applicationProvider.provideGson()));
    }

    AddressStorage addressStorage() {
      return new AddressStorage(sharedPreferencesWrapper());
    }

    ResourcesWrapper resourcesWrapper() {
      return new ResourcesWrapper(Preconditions.checkNotNullFromComponent(applicationProvider.provideContext()));
    }

    EncryptedSharedPreferencesWrapper encryptedSharedPreferencesWrapper() {
      // The plain and encrypted wrappers each call provideSharedPreferences on their own.
      return new EncryptedSharedPreferencesWrapper(Preconditions.checkNotNullFromComponent(applicationProvider.provideSharedPreferences()));
    }

    TokenStorage tokenStorage() {
      return new TokenStorage(encryptedSharedPreferencesWrapper());
    }

    DefaultErrorMessageBuilder defaultErrorMessageBuilder() {
      return new DefaultErrorMessageBuilder(resourcesWrapper(), new BuildWrapper());
    }

    ErrorHandlerFactory errorHandlerFactory() {
      return new ErrorHandlerFactory(defaultErrorMessageBuilder());
    }

    BezTarelokDeliveryNotAvailablePresenter bezTarelokDeliveryNotAvailablePresenter() {
      // The three constructor arguments are passed first. The routing fields are set afterwards in
      // injectBezTarelokDeliveryNotAvailablePresenter, because that injector works on an instance
      // that already exists.
      return injectBezTarelokDeliveryNotAvailablePresenter(BezTarelokDeliveryNotAvailablePresenter_Factory.newInstance(model, addressStorage(), resourcesWrapper()));
    }

    @Override
    public void inject(BezTarelokDeliveryNotAvailableDialog target) {
      injectBezTarelokDeliveryNotAvailableDialog(target);
    }

    private BezTarelokDeliveryNotAvailablePresenter injectBezTarelokDeliveryNotAvailablePresenter(BezTarelokDeliveryNotAvailablePresenter instance) {
      // Each presenter gets its own new router, token storage and error handler factory, built
      // fresh for this call.
      BaseRoutingPresenter_MembersInjector.injectRouter(instance, new BezTarelokDeliveryNotAvailableRouter());
      BaseRoutingPresenter_MembersInjector.injectTokenStorage(instance, tokenStorage());
      BaseRoutingPresenter_MembersInjector.injectErrorHandlerFactory(instance, errorHandlerFactory());
      return instance;
    }

    private BezTarelokDeliveryNotAvailableDialog injectBezTarelokDeliveryNotAvailableDialog(BezTarelokDeliveryNotAvailableDialog instance) {
      // Every inject call builds a new presenter and a new view for the target, so injecting twice
      // yields two separate sets.
      BaseDialogFragment_MembersInjector.injectPresenter(instance, bezTarelokDeliveryNotAvailablePresenter());
      BaseDialogFragment_MembersInjector.injectView(instance, new BezTarelokDeliveryNotAvailableView());
      return instance;
    }
  }
}
