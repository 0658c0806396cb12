/*
 * Component hook that injects dependencies into a given MailingActivity.
 */
package ru.dramerex.android.v2.feature.profile.settings.mailing;

public interface MailingActivity_GeneratedInjector {
  void injectMailingActivity(MailingActivity mailingActivity);
}
