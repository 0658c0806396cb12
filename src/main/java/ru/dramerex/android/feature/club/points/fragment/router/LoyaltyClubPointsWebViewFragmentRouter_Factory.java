/*
 * Supplies the loyalty club points router, which needs no dependencies. create() always returns
 * one shared factory, while get() and newInstance() build a new router on every call.
 */
package ru.dramerex.android.feature.club.points.fragment.router;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class LoyaltyClubPointsWebViewFragmentRouter_Factory implements Factory<LoyaltyClubPointsWebViewFragmentRouter> {
  @Override
  public LoyaltyClubPointsWebViewFragmentRouter get() {
    return newInstance();
  }

  public static LoyaltyClubPointsWebViewFragmentRouter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LoyaltyClubPointsWebViewFragmentRouter newInstance() {
    return new LoyaltyClubPointsWebViewFragmentRouter();
  }

  // Holder class, so the shared factory is created on first use of create(); class initialization
  // makes that creation happen once even across threads.
  private static final class InstanceHolder {
    static final LoyaltyClubPointsWebViewFragmentRouter_Factory INSTANCE = new LoyaltyClubPointsWebViewFragmentRouter_Factory();
  }
}
