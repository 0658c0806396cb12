/*
 * Floor counts in which groundCount defaults to zero and the other two may be null.
 */
package ru.alneria.sdk.directory

data class FloorsInfo(
    val groundCount: Short = 0,
    val groundMinCount: Short?,
    val undergroundCount: Short?
)
{
    companion object
}
