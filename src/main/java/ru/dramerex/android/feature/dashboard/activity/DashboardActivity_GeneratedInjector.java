/*
 * Declares the one hook through which a DashboardActivity receives its dependencies.
 */
package ru.dramerex.android.feature.dashboard.activity;

public interface DashboardActivity_GeneratedInjector {
  void injectDashboardActivity(DashboardActivity dashboardActivity);
}
