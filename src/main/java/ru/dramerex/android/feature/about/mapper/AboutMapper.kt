/*
 * Turns every AboutClickableItem constant into a ClickableItemModel for the about list, in enum
 * declaration order. The constant's ordinal becomes the item id, which the presenter maps back to
 * the constant when a row is clicked.
 */
package ru.dramerex.android.feature.about.mapper

import javax.inject.Inject
import ru.dramerex.android.core.android.recyclerview.BaseItemModel
import ru.dramerex.android.core.framework.ResourcesWrapper
import ru.dramerex.android.feature.about.activity.AboutClickableItem
import ru.dramerex.android.feature.profile.redesign.recycler.clickable.ClickableItemModel

class AboutMapper @Inject constructor(
    private val resourcesWrapper: ResourcesWrapper
) {

    fun provideModel(): List<BaseItemModel> {
        return AboutClickableItem.values().map { getModel(it) }
    }

    /**
     * The label comes from the item's string resource.
     */
    private fun getModel(item: AboutClickableItem): BaseItemModel {
        return ClickableItemModel(
            resourcesWrapper.getString(item.textId),
            item.ordinal
        )
    }
}
