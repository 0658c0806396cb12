/*
 * Creates LoyaltyLevelModelMapper instances from three providers: resources, staging test storage
 * and the build wrapper. Each get() resolves all three and passes them to newInstance, which calls
 * the mapper constructor in the same order. StagingTestStorage and BuildWrapper also appear among
 * the dependencies of LoyaltyProgramViewModel, so both objects come from the same bindings in the
 * graph.
 */
package ru.dramerex.android.v2.feature.loyalty.main.mapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.build.BuildWrapper;
import ru.dramerex.android.core.framework.ResourcesWrapper;
import ru.dramerex.android.core.storage.staging.StagingTestStorage;

public final class LoyaltyLevelModelMapper_Factory implements Factory<LoyaltyLevelModelMapper> {
  private final Provider<ResourcesWrapper> resourcesWrapperProvider;

  private final Provider<StagingTestStorage> testStorageProvider;

  private final Provider<BuildWrapper> buildWrapperProvider;

  public LoyaltyLevelModelMapper_Factory(Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<StagingTestStorage> testStorageProvider,
      Provider<BuildWrapper> buildWrapperProvider) {
    // The providers are only stored here, so building the factory resolves nothing and cannot fail
    // on a missing dependency until get() runs.
    this.resourcesWrapperProvider = resourcesWrapperProvider;
    this.testStorageProvider = testStorageProvider;
    this.buildWrapperProvider = buildWrapperProvider;
  }

  @Override
  public LoyaltyLevelModelMapper get() {
    // The three lookups run in order: resources first, then test storage, then build. If an
    // earlier provider throws, the later ones are never asked. A new mapper is returned on every
    // call.
    return newInstance(resourcesWrapperProvider.get(), testStorageProvider.get(), buildWrapperProvider.get());
  }

  public static LoyaltyLevelModelMapper_Factory create(
      Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<StagingTestStorage> testStorageProvider,
      Provider<BuildWrapper> buildWrapperProvider) {
    return new LoyaltyLevelModelMapper_Factory(resourcesWrapperProvider, testStorageProvider, buildWrapperProvider);
  }

  /**
   * Builds the mapper from values already in hand, without touching providers or checking for
   * null. The three parameter types all differ, so passing them in the wrong order fails to
   * compile.
   */
  public static LoyaltyLevelModelMapper newInstance(ResourcesWrapper resourcesWrapper,
      StagingTestStorage testStorage, BuildWrapper buildWrapper) {
    return new LoyaltyLevelModelMapper(resourcesWrapper, testStorage, buildWrapper);
  }
}
