package ru.dramerex.android.core.android.application

/**
 * Tracks whether this process has already shown any UI.
 */
object AppProcessState {

    private var hasShownUi = false

    /** Marks that the process has shown UI. */
    fun markUiShown() {
        hasShownUi = true
    }

    /**
     * True if this process has never shown UI.
     */
    val isColdStart: Boolean
        get() = !hasShownUi
}
