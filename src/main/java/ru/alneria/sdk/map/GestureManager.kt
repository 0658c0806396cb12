/*
 * Controls which transform gestures the user may perform and exposes per-gesture settings,
 * forwarding every operation to native code through the pointer held by NativeObject. Single
 * gestures are toggled with the enable and disable calls, while enabledGestures reads or replaces
 * the whole set through private native accessors. The settings properties keep no Kotlin-side
 * state and call native code on each access.
 */
package ru.alneria.sdk.map

import java.util.EnumSet

import ru.alneria.sdk.NativeObject

/**
 * Класс, задающий и позволяющий управлять допустимыми для использования пользователем жестами.
 */
@JniGen
class GestureManager(nativePtr: Long): NativeObject(nativePtr) {
    external fun enableGesture(gesture: TransformGesture)

    external fun disableGesture(gesture: TransformGesture)

    external fun gestureEnabled(gesture: TransformGesture): Boolean

    /**
     * Assigning replaces the enabled set in one native call; each read queries native code anew,
     * so two reads can differ after enableGesture or disableGesture.
     */
    var enabledGestures: EnumSet<TransformGesture>
        get() = _enabledGestures()
        set(flags) { _setEnabledGestures(flags) }

    /**
     * Устанавливает взаимоисключающие друг друга жесты.
     *
     * @param rules список взаимоисключающих жестов. Каждый элемент списка задает группу взаимоисключающих жестов, то есть, если первый жест превысил порог, остальные жесты будут отклонены.
     */
    external fun setMutuallyExclusiveGestures(rules: List<EnumSet<TransformGesture>>)

    /**
     * Параметры жеста масштабирования;
     */
    val scalingSettings: ScalingGestureSettings
        get() = _scalingSettings()

    /**
     * Параметры жеста вращения;
     */
    val rotationSettings: RotationGestureSettings
        get() = _rotationSettings()

    /**
     * Параметры жеста многоосевого перемещения камеры;
     */
    val multitouchShiftSettings: MultiTouchGestureSettings
        get() = _multitouchShiftSettings()

    /**
     * Параметры жеста наклона;
     */
    val tiltSettings: TiltGestureSettings
        get() = _tiltSettings()

    private external fun _enabledGestures(): EnumSet<TransformGesture>
    private external fun _setEnabledGestures(flags: EnumSet<TransformGesture>)
    private external fun _scalingSettings(): ScalingGestureSettings
    private external fun _rotationSettings(): RotationGestureSettings
    private external fun _multitouchShiftSettings(): MultiTouchGestureSettings
    private external fun _tiltSettings(): TiltGestureSettings

    companion object;
}
