/*
 * Pairs a theme name with the background color shown while the map loads, and offers predefined
 * "day" and "night" instances.
 */
package ru.alneria.sdk.map

import ru.alneria.sdk.Color

public data class MapTheme(
    public val name: String,
    public val loadingBackground: Color
) {
    public companion object {
        @JvmStatic
        public val defaultTheme: MapTheme = MapTheme("day", Color(245, 242, 224))

        @JvmStatic
        public val defaultDarkTheme: MapTheme = MapTheme("night", Color(28, 34, 43))
    }
}
