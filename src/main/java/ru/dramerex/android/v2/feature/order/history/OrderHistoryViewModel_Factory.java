/*
 * Builds OrderHistoryViewModel instances from seven providers: an error handler, profile storage,
 * a compliments bottom-sheet state mapper, the orders and order-preset interactors, an
 * OrderPresetItemMapper and a settings interactor. The factory keeps only providers, so
 * dependencies are resolved lazily, once per get call. get passes the resolved values straight to
 * newInstance, whose parameter order mirrors the view model constructor.
 */
package ru.dramerex.android.v2.feature.order.history;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.storage.auth.ProfileStorage;
import ru.dramerex.android.v2.core.android.errorhandler.ComposeErrorHandler;
import ru.dramerex.android.v2.feature.order.preset.OrderPresetItemMapper;
import ru.dramerex.android.v2.feature.profile.compliments.order.ComplimentsOrderBottomSheetStateMapper;
import ru.dramerex.android.v2.state.OrderPresetsInteractor;
import ru.dramerex.android.v2.state.OrdersInteractor;
import ru.dramerex.android.v2.state.SettingsInteractor;

public final class OrderHistoryViewModel_Factory implements Factory<OrderHistoryViewModel> {
  /**
   * There is one provider per constructor argument, and the field order matches the argument order
   * that get and newInstance use.
   */
  private final Provider<ComposeErrorHandler> errorHandlerProvider;

  private final Provider<ProfileStorage> profileStorageProvider;

  private final Provider<ComplimentsOrderBottomSheetStateMapper> complimentsOrderBottomSheetStateMapperProvider;

  private final Provider<OrdersInteractor> ordersInteractorProvider;

  private final Provider<OrderPresetsInteractor> orderPresetsInteractorProvider;

  private final Provider<OrderPresetItemMapper> orderPresetItemMapperProvider;

  private final Provider<SettingsInteractor> settingsInteractorProvider;

  public OrderHistoryViewModel_Factory(Provider<ComposeErrorHandler> errorHandlerProvider,
      Provider<ProfileStorage> profileStorageProvider,
      Provider<ComplimentsOrderBottomSheetStateMapper> complimentsOrderBottomSheetStateMapperProvider,
      Provider<OrdersInteractor> ordersInteractorProvider,
      Provider<OrderPresetsInteractor> orderPresetsInteractorProvider,
      Provider<OrderPresetItemMapper> orderPresetItemMapperProvider,
      Provider<SettingsInteractor> settingsInteractorProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
    this.profileStorageProvider = profileStorageProvider;
    this.complimentsOrderBottomSheetStateMapperProvider = complimentsOrderBottomSheetStateMapperProvider;
    this.ordersInteractorProvider = ordersInteractorProvider;
    this.orderPresetsInteractorProvider = orderPresetsInteractorProvider;
    this.orderPresetItemMapperProvider = orderPresetItemMapperProvider;
    this.settingsInteractorProvider = settingsInteractorProvider;
  }

  @Override
  public OrderHistoryViewModel get() {
    // Resolves all seven dependencies on every call, in declaration order, and then constructs, so
    // every get yields a new view model; whether the dependencies themselves are shared depends on
    // their providers.
    return newInstance(errorHandlerProvider.get(), profileStorageProvider.get(), complimentsOrderBottomSheetStateMapperProvider.get(), ordersInteractorProvider.get(), orderPresetsInteractorProvider.get(), orderPresetItemMapperProvider.get(), settingsInteractorProvider.get());
  }

  /**
   * Only wraps the given providers and neither checks nor resolves them, so a null provider
   * surfaces later as a NullPointerException inside get.
   */
  public static OrderHistoryViewModel_Factory create(
      Provider<ComposeErrorHandler> errorHandlerProvider,
      Provider<ProfileStorage> profileStorageProvider,
      Provider<ComplimentsOrderBottomSheetStateMapper> complimentsOrderBottomSheetStateMapperProvider,
      Provider<OrdersInteractor> ordersInteractorProvider,
      Provider<OrderPresetsInteractor> orderPresetsInteractorProvider,
      Provider<OrderPresetItemMapper> orderPresetItemMapperProvider,
      Provider<SettingsInteractor> settingsInteractorProvider) {
    return new OrderHistoryViewModel_Factory(errorHandlerProvider, profileStorageProvider, complimentsOrderBottomSheetStateMapperProvider, ordersInteractorProvider, orderPresetsInteractorProvider, orderPresetItemMapperProvider, settingsInteractorProvider);
  }

  /**
   * Builds the view model from ready instances without any providers; the arguments go to the
   * constructor unchanged and in the same order.
   */
  public static OrderHistoryViewModel newInstance(ComposeErrorHandler errorHandler,
      ProfileStorage profileStorage,
      ComplimentsOrderBottomSheetStateMapper complimentsOrderBottomSheetStateMapper,
      OrdersInteractor ordersInteractor, OrderPresetsInteractor orderPresetsInteractor,
      OrderPresetItemMapper orderPresetItemMapper, SettingsInteractor settingsInteractor) {
    return new OrderHistoryViewModel(errorHandler, profileStorage, complimentsOrderBottomSheetStateMapper, ordersInteractor, orderPresetsInteractor, orderPresetItemMapper, settingsInteractor);
  }
}
