/*
 * One menu entry as the AppSearch index would store it: the document's namespace and id, its score
 * and the searchable text. $$__AppSearch__CfmMenuIndexItem maps it to and from a GenericDocument.
 */
package ru.dramerex.android.core.appsearch

data class CfmMenuIndexItem(
    val namespace: String,
    val id: String,
    val score: Int,
    val text: String?,
)
