package ru.dramerex.android.core.android.mvp.activity

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Обертка контекста [FragmentActivity] и [Fragment] при использовании MVP паттерна
 *
 * @property activity _:[FragmentActivity]_
 * @property fragment _:[Fragment]?_
 */
class ContextWrapperImpl(override val activity: FragmentActivity, override val fragment: Fragment?) :
  ContextWrapper
