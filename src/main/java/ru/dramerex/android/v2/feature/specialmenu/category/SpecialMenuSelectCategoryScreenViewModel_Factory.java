/*
 * Builds SpecialMenuSelectCategoryScreenViewModel instances for Dagger from six providers, one for
 * each constructor argument. get() resolves each provider at call time and hands the values to
 * newInstance(), which invokes the constructor. create() wires the providers into a new factory.
 * The same CartUseCase, SpecialMenuEventMapper and SpecialMenuCategoriesFilter types also feed
 * SpecialMenuScreenViewModel, so each screen receives whatever instances its providers yield.
 */
package ru.dramerex.android.v2.feature.specialmenu.category;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.storage.settings.SettingStorage;
import ru.dramerex.android.core.storage.specialmenu.SpecialMenuStorage;
import ru.dramerex.android.feature.specialmenu.event.mapper.SpecialMenuEventMapper;
import ru.dramerex.android.v2.core.android.errorhandler.ComposeErrorHandler;
import ru.dramerex.android.v2.feature.dashboard.menu.usecase.CartUseCase;
import ru.dramerex.android.v2.feature.specialmenu.filter.SpecialMenuCategoriesFilter;

public final class SpecialMenuSelectCategoryScreenViewModel_Factory implements Factory<SpecialMenuSelectCategoryScreenViewModel> {
  /**
   * Like the other fields, this stores the provider, not a resolved value, so a new lookup happens
   * on each get().
   */
  private final Provider<ComposeErrorHandler> errorHandlerProvider;

  private final Provider<CartUseCase> cartUseCaseProvider;

  private final Provider<SpecialMenuStorage> specialMenuStorageProvider;

  private final Provider<SettingStorage> settingsStorageProvider;

  /**
   * This provider yields a SpecialMenuEventMapper, which is passed as the constructor's
   * categoryMapper argument.
   */
  private final Provider<SpecialMenuEventMapper> categoryMapperProvider;

  private final Provider<SpecialMenuCategoriesFilter> specialMenuCategoriesFilterProvider;

  public SpecialMenuSelectCategoryScreenViewModel_Factory(
      Provider<ComposeErrorHandler> errorHandlerProvider,
      Provider<CartUseCase> cartUseCaseProvider,
      Provider<SpecialMenuStorage> specialMenuStorageProvider,
      Provider<SettingStorage> settingsStorageProvider,
      Provider<SpecialMenuEventMapper> categoryMapperProvider,
      Provider<SpecialMenuCategoriesFilter> specialMenuCategoriesFilterProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
    this.cartUseCaseProvider = cartUseCaseProvider;
    this.specialMenuStorageProvider = specialMenuStorageProvider;
    this.settingsStorageProvider = settingsStorageProvider;
    this.categoryMapperProvider = categoryMapperProvider;
    this.specialMenuCategoriesFilterProvider = specialMenuCategoriesFilterProvider;
  }

  @Override
  public SpecialMenuSelectCategoryScreenViewModel get() {
    // The six get() calls run in argument order. A failing provider stops construction before the
    // view model exists.
    return newInstance(errorHandlerProvider.get(), cartUseCaseProvider.get(), specialMenuStorageProvider.get(), settingsStorageProvider.get(), categoryMapperProvider.get(), specialMenuCategoriesFilterProvider.get());
  }

  public static SpecialMenuSelectCategoryScreenViewModel_Factory create(
      Provider<ComposeErrorHandler> errorHandlerProvider,
      Provider<CartUseCase> cartUseCaseProvider,
      Provider<SpecialMenuStorage> specialMenuStorageProvider,
      Provider<SettingStorage> settingsStorageProvider,
      Provider<SpecialMenuEventMapper> categoryMapperProvider,
      Provider<SpecialMenuCategoriesFilter> specialMenuCategoriesFilterProvider) {
    return new SpecialMenuSelectCategoryScreenViewModel_Factory(errorHandlerProvider, cartUseCaseProvider, specialMenuStorageProvider, settingsStorageProvider, categoryMapperProvider, specialMenuCategoriesFilterProvider);
  }

  /**
   * Argument order mirrors the constructor. All six parameter types differ, so the compiler
   * rejects any mismatched order.
   */
  public static SpecialMenuSelectCategoryScreenViewModel newInstance(
      ComposeErrorHandler errorHandler, CartUseCase cartUseCase,
      SpecialMenuStorage specialMenuStorage, SettingStorage settingsStorage,
      SpecialMenuEventMapper categoryMapper,
      SpecialMenuCategoriesFilter specialMenuCategoriesFilter) {
    return new SpecialMenuSelectCategoryScreenViewModel(errorHandler, cartUseCase, specialMenuStorage, settingsStorage, categoryMapper, specialMenuCategoriesFilter);
  }
}
