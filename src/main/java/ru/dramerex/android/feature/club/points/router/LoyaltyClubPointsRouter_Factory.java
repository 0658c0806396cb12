/*
 * Supplies LoyaltyClubPointsRouter objects, which need no dependencies; the factory itself is a
 * single shared object, but every get() returns a new router.
 */
package ru.dramerex.android.feature.club.points.router;

import dagger.internal.Factory;

public final class LoyaltyClubPointsRouter_Factory implements Factory<LoyaltyClubPointsRouter> {
  @Override
  public LoyaltyClubPointsRouter get() {
    return newInstance();
  }

  public static LoyaltyClubPointsRouter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LoyaltyClubPointsRouter newInstance() {
    return new LoyaltyClubPointsRouter();
  }

  /**
   * The holder defers creating the shared factory until create() first reads INSTANCE, and class
   * initialization makes that happen once.
   */
  private static final class InstanceHolder {
    static final LoyaltyClubPointsRouter_Factory INSTANCE = new LoyaltyClubPointsRouter_Factory();
  }
}
