/*
 * Declares the one hook through which a DepositsActivity instance receives its injected
 * dependencies.
 */
package ru.dramerex.android.v2.feature.deposits;

public interface DepositsActivity_GeneratedInjector {
  void injectDepositsActivity(DepositsActivity depositsActivity);
}
