/*
 * Fragment base that joins an injected view and presenter through an MvpDelegate. onCreateView
 * injects dependencies, inflates layoutId and attaches the delegate to this fragment's lifecycle.
 * Result callbacks go to the delegate, and back presses go straight to the presenter.
 */
package ru.dramerex.android.core.android.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import javax.inject.Inject
import kotlin.reflect.KProperty0
import ru.dramerex.android.core.android.application.ApplicationProvider
import ru.dramerex.android.core.android.application.DramerexApplication
import ru.dramerex.android.core.android.mvp.delegate.MvpDelegate
import ru.dramerex.android.core.android.mvp.listeners.IBackPressed
import ru.dramerex.android.core.android.mvp.presenter.IPresenter
import ru.dramerex.android.core.android.mvp.view.IView

/**
 * [Fragment] с привинченным [MvpDelegate]
 *
 * @param VIEW _: [IView]<in [PRESENTER]>_
 * @param PRESENTER _: [IPresenter]_
 */
abstract class BaseActivity<PRESENTER : IPresenter, VIEW : IView<in PRESENTER>> : Fragment(),
  IBackPressed {

  /** [Layout resource ID][LayoutRes] */
  @get:LayoutRes
  abstract val layoutId: Int

  /**
   * view and presenter are set by inject at the start of onCreateView; because they are lateinit,
   * reading them earlier throws.
   */
  @Inject
  internal lateinit var view: VIEW

  @Inject
  internal lateinit var presenter: PRESENTER

  /**
   * Null before onCreateView, so result callbacks that arrive earlier are dropped by the safe
   * calls below.
   */
  private var mvpDelegate: MvpDelegate<VIEW, PRESENTER>? = null

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // Must run first: the delegate below is built from the injected view and presenter.
    inject((requireActivity().application as DramerexApplication).applicationProvider)
    val rootView = layoutInflater.inflate(layoutId, container, false)
    mvpDelegate = MvpDelegate(view, presenter).apply { attachView(rootView, this@BaseActivity) }
    return rootView
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The subscription to the application lasts until onDestroy, which removes it before calling
    // super.onDestroy.
    DramerexApplication.self.subscribe(this)
  }

  override fun onDestroy() {
    DramerexApplication.self.unsubscribe(this)
    super.onDestroy()
  }

  /** Внедрить зависимости [DaggerComponent] на базе [родительского][ApplicationProvider] */
  protected abstract fun inject(applicationProvider: ApplicationProvider)

  /**
   * Returns a property reference rather than a value, so callers can test later whether injection
   * has happened.
   */
  protected fun isPresenterInitialized(): KProperty0<Boolean> = ::presenter::isInitialized

  /**
   * The presenter must also implement IBackPressed, or this cast throws.
   */
  override fun onBackPressed(): Boolean = (presenter as IBackPressed).onBackPressed()

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    mvpDelegate?.onActivityResult(requestCode, resultCode, data)
  }

  override fun onRequestPermissionsResult(
    requestCode: Int,
    permissions: Array<out String>,
    grantResults: IntArray
  ) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    mvpDelegate?.onRequestPermissionsResult(requestCode, permissions, grantResults)
  }
}
