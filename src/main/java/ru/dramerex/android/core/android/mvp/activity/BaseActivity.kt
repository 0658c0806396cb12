/*
 * Activity base of the MVP screens: onCreate injects the view and presenter through the screen's
 * Dagger component, sets the layout and joins them through an MvpDelegate bound to this
 * activity's lifecycle. Result callbacks go to the delegate.
 */
package ru.dramerex.android.core.android.mvp.activity

import android.content.Intent
import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import javax.inject.Inject
import ru.dramerex.android.core.android.application.ApplicationProvider
import ru.dramerex.android.core.android.application.DramerexApplication
import ru.dramerex.android.core.android.mvp.delegate.MvpDelegate
import ru.dramerex.android.core.android.mvp.presenter.IPresenter
import ru.dramerex.android.core.android.mvp.view.IView

abstract class BaseActivity<VIEW : IView<in PRESENTER>, PRESENTER : IPresenter> : AppCompatActivity() {

  @Inject
  internal lateinit var view: VIEW

  @Inject
  internal lateinit var presenter: PRESENTER

  private var mvpDelegate: MvpDelegate<VIEW, PRESENTER>? = null

  @LayoutRes
  protected abstract fun getLayoutId(): Int

  /** Внедрить зависимости DaggerComponent на базе [родительского][ApplicationProvider] */
  protected abstract fun inject(applicationProvider: ApplicationProvider)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    inject((application as DramerexApplication).applicationProvider)
    val rootView = layoutInflater.inflate(getLayoutId(), null)
    setContentView(rootView)
    mvpDelegate = MvpDelegate(view, presenter).apply { attachView(rootView) }
    // The screens' @Subscribe handlers (e.g. the dashboard's repeat of a cancelled order) hear
    // the app's events while the activity lives, as the fragment base does.
    DramerexApplication.self.subscribe(this)
  }

  override fun onDestroy() {
    DramerexApplication.self.unsubscribe(this)
    super.onDestroy()
  }

  @Deprecated("Deprecated in Java")
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    mvpDelegate?.onActivityResult(requestCode, resultCode, data)
  }

  override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    mvpDelegate?.onRequestPermissionsResult(requestCode, permissions, grantResults)
  }
}
