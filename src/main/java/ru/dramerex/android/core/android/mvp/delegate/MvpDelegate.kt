/*
 * Binds an MVP view to its presenter and relays Android lifecycle events to the presenter. One
 * attachView overload must be called first. It picks the lifecycle to observe, either the host
 * activity's or a fragment's. It then gives the presenter the view and a ContextWrapperImpl, lets
 * the view bind to the root View, calls onViewCreated and registers as an observer. Activity and
 * permission results that arrive before the lifecycle reaches STARTED are held and replayed in
 * onStart.
 */
package ru.dramerex.android.core.android.mvp.delegate

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import ru.dramerex.android.core.android.mvp.activity.ActivityResult
import ru.dramerex.android.core.android.mvp.activity.ContextWrapperImpl
import ru.dramerex.android.core.android.mvp.activity.PermissionResult
import ru.dramerex.android.core.android.mvp.listeners.IActivityResult
import ru.dramerex.android.core.android.mvp.listeners.PermissionCallbacks
import ru.dramerex.android.core.android.mvp.presenter.BasePresenter
import ru.dramerex.android.core.android.mvp.presenter.IPresenter
import ru.dramerex.android.core.android.mvp.view.IView

/** Делегат жизненного цикла View */
class MvpDelegate<VIEW : IView<in PRESENTER>, PRESENTER : IPresenter>(
  val view: VIEW,
  val presenter: PRESENTER
) : LifecycleObserver {

  /** [Текущий жизненный цикл][Lifecycle] */
  private lateinit var lifecycle: Lifecycle

  /** [Результат активити][ActivityResult] */
  private var activityResult: ActivityResult? = null

  /** [Результат получения разрешений][PermissionResult] */
  private var permissionResult: PermissionResult? = null

  /**
   * Used when there is no fragment; the activity is found from the root view's context.
   */
  fun attachView(rootView: View) {
    lifecycle = getFragmentActivity(rootView).lifecycle
    attach(rootView, null)
    // Added after attach, so any catch-up events the lifecycle replays on registration, such as
    // ON_START, reach a presenter that already has its view.
    lifecycle.addObserver(this)
  }

  /**
   * Walks the context chain: a ContextThemeWrapper around the activity is unwrapped once, and a
   * context that is neither a FragmentActivity nor an android ContextWrapper fails the cast.
   */
  private fun getFragmentActivity(view: View) =
    view.context.let { context: Context ->
      context as? FragmentActivity ?: unwrap(context as ContextWrapper)
    }

  private fun unwrap(contextWrapper: ContextWrapper): FragmentActivity =
    contextWrapper.baseContext.let { context ->
      context as? FragmentActivity ?: unwrap(context as ContextWrapper)
    }

  fun attachView(rootView: View, fragment: Fragment) {
    lifecycle = fragment.lifecycle
    attach(rootView, fragment)
    lifecycle.addObserver(this)
  }

  /**
   * The presenter must be a BasePresenter of this VIEW type. The view receives its presenter only
   * after the presenter holds the view and context, and onViewCreated runs last.
   */
  private fun attach(rootView: View, fragment: Fragment?) = with(presenter as BasePresenter<VIEW>) {
    view = this@MvpDelegate.view
    contextWrapper = ContextWrapperImpl(getFragmentActivity(rootView), fragment)
    this@MvpDelegate.view.onViewBinded(rootView, this@MvpDelegate.presenter)
    (this@MvpDelegate.presenter as BasePresenter<VIEW>).onViewCreated()
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  fun onStart() {
    // A pending activity result is cleared before dispatch and delivered before presenter.onStart;
    // a pending permission result is delivered after it.
    activityResult?.let {
      activityResult = null
      (presenter as IActivityResult).onCustomActivityResult(it.requestCode, it.resultCode, it.intent)
    }
    presenter.onStart()
    permissionResult?.let {
      permissionResult = null
      (presenter as PermissionCallbacks).onRequestPermissionsResult(it.requestCode, it.permissions, it.grantResults)
    }
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
  fun onStop() {
    presenter.onStop()
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
  fun onResume() {
    presenter.onResume()
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
  fun onPause() {
    presenter.onPause()
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  fun onDestroy() {
    presenter.onDestroy()
  }

  /**
   * Добавление результата активити
   *
   * @param requestCode _: [Int]_
   * @param resultCode _: [Int]_
   * @param data _: [Intent]?_
   */
  fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    // Only one result is kept while below STARTED, so a second one before onStart replaces the
    // first. Calling this before attachView throws, because lifecycle is lateinit.
    if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED))
      (presenter as IActivityResult).onCustomActivityResult(requestCode, resultCode, data)
    else
      activityResult = ActivityResult(requestCode, resultCode, data)
  }

  /**
   * Добавление результата получения разрешений
   *
   * @param requestCode _: [Int]_
   * @param permissions _: [Array]<out [String]>_
   * @param grantResult _: [IntArray]_
   */
  fun onRequestPermissionsResult(
    requestCode: Int,
    permissions: Array<out String>,
    grantResult: IntArray
  ) {
    if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED))
      (presenter as PermissionCallbacks).onRequestPermissionsResult(requestCode, permissions, grantResult)
    else
      permissionResult = PermissionResult(requestCode, permissions, grantResult)
  }
}
