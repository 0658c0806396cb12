/*
 * Wires an IntervalPickerDialog: builder() collects an ApplicationProvider and an
 * IntervalPickerModel, build() checks both were set and returns a component, and inject() fills
 * the dialog's presenter and view. The presenter is built from the model, resources, two mappers
 * and AirportStorage, then gets its router, TokenStorage and ErrorHandlerFactory injected before
 * it reaches the dialog. Nothing is cached: each helper method constructs a new object on every
 * call, pulling Context, SharedPreferences and Gson from the ApplicationProvider each time.
 */
package ru.dramerex.android.feature.delivery.redesign.intervalpicker.di;

import dagger.internal.Preconditions;

import ru.dramerex.android.core.android.application.ApplicationProvider;
import ru.dramerex.android.core.android.bottomsheet.BaseBottomSheetDialogFragment_MembersInjector;
import ru.dramerex.android.core.android.build.BuildWrapper;
import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter_MembersInjector;
import ru.dramerex.android.core.android.sharedprefs.SharedPreferencesWrapper;
import ru.dramerex.android.core.auth.EncryptedSharedPreferencesWrapper;
import ru.dramerex.android.core.auth.TokenStorage;
import ru.dramerex.android.core.errorhandler.DefaultErrorMessageBuilder;
import ru.dramerex.android.core.errorhandler.ErrorHandlerFactory;
import ru.dramerex.android.core.framework.ResourcesWrapper;
import ru.dramerex.android.core.storage.airport.AirportStorage;
import ru.dramerex.android.feature.delivery.redesign.intervalpicker.dialog.IntervalPickerDialog;
import ru.dramerex.android.feature.delivery.redesign.intervalpicker.mapper.IntervalPickerDayMapper;
import ru.dramerex.android.feature.delivery.redesign.intervalpicker.model.IntervalPickerModel;
import ru.dramerex.android.feature.delivery.redesign.intervalpicker.presenter.IntervalPickerPresenter;
import ru.dramerex.android.feature.delivery.redesign.intervalpicker.presenter.IntervalPickerPresenter_Factory;
import ru.dramerex.android.feature.delivery.redesign.intervalpicker.router.IntervalPickerRouter;
import ru.dramerex.android.feature.delivery.redesign.intervalpicker.view.IntervalPickerView;
import ru.dramerex.android.feature.delivery.time.mapper.DeliveryTimeMapper;

public final class DaggerIntervalPickerComponent {
  private DaggerIntervalPickerComponent() {
  }

  public static IntervalPickerComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements IntervalPickerComponent.Builder {
    private ApplicationProvider applicationProvider;

    private IntervalPickerModel model;

    @Override
    public Builder applicationProvider(ApplicationProvider applicationProvider) {
      // checkNotNull rejects a null argument at once with a NullPointerException, so a missing
      // dependency fails here rather than deeper in the object graph.
      this.applicationProvider = Preconditions.checkNotNull(applicationProvider);
      return this;
    }

    @Override
    public Builder model(IntervalPickerModel model) {
      this.model = Preconditions.checkNotNull(model);
      return this;
    }

    @Override
    public IntervalPickerComponent build() {
      // build() must follow both setter calls; if either was skipped, checkBuilderRequirement
      // throws an IllegalStateException naming the missing type.
      Preconditions.checkBuilderRequirement(applicationProvider, ApplicationProvider.class);
      Preconditions.checkBuilderRequirement(model, IntervalPickerModel.class);
      return new IntervalPickerComponentImpl(applicationProvider, model);
    }
  }

  private static final class IntervalPickerComponentImpl implements IntervalPickerComponent {
    private final IntervalPickerModel model;

    private final ApplicationProvider applicationProvider;

    private final IntervalPickerComponentImpl intervalPickerComponentImpl = this;

    IntervalPickerComponentImpl(ApplicationProvider applicationProvider,
        IntervalPickerModel model) {
      this.model = model;
      this.applicationProvider = applicationProvider;
    }

    ResourcesWrapper resourcesWrapper() {
      // checkNotNullFromComponent throws if the ApplicationProvider returns null, so a null
      // Context from the parent never reaches ResourcesWrapper.
      return new ResourcesWrapper(Preconditions.checkNotNullFromComponent(applicationProvider.provideContext()));
    }

    SharedPreferencesWrapper sharedPreferencesWrapper() {
      return new SharedPreferencesWrapper(Preconditions.checkNotNullFromComponent(applicationProvider.provideSharedPreferences()), Preconditions.checkNotNullFromComponent(applicationProvider.provideGson()));
    }

    AirportStorage airportStorage() {
      return new AirportStorage(sharedPreferencesWrapper());
    }

    EncryptedSharedPreferencesWrapper encryptedSharedPreferencesWrapper() {
      // Reads SharedPreferences from the same provider method as sharedPreferencesWrapper(), but
      // takes no Gson; tokenStorage() wraps the result.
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

    IntervalPickerPresenter intervalPickerPresenter() {
      // One injection builds two separate ResourcesWrapper objects, one here and one inside
      // defaultErrorMessageBuilder(), because no accessor stores its result. The presenter is
      // constructed first and only then receives its routing members.
      return injectIntervalPickerPresenter(IntervalPickerPresenter_Factory.newInstance(model, resourcesWrapper(), new IntervalPickerDayMapper(), new DeliveryTimeMapper(), airportStorage()));
    }

    @Override
    public void inject(IntervalPickerDialog target) {
      injectIntervalPickerDialog(target);
    }

    private IntervalPickerPresenter injectIntervalPickerPresenter(IntervalPickerPresenter instance) {
      // These base routing presenter fields are set after construction, so they are still unset
      // while the IntervalPickerPresenter constructor runs; a new IntervalPickerRouter is made for
      // each presenter.
      BaseRoutingPresenter_MembersInjector.injectRouter(instance, new IntervalPickerRouter());
      BaseRoutingPresenter_MembersInjector.injectTokenStorage(instance, tokenStorage());
      BaseRoutingPresenter_MembersInjector.injectErrorHandlerFactory(instance, errorHandlerFactory());
      return instance;
    }

    private IntervalPickerDialog injectIntervalPickerDialog(IntervalPickerDialog instance) {
      // The presenter is fully built and member-injected before it is handed to the dialog, and
      // the dialog gets a new IntervalPickerView alongside it.
      BaseBottomSheetDialogFragment_MembersInjector.injectPresenter(instance, intervalPickerPresenter());
      BaseBottomSheetDialogFragment_MembersInjector.injectMvpView(instance, new IntervalPickerView());
      return instance;
    }
  }
}
