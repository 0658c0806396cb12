/*
 * Declares the hook through which Hilt injects fields into a StagingTestActivity.
 */
package ru.dramerex.android.v2.feature.staging.test;

public interface StagingTestActivity_GeneratedInjector {
  void injectStagingTestActivity(StagingTestActivity stagingTestActivity);
}
