package ru.dramerex.android.feature.dashboard.deeplink

/**
 * Процессор для спецменю, возможны 3 опции:
 * - Просто накинуть спецменю (при переходе по этому диплинку сразу раскроется спец-меню).
 * - Раскрыть конкретную секцию спец-меню, если передан идентификатор [section].
 * - Раскрыть конкретное блюдо, перенаправив на секцию [section] (или главную, если пришло мертвое значение), если передан [dish].
 */
internal class SpecialMenuSectionProcessor(
    val section: Int?,
    val dish: String?,
) : DeeplinkProcessor()
