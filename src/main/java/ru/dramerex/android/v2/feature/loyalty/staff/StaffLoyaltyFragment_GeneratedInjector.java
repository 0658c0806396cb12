/*
 * Declares the hook through which Hilt injects dependencies into a StaffLoyaltyFragment.
 */
package ru.dramerex.android.v2.feature.loyalty.staff;

public interface StaffLoyaltyFragment_GeneratedInjector {
  void injectStaffLoyaltyFragment(StaffLoyaltyFragment staffLoyaltyFragment);
}
