/*
 * A singleton function whose Nothing? return type allows only null.
 */
package ru.dramerex.android.v2.feature.dashboard.menu.stories

// Default content type for carousel items: none for every item.
object StoriesCarouselDefaultKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
