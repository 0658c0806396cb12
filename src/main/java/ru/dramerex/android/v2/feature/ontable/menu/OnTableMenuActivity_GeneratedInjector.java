/*
 * Declares the injection hook that supplies OnTableMenuActivity with its dependencies.
 */
package ru.dramerex.android.v2.feature.ontable.menu;

public interface OnTableMenuActivity_GeneratedInjector {
  void injectOnTableMenuActivity(OnTableMenuActivity onTableMenuActivity);
}
