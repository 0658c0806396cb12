/*
 * Adds injected routing, error handling and token checks to the base presenter, and ties RxJava
 * subscriptions to the lifecycle. onStart binds the router to contextWrapper. onStop clears the
 * stop-scoped subscriptions and then unbinds the router, while onDestroy clears the destroy-scoped
 * set. The subscribeByDefault extensions deliver results on the Android main thread and file each
 * Disposable into one of two CompositeDisposables, chosen by a flag.
 */
package ru.dramerex.android.core.android.mvp.presenter

import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.Maybe
import io.reactivex.MaybeObserver
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import javax.inject.Inject

import ru.dramerex.android.core.android.mvp.view.IView
import ru.dramerex.android.core.android.router.IAuthRouter
import ru.dramerex.android.core.android.router.IRouter
import ru.dramerex.android.core.auth.TokenStorage
import ru.dramerex.android.core.errorhandler.ErrorHandler
import ru.dramerex.android.core.errorhandler.ErrorHandlerFactory

abstract class BaseRoutingPresenter<VIEW : IView<*>, ROUTER : IRouter> : BasePresenter<VIEW>() {

    @Inject
    lateinit var router: ROUTER

    @Inject
    lateinit var errorHandlerFactory: ErrorHandlerFactory

    /**
     * Holds subscriptions made with shouldDisposeOnDestroy false and is cleared in every onStop.
     * clear() disposes them but keeps the composite usable, so it can refill after the next start.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Cleared only in onDestroy or through clearOnDestroyDisposables, so its subscriptions survive
     * a stop and restart.
     */
    private val onDestroyCompositeDisposable = CompositeDisposable()

    /**
     * Both handlers are built lazily on first access, so contextWrapper and errorHandlerFactory
     * must be set by then; the two handlers differ only in shouldCloseActivity.
     */
    protected val softDialogErrorHandler: ErrorHandler by lazy {
        errorHandlerFactory.createDialogErrorHandler(
            contextWrapper = contextWrapper,
            shouldCloseActivity = false
        )
    }

    protected val dialogErrorHandler: ErrorHandler by lazy {
        errorHandlerFactory.createDialogErrorHandler(
            contextWrapper = contextWrapper,
            shouldCloseActivity = true
        )
    }

    @Inject
    lateinit var tokenStorage: TokenStorage

    override fun onStart() {
        router.bindToActivity(contextWrapper)
    }

    override fun onStop() {
        clearDisposables()
        processRouting()
    }

    override fun onDestroy() {
        clearOnDestroyDisposables()
    }

    private fun processRouting() {
        router.unbind()
    }

    override fun onBackPressed(): Boolean {
        // Always reports the press as handled, after finishing through the router.
        router.finish()
        return true
    }

    /**
     * Unlike the other overloads, this one has no default, so the subscription lifetime must be
     * chosen explicitly.
     */
    protected fun <T> Observable<T>.subscribeByDefault(
        observer: Observer<T>,
        shouldDisposeOnDestroy: Boolean
    ) {
        // doOnSubscribe files the Disposable as soon as subscribe runs, so even a stream that
        // never emits is disposed at its lifecycle step.
        observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { processComposite(it, shouldDisposeOnDestroy) }
            .subscribe(observer)
    }

    protected fun <T> Single<T>.subscribeByDefault(
        observer: SingleObserver<T>,
        shouldDisposeOnDestroy: Boolean = true
    ) {
        observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { processComposite(it, shouldDisposeOnDestroy) }
            .subscribe(observer)
    }

    protected fun <T> Maybe<T>.subscribeByDefault(
        observer: MaybeObserver<T>,
        shouldDisposeOnDestroy: Boolean = true
    ) {
        observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { processComposite(it, shouldDisposeOnDestroy) }
            .subscribe(observer)
    }

    protected fun Completable.subscribeByDefault(
        observer: CompletableObserver,
        shouldDisposeOnDestroy: Boolean = true
    ) {
        observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { processComposite(it, shouldDisposeOnDestroy) }
            .subscribe(observer)
    }

    private fun processComposite(disposable: Disposable, shouldDisposeOnDestroy: Boolean) {
        if (shouldDisposeOnDestroy) {
            onDestroyCompositeDisposable.add(disposable)
        } else {
            compositeDisposable.add(disposable)
        }
    }

    private fun clearDisposables() {
        compositeDisposable.clear()
    }

    protected fun clearOnDestroyDisposables() {
        onDestroyCompositeDisposable.clear()
    }

    protected fun isAuthorized(): Boolean {
        return tokenStorage.isTokenAvailable()
    }

    /**
     * When the user is unauthorized and the router is not an IAuthRouter, the block is dropped and
     * nothing runs.
     */
    protected fun doAuthorized(block: () -> Unit) {
        if (isAuthorized()) {
            block()
        } else {
            (router as? IAuthRouter)?.showSignInScreen(block)
        }
    }
}
