/*
 * Gives the lazy gallery list one shared content type for every media item, image or video.
 */
package ru.dramerex.android.v2.feature.dish.gallery

import ru.dramerex.android.v2.feature.dish.details.pager.DishMedia

// Content type of a gallery item in the lazy list; always null.
internal class DishGalleryItemContentType(
    private val items: List<DishMedia>
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        // An index outside the list throws here before null is returned.
        items[index]
        return null
    }
}
