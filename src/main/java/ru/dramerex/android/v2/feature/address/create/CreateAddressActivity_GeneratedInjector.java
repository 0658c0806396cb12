/*
 * Declares the single call that fills a CreateAddressActivity's injected fields.
 */
package ru.dramerex.android.v2.feature.address.create;

public interface CreateAddressActivity_GeneratedInjector {
  void injectCreateAddressActivity(CreateAddressActivity createAddressActivity);
}
