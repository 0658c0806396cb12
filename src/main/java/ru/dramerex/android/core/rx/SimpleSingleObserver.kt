/*
 * Adapts the RxJava SingleObserver interface to optional lambda properties. The progress view is
 * shown on subscription and hidden on onSuccess or onError.
 */
package ru.dramerex.android.core.rx

import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import ru.dramerex.android.core.android.view.progress.IProgressView
import ru.dramerex.android.core.errorhandler.ErrorHandler

/**
 * SingleObserver whose callbacks are set up in [block]. Shows [progressView] while subscribed
 * and passes errors to [errorHandler] before calling [onError].
 */

class SimpleSingleObserver<T : Any>(
    private val errorHandler: ErrorHandler? = null,
    block: (SimpleSingleObserver<T>.() -> Unit)? = null
) : SingleObserver<T> {

    var onError: ((Throwable) -> Unit)? = null
    var onSuccess: ((T) -> Unit)? = null
    var onSubscribe: ((Disposable) -> Unit)? = null
    var progressView: IProgressView? = null

    /**
     * The lambda properties are declared above this block, so anything block assigns to them
     * survives construction.
     */
    init {
        block?.invoke(this)
    }

    override fun onSubscribe(d: Disposable) {
        progressView?.showProgress()
        onSubscribe?.invoke(d)
    }

    /**
     * A Single delivers exactly one of these two events.
     */
    override fun onSuccess(t: T) {
        progressView?.hideProgress()
        onSuccess?.invoke(t)
    }

    override fun onError(e: Throwable) {
        progressView?.hideProgress()
        errorHandler?.handleError(e)
        onError?.invoke(e)
    }
}
