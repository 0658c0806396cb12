/*
 * Sets the presenter and view fields of an existing BaseActivity from two Dagger providers. The
 * constructor or create() stores the providers, and injectMembers() takes one value from each and
 * passes it to the static setters, which assign the fields directly. The bound IView<? super
 * PRESENTER> means the view must accept this presenter type or one of its supertypes.
 */
package ru.dramerex.android.core.android.fragment;

import dagger.MembersInjector;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.mvp.presenter.IPresenter;
import ru.dramerex.android.core.android.mvp.view.IView;

public final class BaseActivity_MembersInjector<PRESENTER extends IPresenter, VIEW extends IView<? super PRESENTER>> implements MembersInjector<BaseActivity<PRESENTER, VIEW>> {
    private final Provider<PRESENTER> presenterProvider;
    private final Provider<VIEW> viewProvider;

    public BaseActivity_MembersInjector(Provider<PRESENTER> presenterProvider, Provider<VIEW> viewProvider) {
        this.presenterProvider = presenterProvider;
        this.viewProvider = viewProvider;
    }

    public static <PRESENTER extends IPresenter, VIEW extends IView<? super PRESENTER>> MembersInjector<BaseActivity<PRESENTER, VIEW>> create(Provider<PRESENTER> presenterProvider, Provider<VIEW> viewProvider) {
        return new BaseActivity_MembersInjector<>(presenterProvider, viewProvider);
    }

    @Override
    public void injectMembers(BaseActivity<PRESENTER, VIEW> instance) {
        // The providers are asked again on every call, and their results are stored without null
        // checks; the presenter is assigned before the view.
        injectPresenter(instance, presenterProvider.get());
        injectView(instance, viewProvider.get());
    }

    public static <PRESENTER extends IPresenter, VIEW extends IView<? super PRESENTER>> void injectPresenter(BaseActivity<PRESENTER, VIEW> instance, PRESENTER presenter) {
        instance.presenter = presenter;
    }

    public static <PRESENTER extends IPresenter, VIEW extends IView<? super PRESENTER>> void injectView(BaseActivity<PRESENTER, VIEW> instance, VIEW view) {
        instance.view = view;
    }
}
