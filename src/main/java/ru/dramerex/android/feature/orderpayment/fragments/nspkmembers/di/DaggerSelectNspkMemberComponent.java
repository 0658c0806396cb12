/*
 * Wires the NSPK member selection bottom sheet. A builder collects a SelectNspkMemberModel and an
 * ApplicationProvider, and build returns a component whose inject method fills in the bottom
 * sheet's presenter and view. Nothing is cached or scoped: every getter constructs new objects,
 * taking context, shared preferences and Gson from the ApplicationProvider. The presenter receives
 * the model and an SbpHelper through its constructor and then gets its router, token storage and
 * error handler factory through injectors; the view receives a CreateOrderStorage.
 */
package ru.dramerex.android.feature.orderpayment.fragments.nspkmembers.di;

import dagger.internal.Preconditions;

import ru.dramerex.android.core.android.application.ApplicationProvider;
import ru.dramerex.android.core.android.bottomsheet.BaseBottomSheetDialogFragment_MembersInjector;
import ru.dramerex.android.core.android.build.BuildWrapper;
import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter_MembersInjector;
import ru.dramerex.android.core.android.sharedprefs.CreateOrderStorage;
import ru.dramerex.android.core.android.sharedprefs.SharedPreferencesWrapper;
import ru.dramerex.android.core.auth.EncryptedSharedPreferencesWrapper;
import ru.dramerex.android.core.auth.TokenStorage;
import ru.dramerex.android.core.errorhandler.DefaultErrorMessageBuilder;
import ru.dramerex.android.core.errorhandler.ErrorHandlerFactory;
import ru.dramerex.android.core.framework.ResourcesWrapper;
import ru.dramerex.android.feature.orderpayment.fragments.nspkmembers.bottomsheet.SelectNspkMemberBottomSheet;
import ru.dramerex.android.feature.orderpayment.fragments.nspkmembers.presenter.SelectNspkMemberPresenter;
import ru.dramerex.android.feature.orderpayment.fragments.nspkmembers.presenter.SelectNspkMemberPresenter_Factory;
import ru.dramerex.android.feature.orderpayment.fragments.nspkmembers.router.SelectNspkMemberRouter;
import ru.dramerex.android.feature.orderpayment.fragments.nspkmembers.view.SelectNspkMemberView;
import ru.dramerex.android.feature.orderpayment.spb.SbpHelper;

public final class DaggerSelectNspkMemberComponent {
  private DaggerSelectNspkMemberComponent() {
  }

  /**
   * Callers must set both model and applicationProvider before calling build; the order of the two
   * setters does not matter.
   */
  public static SelectNspkMemberComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements SelectNspkMemberComponent.Builder {
    private SelectNspkMemberModel model;

    private ApplicationProvider applicationProvider;

    @Override
    public Builder model(SelectNspkMemberModel model) {
      // A null value is rejected here, at set time, so it cannot reach build.
      this.model = Preconditions.checkNotNull(model);
      return this;
    }

    @Override
    public Builder applicationProvider(ApplicationProvider applicationProvider) {
      this.applicationProvider = Preconditions.checkNotNull(applicationProvider);
      return this;
    }

    @Override
    public SelectNspkMemberComponent build() {
      // These checks confirm each setter was called; if either one was skipped, build throws an
      // exception that names the missing type.
      Preconditions.checkBuilderRequirement(model, SelectNspkMemberModel.class);
      Preconditions.checkBuilderRequirement(applicationProvider, ApplicationProvider.class);
      return new SelectNspkMemberComponentImpl(applicationProvider, model);
    }
  }

  /**
   * Holds the two builder inputs for the component's lifetime; each getter below builds its object
   * from them again on demand.
   */
  private static final class SelectNspkMemberComponentImpl implements SelectNspkMemberComponent {
    private final ApplicationProvider applicationProvider;

    private final SelectNspkMemberComponentImpl selectNspkMemberComponentImpl = this;

    private final SelectNspkMemberModel model;

    SelectNspkMemberComponentImpl(ApplicationProvider applicationProvider,
        SelectNspkMemberModel model) {
      this.model = model;
      this.applicationProvider = applicationProvider;
    }

    SbpHelper getSbpHelper() {
      // checkNotNullFromComponent throws if the provider returns a null context, so the failure
      // happens while this dependency is being built.
      return new SbpHelper(Preconditions
          .checkNotNullFromComponent(applicationProvider.provideContext()));
    }

    EncryptedSharedPreferencesWrapper getEncryptedSharedPreferencesWrapper() {
      return new EncryptedSharedPreferencesWrapper(Preconditions
          .checkNotNullFromComponent(applicationProvider.provideSharedPreferences()));
    }

    /**
     * Shared preferences from the provider are wrapped in EncryptedSharedPreferencesWrapper and
     * then in TokenStorage; each call builds both wrappers anew.
     */
    TokenStorage getTokenStorage() {
      return new TokenStorage(getEncryptedSharedPreferencesWrapper());
    }

    ResourcesWrapper getResourcesWrapper() {
      return new ResourcesWrapper(Preconditions
          .checkNotNullFromComponent(applicationProvider.provideContext()));
    }

    DefaultErrorMessageBuilder getDefaultErrorMessageBuilder() {
      return new DefaultErrorMessageBuilder(getResourcesWrapper(), new BuildWrapper());
    }

    ErrorHandlerFactory errorHandlerFactory() {
      return new ErrorHandlerFactory(getDefaultErrorMessageBuilder());
    }

    /**
     * The presenter is built in two steps: first its constructor receives the model and an
     * SbpHelper, then its fields are injected. It is incomplete until
     * injectSelectNspkMemberPresenter returns.
     */
    SelectNspkMemberPresenter getSelectNspkMemberPresenter() {
      return injectSelectNspkMemberPresenter(SelectNspkMemberPresenter_Factory.newInstance(model, getSbpHelper()));
    }

    /**
     * Needs both shared preferences and Gson from the provider; if either is null, this call
     * throws.
     */
    SharedPreferencesWrapper getSharedPreferencesWrapper() {
      return new SharedPreferencesWrapper(Preconditions
          .checkNotNullFromComponent(applicationProvider.provideSharedPreferences()), Preconditions
          .checkNotNullFromComponent(applicationProvider.provideGson()));
    }

    CreateOrderStorage getCreateOrderStorage() {
      return new CreateOrderStorage(getSharedPreferencesWrapper());
    }

    SelectNspkMemberView getSelectNspkMemberView() {
      return new SelectNspkMemberView(getCreateOrderStorage());
    }

    /**
     * This is the only public injection point; calling it again gives the bottom sheet a new
     * presenter and a new view.
     */
    @Override
    public void inject(SelectNspkMemberBottomSheet selectNspkMemberBottomSheet) {
      injectSelectNspkMemberBottomSheet(selectNspkMemberBottomSheet);
    }

    private SelectNspkMemberPresenter injectSelectNspkMemberPresenter(
        SelectNspkMemberPresenter instance) {
      // The router has no dependencies, so it is created inline, and each presenter gets its own
      // router.
      BaseRoutingPresenter_MembersInjector.injectRouter(instance, new SelectNspkMemberRouter());
      BaseRoutingPresenter_MembersInjector.injectTokenStorage(instance, getTokenStorage());
      BaseRoutingPresenter_MembersInjector.injectErrorHandlerFactory(instance, errorHandlerFactory());
      return instance;
    }

    private SelectNspkMemberBottomSheet injectSelectNspkMemberBottomSheet(
        SelectNspkMemberBottomSheet instance) {
      // The presenter is set before the view; the two are built from separate object graphs and
      // share no wrapper instances.
      BaseBottomSheetDialogFragment_MembersInjector.injectPresenter(instance, getSelectNspkMemberPresenter());
      BaseBottomSheetDialogFragment_MembersInjector.injectMvpView(instance, getSelectNspkMemberView());
      return instance;
    }
  }
}
