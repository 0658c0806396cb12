/*
 * Fills the presenter and view fields of the mvp.activity BaseActivity. Two providers are stored,
 * and injectMembers() copies one presenter and one view into the activity through the static
 * setters.
 */
package ru.dramerex.android.core.android.mvp.activity;

import dagger.MembersInjector;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.mvp.presenter.IPresenter;
import ru.dramerex.android.core.android.mvp.view.IView;

/**
 * The type parameters put the view first, while the constructor and create() still take the
 * presenter provider first, so mind the argument order when calling them.
 */
public final class BaseActivity_MembersInjector<VIEW extends IView<? super PRESENTER>, PRESENTER extends IPresenter> implements MembersInjector<BaseActivity<VIEW, PRESENTER>> {
    private final Provider<PRESENTER> presenterProvider;
    private final Provider<VIEW> viewProvider;

    public BaseActivity_MembersInjector(Provider<PRESENTER> presenterProvider, Provider<VIEW> viewProvider) {
        this.presenterProvider = presenterProvider;
        this.viewProvider = viewProvider;
    }

    public static <VIEW extends IView<? super PRESENTER>, PRESENTER extends IPresenter> MembersInjector<BaseActivity<VIEW, PRESENTER>> create(Provider<PRESENTER> presenterProvider, Provider<VIEW> viewProvider) {
        return new BaseActivity_MembersInjector<>(presenterProvider, viewProvider);
    }

    @Override
    public void injectMembers(BaseActivity<VIEW, PRESENTER> instance) {
        // Each injection calls get() on both providers again and stores whatever they return, null
        // included.
        injectPresenter(instance, presenterProvider.get());
        injectView(instance, viewProvider.get());
    }

    public static <VIEW extends IView<? super PRESENTER>, PRESENTER extends IPresenter> void injectPresenter(BaseActivity<VIEW, PRESENTER> instance, PRESENTER presenter) {
        instance.presenter = presenter;
    }

    public static <VIEW extends IView<? super PRESENTER>, PRESENTER extends IPresenter> void injectView(BaseActivity<VIEW, PRESENTER> instance, VIEW view) {
        instance.view = view;
    }
}
