/*
 * Connects the dish-comment layout to CartDishCommentPresenter: after binding, the cancel, save
 * and clear controls forward their clicks to the presenter, and the presenter drives the view back
 * through setText and setMode. The text is read only when save is clicked, so the presenter
 * receives whatever the field holds at that moment.
 */
package ru.dramerex.android.feature.cart.comment.view

import android.content.res.ColorStateList
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.core.content.ContextCompat

import javax.inject.Inject

import ru.dramerex.android.R
import ru.dramerex.android.core.android.mvp.view.BaseView
import ru.dramerex.android.feature.cart.comment.presenter.CartDishCommentPresenter
import ru.dramerex.android.service.dto.DramerexMode

class CartDishCommentView @Inject constructor() :
    BaseView<CartDishCommentPresenter>() {
    private val editText: EditText by bind(R.id.dish_comment_text)
    private val cancelButton: Button by bind(R.id.dish_comment_cancel_button)
    private val saveButton: Button by bind(R.id.dish_comment_save_button)
    private val clearButton: TextView by bind(R.id.dish_comment_clear_button)

    /**
     * Runs the base binding before attaching the listeners, and each listener captures the
     * presenter passed in here.
     */
    override fun onViewBinded(rootView: View, presenter: CartDishCommentPresenter) {
        super.onViewBinded(rootView, presenter)
        cancelButton.setOnClickListener { presenter.dismissDialog() }
        saveButton.setOnClickListener { presenter.saveComment(editText.text.toString()) }
        clearButton.setOnClickListener { presenter.onClearButtonClicked() }
    }

    /**
     * Replaces the field's content, focuses it and moves the cursor to the end. For example, "no
     * onion" leaves the cursor at index 8, so anything typed is appended.
     */
    fun setText(text: String) {
        editText.setText(text)
        editText.requestFocus()
        editText.setSelection(editText.length())
    }

    /**
     * Only BezTarelok changes anything: it swaps the backgrounds of the field and the save button
     * and tints the cancel text with bez_tarelok_primary. Every other mode returns without
     * touching the views, so it does not undo styling applied by an earlier BezTarelok call.
     */
    fun setMode(mode: DramerexMode) {
        when (mode) {
            DramerexMode.BezTarelok -> {
                editText.background = ContextCompat.getDrawable(context, R.drawable.bez_tarelok_edit_text_bg)
                saveButton.background = ContextCompat.getDrawable(context, R.drawable.bez_tarelok_main_button_background)
                cancelButton.setTextColor(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            context,
                            R.color.bez_tarelok_primary
                        )
                    )
                )
            }

            else -> Unit
        }
    }
}
