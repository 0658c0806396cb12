/*
 * Adapts the RxJava MaybeObserver interface to optional lambda properties. RxJava ends a Maybe
 * with exactly one of onSuccess, onComplete or onError. Each of these hides the progress view
 * before calling the matching lambda, so the view is always cleared whichever way the source ends.
 */
package ru.dramerex.android.core.rx

import io.reactivex.MaybeObserver
import io.reactivex.disposables.Disposable
import ru.dramerex.android.core.android.view.progress.IProgressView
import ru.dramerex.android.core.errorhandler.ErrorHandler

/**
 * Класс-враппер для MaybeObserver из RxJava с основными методами и подключением ProgressView.
 * Колбэки задаются в [block], ошибки передаются в [errorHandler] перед вызовом [onError].
 */

class SimpleMaybeObserver<T : Any>(
    private val errorHandler: ErrorHandler? = null,
    block: ((SimpleMaybeObserver<T>) -> Unit)? = null
) : MaybeObserver<T> {

    var onSuccess: ((T) -> Unit)? = null
    var onError: ((Throwable) -> Unit)? = null
    var onComplete: (() -> Unit)? = null
    var onSubscribe: ((Disposable) -> Unit)? = null
    var progressView: IProgressView? = null

    /**
     * Properties are initialised before this block runs, so block's assignments persist.
     */
    init {
        block?.invoke(this)
    }

    override fun onSubscribe(d: Disposable) {
        progressView?.showProgress()
        onSubscribe?.invoke(d)
    }

    override fun onSuccess(t: T) {
        progressView?.hideProgress()
        onSuccess?.invoke(t)
    }

    /**
     * This event fires when the Maybe finishes with no value. It must hide the progress view just
     * as onSuccess does.
     */
    override fun onComplete() {
        progressView?.hideProgress()
        onComplete?.invoke()
    }

    /**
     * The shared errorHandler sees the throwable first, then the caller's own lambda.
     */
    override fun onError(e: Throwable) {
        progressView?.hideProgress()
        errorHandler?.handleError(e)
        onError?.invoke(e)
    }
}
