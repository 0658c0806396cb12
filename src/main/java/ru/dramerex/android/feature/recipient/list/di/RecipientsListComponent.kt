/*
 * Dagger component for the recipients list screen: it draws every binding from ApplicationProvider
 * and injects into RecipientsListActivity, and init builds a new instance on each call.
 */
package ru.dramerex.android.feature.recipient.list.di

import dagger.Component
import ru.dramerex.android.core.android.application.ApplicationProvider
import ru.dramerex.android.feature.recipient.list.activity.RecipientsListActivity

@Component(dependencies = [ApplicationProvider::class])
interface RecipientsListComponent {

  fun inject(activity: RecipientsListActivity)

  companion object {
    fun init(applicationProvider: ApplicationProvider): RecipientsListComponent =
        DaggerRecipientsListComponent.builder().applicationProvider(applicationProvider).build()
  }
}
