/*
 * Describes one level by an id that may be null, a name, and the ids of its linked levels.
 */
package ru.alneria.sdk

data class LevelInfo(
    /**
     * Идентификатор уровня
     */
    val id: LevelId?,
    /**
     * Имя уровня
     */
    val name: String,
    /**
     * Идентификаторы связанных уровней
     */
    val linkedLevelIds: List<LevelId>
) {
    companion object
}
