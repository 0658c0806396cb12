/*
 * Declares the injection entry point that fills a ProfileAddressesActivity's dependencies.
 */
package ru.dramerex.android.v2.feature.address.pick;

public interface ProfileAddressesActivity_GeneratedInjector {
  void injectProfileAddressesActivity(ProfileAddressesActivity profileAddressesActivity);
}
