/*
 * Dagger members injector for generic dialog fragments, which writes the view into a field named
 * view. It keeps a presenter provider and a view provider and, on each injection, copies one fresh
 * value from each into the fragment.
 */
package ru.dramerex.android.core.android.dialog;

import dagger.MembersInjector;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.mvp.presenter.IPresenter;
import ru.dramerex.android.core.android.mvp.view.IView;

public final class BaseDialogFragment_MembersInjector<VIEW extends IView<? super PRESENTER>, PRESENTER extends IPresenter> implements MembersInjector<BaseDialogFragment<VIEW, PRESENTER>> {
  private final Provider<PRESENTER> presenterProvider;

  private final Provider<VIEW> viewProvider;

  @Override
  public void injectMembers(BaseDialogFragment<VIEW, PRESENTER> instance) {
    // The order is fixed: presenter first, then view.
    injectPresenter(instance, presenterProvider.get());
    injectView(instance, viewProvider.get());
  }

  public BaseDialogFragment_MembersInjector(Provider<PRESENTER> presenterProvider,
                                            Provider<VIEW> viewProvider) {
        this.presenterProvider = presenterProvider;
        this.viewProvider = viewProvider;
  }

  /**
   * Only stores the providers; nothing is requested from them until injectMembers runs.
   */
  public static <VIEW extends IView<? super PRESENTER>, PRESENTER extends IPresenter> MembersInjector<BaseDialogFragment<VIEW, PRESENTER>> create(Provider<PRESENTER> presenterProvider,
                                                           Provider<VIEW> viewProvider) {
    return new BaseDialogFragment_MembersInjector<>(presenterProvider, viewProvider);
  }

  public static <VIEW extends IView<? super PRESENTER>, PRESENTER extends IPresenter> void injectPresenter(BaseDialogFragment<VIEW, PRESENTER> instance, PRESENTER presenter) {
    // Direct assignment requires the presenter and view fields to be accessible from this package.
    instance.presenter = presenter;
  }

  public static <VIEW extends IView<? super PRESENTER>, PRESENTER extends IPresenter> void injectView(BaseDialogFragment<VIEW, PRESENTER> instance, VIEW view) {
    instance.view = view;
  }
}
