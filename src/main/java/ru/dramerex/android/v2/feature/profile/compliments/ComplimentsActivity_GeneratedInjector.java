/*
 * Declares the single method that injects dependencies into a ComplimentsActivity.
 */
package ru.dramerex.android.v2.feature.profile.compliments;

public interface ComplimentsActivity_GeneratedInjector {
  void injectComplimentsActivity(ComplimentsActivity complimentsActivity);
}
