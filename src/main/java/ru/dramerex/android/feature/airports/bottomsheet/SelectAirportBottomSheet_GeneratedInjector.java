/*
 * Declares the hook that injects dependencies into a SelectAirportBottomSheet.
 */
package ru.dramerex.android.feature.airports.bottomsheet;

public interface SelectAirportBottomSheet_GeneratedInjector {
  void injectSelectAirportBottomSheet(SelectAirportBottomSheet selectAirportBottomSheet);
}
