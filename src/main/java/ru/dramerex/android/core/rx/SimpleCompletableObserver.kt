/*
 * Adapts the RxJava CompletableObserver interface to optional lambda properties. Each event hides
 * the progress view where relevant, then calls the matching lambda.
 */
package ru.dramerex.android.core.rx

import io.reactivex.CompletableObserver
import io.reactivex.disposables.Disposable
import ru.dramerex.android.core.android.view.progress.IProgressView
import ru.dramerex.android.core.errorhandler.ErrorHandler

/**
 * CompletableObserver whose callbacks are set up in [block]. Shows [progressView] while subscribed
 * and passes errors to [errorHandler] before calling [onError].
 */
class SimpleCompletableObserver(
    private val errorHandler: ErrorHandler? = null,
    block: ((SimpleCompletableObserver) -> Unit)? = null
) : CompletableObserver {

    var onError: ((Throwable) -> Unit)? = null
    var onComplete: (() -> Unit)? = null
    var onSubscribe: ((Disposable) -> Unit)? = null
    var progressView: IProgressView? = null

    /**
     * The properties are declared above this block, so values assigned in block are not
     * overwritten by their null initialisers.
     */
    init {
        block?.invoke(this)
    }

    /**
     * Progress appears before the caller's onSubscribe lambda runs. Unset lambdas are skipped.
     */
    override fun onSubscribe(d: Disposable) {
        progressView?.showProgress()
        onSubscribe?.invoke(d)
    }

    override fun onComplete() {
        progressView?.hideProgress()
        onComplete?.invoke()
    }

    /**
     * The progress view is hidden on both terminal events, so a subscription that ends either way
     * never leaves it showing.
     */
    override fun onError(e: Throwable) {
        progressView?.hideProgress()
        errorHandler?.handleError(e)
        onError?.invoke(e)
    }
}
