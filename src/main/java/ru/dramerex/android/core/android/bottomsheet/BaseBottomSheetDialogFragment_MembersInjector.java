/*
 * Dagger members injector for generic bottom-sheet dialog fragments. It holds a presenter provider
 * and a view provider and writes one fresh value from each into the fragment's presenter and
 * mvpView fields. The type bound requires the view to be an IView of this presenter type or one of
 * its supertypes.
 */
package ru.dramerex.android.core.android.bottomsheet;

import dagger.MembersInjector;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.mvp.presenter.IPresenter;
import ru.dramerex.android.core.android.mvp.view.IView;

public final class BaseBottomSheetDialogFragment_MembersInjector<VIEW extends IView<? super PRESENTER>, PRESENTER extends IPresenter> implements MembersInjector<BaseBottomSheetDialogFragment<VIEW, PRESENTER>> {
  private final Provider<PRESENTER> presenterProvider;

  private final Provider<VIEW> mvpViewProvider;

  @Override
  public void injectMembers(BaseBottomSheetDialogFragment<VIEW, PRESENTER> instance) {
    // The presenter is always written before the view. Both values come from a new provider call
    // on every injection.
    injectPresenter(instance, presenterProvider.get());
    injectMvpView(instance, mvpViewProvider.get());
  }

  public BaseBottomSheetDialogFragment_MembersInjector(Provider<PRESENTER> presenterProvider,
                                                       Provider<VIEW> mvpViewProvider) {
        this.presenterProvider = presenterProvider;
        this.mvpViewProvider = mvpViewProvider;
  }

  /**
   * Only stores the providers; neither is asked for a value until injectMembers runs.
   */
  public static <VIEW extends IView<? super PRESENTER>, PRESENTER extends IPresenter> MembersInjector<BaseBottomSheetDialogFragment<VIEW, PRESENTER>> create(
      Provider<PRESENTER> presenterProvider, Provider<VIEW> mvpViewProvider) {
    return new BaseBottomSheetDialogFragment_MembersInjector<>(presenterProvider, mvpViewProvider);
  }

  public static <VIEW extends IView<? super PRESENTER>, PRESENTER extends IPresenter> void injectPresenter(BaseBottomSheetDialogFragment<VIEW, PRESENTER> instance,
                                     PRESENTER presenter) {
    // Plain field writes, so presenter and mvpView must stay non-private and visible to this
    // package.
    instance.presenter = presenter;
  }

  public static <VIEW extends IView<? super PRESENTER>, PRESENTER extends IPresenter> void injectMvpView(BaseBottomSheetDialogFragment<VIEW, PRESENTER> instance,
                                   VIEW mvpView) {
    instance.mvpView = mvpView;
  }
}
