/*
 * Immutable holder of a branch count, which is zero when not supplied.
 */
package ru.alneria.sdk.directory

data class BranchesInfo(
    val count: Short = 0
)
{
    companion object
}
