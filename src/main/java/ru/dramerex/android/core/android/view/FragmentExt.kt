/*
 * Fragment helpers for reading serializable arguments and for adding or dismissing fragments by
 * tag.
 */
package ru.dramerex.android.core.android.view

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import java.io.Serializable

inline fun <reified T : Serializable> Fragment.getSerializable(key: String): T? {
    return arguments?.getSerializable(key) as T?
}

fun Fragment.show(fragmentManager: FragmentManager) {
    // A null activity makes this comparison false, so a detached fragment still proceeds.
    if (activity?.isTerminating() == true) {
        return
    }

    // The tag is the runtime class name, so a second instance of the same class is never added
    // while one is present.
    if (fragmentManager.findFragmentByTag(javaClass.name) == null) {
        fragmentManager.beginTransaction()
            .add(this, javaClass.name)
            .commitAllowingStateLoss()
    }
}

fun FragmentActivity.dismissDialog(tag: String) {
    val dialogFragment = supportFragmentManager.findFragmentByTag(tag) as? DialogFragment
    dialogFragment?.dismiss()
}
