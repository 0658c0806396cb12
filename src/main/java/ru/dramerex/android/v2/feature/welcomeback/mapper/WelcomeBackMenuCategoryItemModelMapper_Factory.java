/*
 * Builds WelcomeBackMenuCategoryItemModelMapper objects for Dagger's Factory contract by taking a
 * DishUrlMapper from the held provider and passing it to the mapper's constructor. Both create and
 * the constructor only store the provider. get resolves the provider and hands the result to
 * newInstance.
 */
package ru.dramerex.android.v2.feature.welcomeback.mapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.feature.restaurant.details.fragment.menu.mapper.DishUrlMapper;

public final class WelcomeBackMenuCategoryItemModelMapper_Factory implements Factory<WelcomeBackMenuCategoryItemModelMapper> {
  private final Provider<DishUrlMapper> dishUrlMapperProvider;

  public WelcomeBackMenuCategoryItemModelMapper_Factory(
      Provider<DishUrlMapper> dishUrlMapperProvider) {
    this.dishUrlMapperProvider = dishUrlMapperProvider;
  }

  @Override
  public WelcomeBackMenuCategoryItemModelMapper get() {
    // Every call resolves the provider again and builds a new mapper, because nothing is cached in
    // this class.
    return newInstance(dishUrlMapperProvider.get());
  }

  public static WelcomeBackMenuCategoryItemModelMapper_Factory create(
      Provider<DishUrlMapper> dishUrlMapperProvider) {
    return new WelcomeBackMenuCategoryItemModelMapper_Factory(dishUrlMapperProvider);
  }

  public static WelcomeBackMenuCategoryItemModelMapper newInstance(DishUrlMapper dishUrlMapper) {
    return new WelcomeBackMenuCategoryItemModelMapper(dishUrlMapper);
  }
}
