package ru.dramerex.android.core.android.mvp.activity

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** Обертка контекста [FragmentActivity] при использовании MVP паттерна */
interface ContextWrapper {
  /**
   * Контекст текущей [FragmentActivity]
   *
   * @return _: [FragmentActivity]_
   */
  val activity: FragmentActivity

  /**
   * Контекст текущего fragment
   *
   * @return _: [Fragment]?_
   */
  val fragment: Fragment?
}
