/*
 * Renders a RadioGroupItemModel as a RadioGroup with one inflated row per entity. The button in
 * each row takes its entity's id, so selection and callbacks use entity ids. populate rebuilds the
 * rows, attaches the listener and then sets the initial selection. setSelectedItem,
 * getSelectedItem and setMargin act on the rows populate built.
 */
package ru.dramerex.android.feature.dish.details.recyclerview.item.radiogroup

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.isVisible

import ru.dramerex.android.R
import ru.dramerex.android.core.android.view.bind
import ru.dramerex.android.service.dto.DramerexMode

class RadioGroupItem @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0,
) : FrameLayout(context, attributeSet, defStyleAttr) {

    private val radioGroup by bind<RadioGroup>(R.id.radio_group_item_radio_group)

    /**
     * Requires a non-empty entity list, because first() throws on an empty list.
     */
    fun populate(model: RadioGroupItemModel, listener: RadioGroupListener?) {
        radioGroup.removeAllViews()

        val entities = model.entities
        entities.forEach { addEntity(model, it) }
        radioGroup.check(entities.first().id)
        if (listener == null) {
            radioGroup.setOnCheckedChangeListener(null)
        } else {
            // The listener is attached before the selection calls below, so it reports that
            // initial selection whenever the selection changes.
            radioGroup.setOnCheckedChangeListener { _, checkedId ->
                listener.onItemSelected(checkedId)
            }
        }
        // Interval models skip this explicit selection.
        if (model.isInterval.not()) {
            if (model.selectedItemIndex == null || model.selectedItemIndex == -1) {
                radioGroup.check(entities.first().id)
            } else {
                // An index outside the list throws, and that error is swallowed, so the selection
                // made earlier stays. For example, index 5 with three entities is ignored.
                runCatching {
                    radioGroup.check(entities[model.selectedItemIndex].id)
                }
            }
        }
    }

    fun setSelectedItem(@IdRes id: Int) {
        radioGroup.check(id)
    }

    private fun addEntity(
        model: RadioGroupItemModel,
        entity: RadioGroupEntity,
    ) {
        val item = LayoutInflater.from(context)
            .inflate(
                R.layout.view_radio_group_default_item,
                this,
                false
            ) as LinearLayout
        val radioButton = item.findViewById<RadioButton>(R.id.view_radio_group_default_item_radio_button)!!
            .apply { isVisible = model.isActive }
        val textSubName = item.findViewById<TextView>(R.id.view_radio_group_default_item_secondary_text)!!

        // The button sits inside a LinearLayout rather than directly in the group, so its checked
        // state is forwarded to the group by id, and the group then unchecks the previous button.
        radioButton.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) radioGroup.check(entity.id)
        }
        // Tapping anywhere on the row selects it, not only the button.
        item.setOnClickListener {
            radioGroup.check(entity.id)
        }
        val text = item.findViewById<TextView>(R.id.view_radio_group_default_item_text)!!
        text.text = entity.text
        model.textAppearance?.let { text.setTextAppearance(it) }
        // Entity ids must be unique, or checks and lookups by id reach the wrong button.
        radioButton.id = entity.id
        setupModeDependentProperties(radioButton, model)

        textSubName.isVisible = entity.textSecondary.isNotBlank()
        textSubName.text = entity.textSecondary

        entity.iconLeft?.let {
            radioButton.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(context, it),
                null,
                null,
                null
            )
        }

        radioGroup.addView(item)
    }

    /**
     * With nothing checked the id is -1, so the lookup yields null.
     */
    fun getSelectedItem(): View? {
        return runCatching {
            findViewById<View>(radioGroup.checkedRadioButtonId)
        }.getOrNull()
    }

    /**
     * Assumes every child is a row inflated by addEntity. Only the top and bottom margins are set.
     */
    fun setMargin(margin: Int) {
        radioGroup.children.forEach {
            val item = it as LinearLayout
            val layoutParams = (item.layoutParams as ViewGroup.MarginLayoutParams).apply {
                setMargins(0, margin, 0, margin)
            }
            item.layoutParams = layoutParams
        }
    }

    /**
     * BezTarelok mode tints buttons with its own colour, and every other mode uses the default
     * radio colour.
     */
    private fun setupModeDependentProperties(radioButton: RadioButton, model: RadioGroupItemModel) {
        when (model.mode) {
            DramerexMode.BezTarelok -> {
                radioButton.buttonTintList = ColorStateList.valueOf(
                    resources.getColor(R.color.bez_tarelok_primary)
                )
            }
            else -> {
                radioButton.buttonTintList = ColorStateList.valueOf(
                    resources.getColor(R.color.radio_button)
                )
            }
        }
    }
}
