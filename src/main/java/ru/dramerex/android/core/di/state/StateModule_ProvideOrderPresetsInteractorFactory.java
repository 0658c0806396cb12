/*
 * Supplies OrderPresetsInteractor by resolving four dependencies (a TemplateService, a
 * CfmShortcutsManager, a StorageService and an OrderPresetItemMapper) and passing them to
 * StateModule.provideOrderPresetsInteractor. The constructor and create() store the module and the
 * four providers. get() resolves them and goes through the static method, which callers that
 * already hold resolved values can also use directly.
 */
package ru.dramerex.android.core.di.state;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dramerex.android.core.storage.StorageService;
import ru.dramerex.android.v2.feature.order.preset.OrderPresetItemMapper;
import ru.dramerex.android.v2.feature.shortcuts.CfmShortcutsManager;
import ru.dramerex.android.v2.service.TemplateService;
import ru.dramerex.android.v2.state.OrderPresetsInteractor;

public final class StateModule_ProvideOrderPresetsInteractorFactory implements Factory<OrderPresetsInteractor> {
  private final StateModule module;

  private final Provider<TemplateService> templateServiceProvider;

  private final Provider<CfmShortcutsManager> shortcutsManagerProvider;

  private final Provider<StorageService> storageServiceProvider;

  private final Provider<OrderPresetItemMapper> orderPresetItemMapperProvider;

  /**
   * Only stores references; no provider is called during construction.
   */
  public StateModule_ProvideOrderPresetsInteractorFactory(StateModule module,
      Provider<TemplateService> templateServiceProvider,
      Provider<CfmShortcutsManager> shortcutsManagerProvider,
      Provider<StorageService> storageServiceProvider,
      Provider<OrderPresetItemMapper> orderPresetItemMapperProvider) {
    this.module = module;
    this.templateServiceProvider = templateServiceProvider;
    this.shortcutsManagerProvider = shortcutsManagerProvider;
    this.storageServiceProvider = storageServiceProvider;
    this.orderPresetItemMapperProvider = orderPresetItemMapperProvider;
  }

  @Override
  public OrderPresetsInteractor get() {
    // All four providers are resolved in declaration order before the module is called, so an
    // exception from one stops creation and the later ones are not reached; nothing is cached
    // between calls.
    return provideOrderPresetsInteractor(module, templateServiceProvider.get(), shortcutsManagerProvider.get(), storageServiceProvider.get(), orderPresetItemMapperProvider.get());
  }

  public static StateModule_ProvideOrderPresetsInteractorFactory create(StateModule module,
      Provider<TemplateService> templateServiceProvider,
      Provider<CfmShortcutsManager> shortcutsManagerProvider,
      Provider<StorageService> storageServiceProvider,
      Provider<OrderPresetItemMapper> orderPresetItemMapperProvider) {
    // Arguments are positional and match the constructor's parameter order.
    return new StateModule_ProvideOrderPresetsInteractorFactory(module, templateServiceProvider, shortcutsManagerProvider, storageServiceProvider, orderPresetItemMapperProvider);
  }

  public static OrderPresetsInteractor provideOrderPresetsInteractor(StateModule module,
      TemplateService templateService, CfmShortcutsManager shortcutsManager,
      StorageService storageService, OrderPresetItemMapper orderPresetItemMapper) {
    // The module's result is checked: a null interactor throws NullPointerException instead of
    // being returned.
    return Preconditions.checkNotNullFromProvides(module.provideOrderPresetsInteractor(templateService, shortcutsManager, storageService, orderPresetItemMapper));
  }
}
