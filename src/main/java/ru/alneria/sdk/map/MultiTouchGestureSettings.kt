/*
 * Exposes a native object's multi-touch recognition settings as a property; because
 * MultiTouchRecognizeSettings is immutable, changing the threshold means assigning a modified copy
 * back.
 */
package ru.alneria.sdk.map

import ru.alneria.sdk.NativeObject

public class MultiTouchGestureSettings(nativePtr: Long) : NativeObject(nativePtr) {
    public companion object {}

    public var recognizeSettings: MultiTouchRecognizeSettings
        get() = _recognizeSettings()
        set(value) = _setRecognizeSettings(value)

    private external fun _recognizeSettings(): MultiTouchRecognizeSettings

    private external fun _setRecognizeSettings(settings: MultiTouchRecognizeSettings)
}
