/*
 * Declares the single method through which Hilt injects fields into a DashboardMenuFragment.
 */
package ru.dramerex.android.v2.feature.dashboard.menu;

public interface DashboardMenuFragment_GeneratedInjector {
  void injectDashboardMenuFragment(DashboardMenuFragment dashboardMenuFragment);
}
