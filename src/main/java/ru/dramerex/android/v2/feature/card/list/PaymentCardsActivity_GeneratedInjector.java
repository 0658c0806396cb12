/*
 * Declares the member-injection hook that the dependency graph uses to fill a
 * PaymentCardsActivity.
 */
package ru.dramerex.android.v2.feature.card.list;

public interface PaymentCardsActivity_GeneratedInjector {
  void injectPaymentCardsActivity(PaymentCardsActivity paymentCardsActivity);
}
