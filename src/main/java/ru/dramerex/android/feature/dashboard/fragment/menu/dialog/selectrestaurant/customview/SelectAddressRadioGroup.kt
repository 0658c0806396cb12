/*
 * Builds a radio group from a list of id/text entities, one inflated row per entity, and reports
 * the checked entity id to a listener. Each row's button uses the entity id as its view id and
 * routes its own check through the group's check, so the group unchecks the previous row and
 * notifies the listener. The button tint follows the given mode.
 */
package ru.dramerex.android.feature.dashboard.fragment.menu.dialog.selectrestaurant.customview

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.core.content.ContextCompat

import ru.dramerex.android.R
import ru.dramerex.android.service.dto.DramerexMode

class SelectAddressRadioGroup @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet? = null
) : RadioGroup(context, attributeSet) {

    /**
     * Populates radio buttons with specified entities
     */
    fun populate(
            entities: List<SelectAddressRadioGroupEntity>,
            listener: SelectAddressRadioGroupListener,
            mode: DramerexMode
    ) {
        // Clearing first lets populate be called again without stacking duplicate rows.
        removeAllViews()
        setOnCheckedChangeListener { _, i -> listener.onItemSelected(i) }
        entities.forEach { addEntity(it, listener, mode) }
    }

    private fun addEntity(
            entity: SelectAddressRadioGroupEntity,
            listener: SelectAddressRadioGroupListener,
            mode: DramerexMode
    ) {
        val view = LayoutInflater.from(context)
                .inflate(R.layout.item_select_address_radio_group, this, false)
        val radioButton = view.findViewById<RadioButton>(R.id.item_select_address_radio_group_radio_button)!!
        val textView = view.findViewById<TextView>(R.id.item_select_address_radio_group_text_view)!!
        // Entity ids become view ids, so they must be distinct and must not be View.NO_ID (-1),
        // which check treats as clearing the selection.
        radioButton.id = entity.id
        // Example: with 5 checked, tapping 7 calls check(7), which unchecks 5 and passes 7 to the
        // listener.
        radioButton.setOnCheckedChangeListener { _, isChecked -> if (isChecked) check(entity.id) }
        textView.text = entity.text

        when (mode) {
            DramerexMode.BezTarelok ->
                radioButton.buttonTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.bez_tarelok_primary))
            else -> radioButton.buttonTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.second))
        }

        addView(view)
    }
}
