/*
 * Builds the object graph for the loyalty club points activity from an ApplicationProvider and a
 * boolean model, and its inject method fills in the activity's presenter and view. The presenter
 * is constructed from a SettingStorage, the boolean and an AnalyticsActions, whose construction
 * pulls in analytics, resource, profile and app-storage wrappers. After that, the router, token
 * storage and error handler factory are field-injected. Nothing is cached: one inject call creates
 * three SharedPreferencesWrapper instances (setting, profile and app storage) and three
 * ResourcesWrapper instances (analytics actions, error message builder, view).
 */
package ru.dramerex.android.feature.club.points.di;

import dagger.internal.Preconditions;

import ru.dramerex.android.core.analytics.AnalyticsWrapper;
import ru.dramerex.android.core.analytics.AppmetricaWrapper;
import ru.dramerex.android.core.android.application.ApplicationProvider;
import ru.dramerex.android.core.android.build.BuildWrapper;
import ru.dramerex.android.core.android.mvp.activity.BaseActivity_MembersInjector;
import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter_MembersInjector;
import ru.dramerex.android.core.android.sharedprefs.SharedPreferencesWrapper;
import ru.dramerex.android.core.auth.EncryptedSharedPreferencesWrapper;
import ru.dramerex.android.core.auth.TokenStorage;
import ru.dramerex.android.core.errorhandler.DefaultErrorMessageBuilder;
import ru.dramerex.android.core.errorhandler.ErrorHandlerFactory;
import ru.dramerex.android.core.framework.ResourcesWrapper;
import ru.dramerex.android.core.storage.app.AppStorage;
import ru.dramerex.android.core.storage.auth.ProfileStorage;
import ru.dramerex.android.core.storage.settings.SettingStorage;
import ru.dramerex.android.feature.club.points.activity.LoyaltyClubPointsActivity;
import ru.dramerex.android.feature.club.points.presenter.LoyaltyClubPointsPresenter;
import ru.dramerex.android.feature.club.points.presenter.LoyaltyClubPointsPresenter_Factory;
import ru.dramerex.android.feature.club.points.router.LoyaltyClubPointsRouter;
import ru.dramerex.android.feature.club.points.view.LoyaltyClubPointsView;
import ru.dramerex.android.v2.core.analytics.AnalyticsActions;

public final class DaggerLoyaltyClubPointsComponent {
    private DaggerLoyaltyClubPointsComponent() {
    }

    public static LoyaltyClubPointsComponent.Builder builder() {
        return new Builder();
    }

    private static final class Builder implements LoyaltyClubPointsComponent.Builder {
        private ApplicationProvider applicationProvider;
        /**
         * The value is boxed so that null can mean that model() was never called. build() relies
         * on this.
         */
        private Boolean model;

        @Override
        public LoyaltyClubPointsComponent.Builder applicationProvider(
                final ApplicationProvider applicationProvider) {
            this.applicationProvider = Preconditions.checkNotNull(applicationProvider);
            return this;
        }

        @Override
        public LoyaltyClubPointsComponent.Builder model(final boolean model) {
            // Boolean.valueOf never returns null, so this check always passes. What matters is
            // that the field becomes non-null only once model() has run.
            this.model = Preconditions.checkNotNull(Boolean.valueOf(model));
            return this;
        }

        @Override
        public LoyaltyClubPointsComponent build() {
            Preconditions.checkBuilderRequirement(applicationProvider, ApplicationProvider.class);
            // Even though the setter takes a primitive, build() throws when model() was skipped,
            // because the boxed field is still null.
            Preconditions.checkBuilderRequirement(model, Boolean.class);
            return new LoyaltyClubPointsComponentImpl(applicationProvider, model);
        }
    }

    private static final class LoyaltyClubPointsComponentImpl implements LoyaltyClubPointsComponent {
        private final ApplicationProvider applicationProvider;
        private final Boolean model;
        private final LoyaltyClubPointsComponentImpl loyaltyClubPointsComponentImpl = this;

        LoyaltyClubPointsComponentImpl(final ApplicationProvider applicationProvider,
                final Boolean model) {
            this.applicationProvider = applicationProvider;
            this.model = model;
        }

        SharedPreferencesWrapper sharedPreferencesWrapper() {
            // Both the shared preferences and the Gson instance must be non-null, or the component
            // throws here.
            return new SharedPreferencesWrapper(Preconditions.checkNotNullFromComponent(applicationProvider.provideSharedPreferences()), Preconditions.checkNotNullFromComponent(applicationProvider.provideGson()));
        }

        SettingStorage settingStorage() {
            // The context and the preferences wrapper are fetched independently, so each
            // SettingStorage gets its own new wrapper.
            return new SettingStorage(Preconditions.checkNotNullFromComponent(applicationProvider.provideContext()), sharedPreferencesWrapper());
        }

        AnalyticsWrapper analyticsWrapper() {
            return new AnalyticsWrapper(Preconditions.checkNotNullFromComponent(applicationProvider.provideContext()), Preconditions.checkNotNullFromComponent(applicationProvider.provideAnalyticsService()), new BuildWrapper());
        }

        ResourcesWrapper resourcesWrapper() {
            return new ResourcesWrapper(Preconditions.checkNotNullFromComponent(applicationProvider.provideContext()));
        }

        ProfileStorage profileStorage() {
            return new ProfileStorage(sharedPreferencesWrapper());
        }

        AppStorage appStorage() {
            return new AppStorage(sharedPreferencesWrapper());
        }

        AnalyticsActions analyticsActions() {
            // The references interactor comes straight from ApplicationProvider and is checked for
            // null. AppmetricaWrapper takes no arguments and is created fresh each time.
            return new AnalyticsActions(analyticsWrapper(), new AppmetricaWrapper(), resourcesWrapper(), profileStorage(), Preconditions.checkNotNullFromComponent(applicationProvider.provideReferencesInteractor()), appStorage());
        }

        EncryptedSharedPreferencesWrapper encryptedSharedPreferencesWrapper() {
            // Uses the same provideSharedPreferences call as sharedPreferencesWrapper, but the
            // result is wrapped in the encrypted wrapper, which takes no Gson.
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

        LoyaltyClubPointsPresenter loyaltyClubPointsPresenter() {
            // The argument order is setting storage, the boolean model, then analytics actions.
            // All three are built before the presenter exists, and the routing fields are added
            // afterwards.
            return injectLoyaltyClubPointsPresenter(LoyaltyClubPointsPresenter_Factory.newInstance(settingStorage(), model, analyticsActions()));
        }

        LoyaltyClubPointsView loyaltyClubPointsView() {
            // Unlike the presenter's dependencies, the view needs a ResourcesWrapper and a
            // BuildWrapper of its own, each created new.
            return new LoyaltyClubPointsView(resourcesWrapper(), new BuildWrapper());
        }

        @Override
        public void inject(final LoyaltyClubPointsActivity activity) {
            injectLoyaltyClubPointsActivity(activity);
        }

        private LoyaltyClubPointsPresenter injectLoyaltyClubPointsPresenter(
                final LoyaltyClubPointsPresenter instance) {
            // A new router is created for every presenter, without a factory in between.
            BaseRoutingPresenter_MembersInjector.injectRouter(instance, new LoyaltyClubPointsRouter());
            BaseRoutingPresenter_MembersInjector.injectTokenStorage(instance, tokenStorage());
            BaseRoutingPresenter_MembersInjector.injectErrorHandlerFactory(instance, errorHandlerFactory());
            return instance;
        }

        private LoyaltyClubPointsActivity injectLoyaltyClubPointsActivity(
                final LoyaltyClubPointsActivity instance) {
            // The presenter is injected before the view. Repeating inject on the same activity
            // replaces both with newly built objects.
            BaseActivity_MembersInjector.injectPresenter(instance, loyaltyClubPointsPresenter());
            BaseActivity_MembersInjector.injectView(instance, loyaltyClubPointsView());
            return instance;
        }
    }
}
