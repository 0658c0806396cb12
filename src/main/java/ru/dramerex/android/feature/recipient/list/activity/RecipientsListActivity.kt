/*
 * Hosts the recipients list screen. A companion helper opens it with a bare intent that carries no
 * extras. inject builds a RecipientsListComponent from the application provider to supply its
 * dependencies, and getLayoutId supplies the layout.
 */
package ru.dramerex.android.feature.recipient.list.activity

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ru.dramerex.android.R
import ru.dramerex.android.core.android.application.ApplicationProvider
import ru.dramerex.android.core.android.mvp.activity.BaseActivity
import ru.dramerex.android.feature.recipient.list.di.RecipientsListComponent
import ru.dramerex.android.feature.recipient.list.presenter.RecipientsListPresenter
import ru.dramerex.android.feature.recipient.list.view.RecipientsListView
import ru.dramerex.android.v2.feature.error.connection.ForceRefreshScreenEvent

class RecipientsListActivity : BaseActivity<RecipientsListView, RecipientsListPresenter>() {

  companion object {

    fun startActivity(context: FragmentActivity) {
      context.startActivity(
          Intent(context, RecipientsListActivity::class.java)
      )
    }
  }

  override fun inject(applicationProvider: ApplicationProvider): Unit =
      RecipientsListComponent.init(applicationProvider).inject(this)

  /**
   * Runs on the main thread when a ForceRefreshScreenEvent reaches this activity through the bus.
   * Calling onViewCreated again shows progress and reloads the recipients from the profile
   * service.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onForceRefreshScreenEventReceived(event: ForceRefreshScreenEvent) {
    presenter.onViewCreated()
  }

  override fun getLayoutId(): Int = R.layout.activity_recipients_list
}
