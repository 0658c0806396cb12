/*
 * Assembles the application's AppComponent from seven provider modules handed in through a
 * Builder. Each setter rejects null, and build() fails if any module was never set, then passes
 * all seven to AppComponentImpl. The component caches nothing: every provide method calls straight
 * into its module on each request and rejects a null result, so whether an object is shared or
 * created anew is decided inside the module. Nothing here links the modules to each other; each
 * module builds its own objects without receiving anything from the component.
 */
package ru.dramerex.android.core.di;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.google.gson.Gson;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import ru.dramerex.android.core.android.application.DramerexApplication;
import ru.dramerex.android.core.di.api.DramerexApiProvider;
import ru.dramerex.android.core.di.googlepay.GooglePayProvider;
import ru.dramerex.android.core.di.googlepay.GooglePayVersion;
import ru.dramerex.android.core.di.gson.GsonProvider;
import ru.dramerex.android.core.di.main.MainProvider;
import ru.dramerex.android.core.di.network.NetworkProvider;
import ru.dramerex.android.core.di.sharedprefs.SharedPreferencesProvider;
import ru.dramerex.android.core.di.state.StateProvider;
import ru.dramerex.android.core.gis.GisController;
import ru.dramerex.android.v2.service.AddressService;
import ru.dramerex.android.v2.service.AnalyticsService;
import ru.dramerex.android.v2.service.CardService;
import ru.dramerex.android.v2.service.CartService;
import ru.dramerex.android.v2.service.ChatService;
import ru.dramerex.android.v2.service.DishService;
import ru.dramerex.android.v2.service.LoyaltyService;
import ru.dramerex.android.v2.service.MenuService;
import ru.dramerex.android.v2.service.OrderService;
import ru.dramerex.android.v2.service.ProfileService;
import ru.dramerex.android.v2.service.PromoService;
import ru.dramerex.android.v2.service.RefsService;
import ru.dramerex.android.v2.service.SearchService;
import ru.dramerex.android.v2.service.SettingsService;
import ru.dramerex.android.v2.service.SplashService;
import ru.dramerex.android.v2.service.TemplateService;
import ru.dramerex.android.v2.state.LoyaltyInteractor;
import ru.dramerex.android.v2.state.MenuInteractor;
import ru.dramerex.android.v2.state.OrderPresetsInteractor;
import ru.dramerex.android.v2.state.OrdersInteractor;
import ru.dramerex.android.v2.state.ProfileInteractor;
import ru.dramerex.android.v2.state.ReferencesInteractor;
import ru.dramerex.android.v2.state.SettingsInteractor;

/**
 * The private constructor means the only way in is builder().
 */
public final class DaggerAppComponent {
  private DaggerAppComponent() {
  }

  /**
   * Returns a new Builder on every call, so separate components can be built from different module
   * sets.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Holds the seven modules until build(); none has a default, so every setter must be called
   * before build() succeeds.
   */
  public static final class Builder {
    private MainProvider mainProvider;

    private GsonProvider gsonProvider;

    private NetworkProvider networkProvider;

    private SharedPreferencesProvider sharedPreferencesProvider;

    private GooglePayProvider googlePayProvider;

    private StateProvider stateProvider;

    private DramerexApiProvider dramerexApiProvider;

    private Builder() {
    }

    /**
     * checkNotNull throws at once on a null argument, so a bad module is reported at the setter
     * call rather than at build(). Calling a setter again replaces the module set before.
     */
    public Builder mainProvider(MainProvider mainProvider) {
      this.mainProvider = Preconditions.checkNotNull(mainProvider);
      return this;
    }

    public Builder gsonProvider(GsonProvider gsonProvider) {
      this.gsonProvider = Preconditions.checkNotNull(gsonProvider);
      return this;
    }

    public Builder networkProvider(NetworkProvider networkProvider) {
      this.networkProvider = Preconditions.checkNotNull(networkProvider);
      return this;
    }

    /**
     * Same rule as the other setters: null is refused here, and the last value set is the one
     * build() uses.
     */
    public Builder sharedPreferencesProvider(
        SharedPreferencesProvider sharedPreferencesProvider) {
      this.sharedPreferencesProvider = Preconditions.checkNotNull(sharedPreferencesProvider);
      return this;
    }

    public Builder googlePayProvider(GooglePayProvider googlePayProvider) {
      this.googlePayProvider = Preconditions.checkNotNull(googlePayProvider);
      return this;
    }

    public Builder stateProvider(StateProvider stateProvider) {
      this.stateProvider = Preconditions.checkNotNull(stateProvider);
      return this;
    }

    public Builder dramerexApiProvider(DramerexApiProvider dramerexApiProvider) {
      this.dramerexApiProvider = Preconditions.checkNotNull(dramerexApiProvider);
      return this;
    }

    /**
     * Checks the modules in the order listed and throws an IllegalStateException naming the first
     * one left unset; for example, if both MainProvider and GsonProvider are missing, only
     * MainProvider is reported.
     */
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(mainProvider, MainProvider.class);
      Preconditions.checkBuilderRequirement(gsonProvider, GsonProvider.class);
      Preconditions.checkBuilderRequirement(networkProvider, NetworkProvider.class);
      Preconditions.checkBuilderRequirement(sharedPreferencesProvider, SharedPreferencesProvider.class);
      Preconditions.checkBuilderRequirement(googlePayProvider, GooglePayProvider.class);
      Preconditions.checkBuilderRequirement(stateProvider, StateProvider.class);
      Preconditions.checkBuilderRequirement(dramerexApiProvider, DramerexApiProvider.class);
      // The builder keeps its fields after this call, so calling build() twice yields two
      // components that share the same module objects.
      return new AppComponentImpl(mainProvider, gsonProvider, networkProvider, sharedPreferencesProvider, googlePayProvider, stateProvider, dramerexApiProvider);
    }
  }

  /**
   * Implements every AppComponent method by delegating to one of the seven modules and wrapping
   * the result in a null check; it holds no other state.
   */
  private static final class AppComponentImpl implements AppComponent {
    private final MainProvider mainProvider;

    private final GsonProvider gsonProvider;

    private final NetworkProvider networkProvider;

    private final SharedPreferencesProvider sharedPreferencesProvider;

    private final GooglePayProvider googlePayProvider;

    private final StateProvider stateProvider;

    private final DramerexApiProvider dramerexApiProvider;

    private final AppComponentImpl appComponentImpl = this;

    AppComponentImpl(MainProvider mainProvider, GsonProvider gsonProvider,
        NetworkProvider networkProvider, SharedPreferencesProvider sharedPreferencesProvider,
        GooglePayProvider googlePayProvider, StateProvider stateProvider,
        DramerexApiProvider dramerexApiProvider) {


      // Stored as given; build() has already ensured none of these is null.
      this.mainProvider = mainProvider;
      this.gsonProvider = gsonProvider;
      this.networkProvider = networkProvider;
      this.sharedPreferencesProvider = sharedPreferencesProvider;
      this.googlePayProvider = googlePayProvider;
      this.stateProvider = stateProvider;
      this.dramerexApiProvider = dramerexApiProvider;
    }

    @Override
    public Context provideContext() {
      // checkNotNullFromComponent throws NullPointerException when the module returns null, so no
      // caller of the component ever receives null. The Context is fetched anew from mainProvider
      // on every call.
      return Preconditions.checkNotNullFromComponent(mainProvider.provideContext());
    }

    @Override
    public PackageManager providePackageManager() {
      return Preconditions.checkNotNullFromComponent(mainProvider.providePackageManager());
    }

    @Override
    public GisController provideGisController() {
      // The GIS controller also comes from mainProvider; if the module makes a new one per call,
      // callers each get a separate controller.
      return Preconditions.checkNotNullFromComponent(mainProvider.provideGisController());
    }

    @Override
    public Gson provideGson() {
      // Gson and the converter factory come from the same module but through separate calls;
      // whether the converter uses this same Gson is up to GsonProvider.
      return Preconditions.checkNotNullFromComponent(gsonProvider.provideGson());
    }

    @Override
    public GsonConverterFactory provideGsonConverterFactory() {
      return Preconditions.checkNotNullFromComponent(gsonProvider.provideGsonConverterFactory());
    }

    @Override
    public Retrofit provideRetrofit() {
      // No builder, client or base URL is passed into this call; how Retrofit is put together from
      // them happens entirely inside NetworkProvider.
      return Preconditions.checkNotNullFromComponent(networkProvider.provideRetrofit());
    }

    @Override
    public String provideBaseUrl() {
      return Preconditions.checkNotNullFromComponent(networkProvider.provideBaseUrl());
    }

    @Override
    public Retrofit.Builder provideRetrofitBuilder() {
      // The builder is returned as the module gives it; if the module hands back a shared builder,
      // changes one caller makes are seen by the next.
      return Preconditions.checkNotNullFromComponent(networkProvider.provideRetrofitBuilder());
    }

    @Override
    public RxJava2CallAdapterFactory provideRxJava2CallAdapterFactory() {
      return Preconditions.checkNotNullFromComponent(networkProvider.provideRxJava2CallAdapterFactory());
    }

    @Override
    public OkHttpClient provideOkHttpClient() {
      // The client, its builder and the logging interceptor come from three independent
      // no-argument calls, so the component itself makes them share nothing.
      return Preconditions.checkNotNullFromComponent(networkProvider.provideOkHttpClient());
    }

    @Override
    public HttpLoggingInterceptor provideHttpLoggingInterceptor() {
      return Preconditions.checkNotNullFromComponent(networkProvider.provideHttpLoggingInterceptor());
    }

    @Override
    public OkHttpClient.Builder provideOkHttpClientBuilder() {
      return Preconditions.checkNotNullFromComponent(networkProvider.provideOkHttpClientBuilder());
    }

    @Override
    public SharedPreferences provideSharedPreferences() {
      // The preferences object comes straight from sharedPreferencesProvider; any wrapping, such
      // as for tokens, is done by other factories that receive it.
      return Preconditions.checkNotNullFromComponent(sharedPreferencesProvider.provideSharedPreferences());
    }

    @Override
    public GooglePayVersion provideGooglePayApiVersion() {
      // Both Google Pay values come from googlePayProvider; the merchant id is a plain String
      // checked only for null.
      return Preconditions.checkNotNullFromComponent(googlePayProvider.provideGooglePayApiVersion());
    }

    @Override
    public String provideGooglePayMerchantId() {
      return Preconditions.checkNotNullFromComponent(googlePayProvider.provideGooglePayMerchantId());
    }

    @Override
    public ReferencesInteractor provideReferencesInteractor() {
      // Interactors come from stateProvider with no arguments; state they hold is shared across
      // callers only if the module returns the same instance each time.
      return Preconditions.checkNotNullFromComponent(stateProvider.provideReferencesInteractor());
    }

    @Override
    public SettingsInteractor provideSettingsInteractor() {
      return Preconditions.checkNotNullFromComponent(stateProvider.provideSettingsInteractor());
    }

    @Override
    public ProfileInteractor provideProfileInteractor() {
      return Preconditions.checkNotNullFromComponent(stateProvider.provideProfileInteractor());
    }

    @Override
    public OrdersInteractor provideOrdersInteractor() {
      return Preconditions.checkNotNullFromComponent(stateProvider.provideOrdersInteractor());
    }

    @Override
    public LoyaltyInteractor provideLoyaltyInteractor() {
      return Preconditions.checkNotNullFromComponent(stateProvider.provideLoyaltyInteractor());
    }

    @Override
    public MenuInteractor provideMenuInteractor() {
      return Preconditions.checkNotNullFromComponent(stateProvider.provideMenuInteractor());
    }

    @Override
    public OrderPresetsInteractor provideOrderPresetsInteractor() {
      // As with the other interactors, a null from the module throws here instead of reaching the
      // caller.
      return Preconditions.checkNotNullFromComponent(stateProvider.provideOrderPresetsInteractor());
    }

    @Override
    public RefsService provideRefsService() {
      // Every API service comes from dramerexApiProvider through a no-argument call; the
      // component does not hand the Retrofit above to the module.
      return Preconditions.checkNotNullFromComponent(dramerexApiProvider.provideRefsService());
    }

    @Override
    public SettingsService provideSettingsService() {
      return Preconditions.checkNotNullFromComponent(dramerexApiProvider.provideSettingsService());
    }

    @Override
    public ProfileService provideProfile() {
      // This method is named provideProfile, without the Service suffix its neighbours use, and
      // callers must use that exact name.
      return Preconditions.checkNotNullFromComponent(dramerexApiProvider.provideProfile());
    }

    @Override
    public SplashService provideSplashService() {
      return Preconditions.checkNotNullFromComponent(dramerexApiProvider.provideSplashService());
    }

    @Override
    public OrderService provideOrderService() {
      return Preconditions.checkNotNullFromComponent(dramerexApiProvider.provideOrderService());
    }

    @Override
    public LoyaltyService provideLoyaltyService() {
      return Preconditions.checkNotNullFromComponent(dramerexApiProvider.provideLoyaltyService());
    }

    @Override
    public AddressService provideAddressService() {
      return Preconditions.checkNotNullFromComponent(dramerexApiProvider.provideAddressService());
    }

    @Override
    public DishService provideDishService() {
      return Preconditions.checkNotNullFromComponent(dramerexApiProvider.provideDishService());
    }

    @Override
    public CartService provideCartService() {
      return Preconditions.checkNotNullFromComponent(dramerexApiProvider.provideCartService());
    }

    @Override
    public SearchService provideSearchService() {
      return Preconditions.checkNotNullFromComponent(dramerexApiProvider.provideSearchService());
    }

    @Override
    public PromoService providePromoService() {
      return Preconditions.checkNotNullFromComponent(dramerexApiProvider.providePromoService());
    }

    @Override
    public CardService provideCardService() {
      return Preconditions.checkNotNullFromComponent(dramerexApiProvider.provideCardService());
    }

    @Override
    public ChatService provideChatService() {
      return Preconditions.checkNotNullFromComponent(dramerexApiProvider.provideChatService());
    }

    @Override
    public MenuService provideMenuService() {
      return Preconditions.checkNotNullFromComponent(dramerexApiProvider.provideMenuService());
    }

    @Override
    public AnalyticsService provideAnalyticsService() {
      return Preconditions.checkNotNullFromComponent(dramerexApiProvider.provideAnalyticsService());
    }

    @Override
    public TemplateService provideTemplateService() {
      // Like every other provide method, a null result from the module throws here.
      return Preconditions.checkNotNullFromComponent(dramerexApiProvider.provideTemplateService());
    }

    /**
     * The body is empty, so calling inject sets nothing on the application and calls no module.
     */
    @Override
    public void inject(DramerexApplication application) {
    }
  }
}
