/*
 * Captures a throwable's simple name, canonical class name and message as plain strings.
 */
package ru.dramerex.android.v2.core.state

data class SystemExceptionInfo(
    val name: String,
    val clazz: String,
    val message: String,
) {
    companion object {
        fun parse(throwable: Throwable): SystemExceptionInfo? {
            val clazz = throwable.javaClass.canonicalName
            // Local and anonymous classes have no canonical name, so parse returns null for them.
            if (clazz != null) {
                return SystemExceptionInfo(
                    name = throwable.javaClass.simpleName,
                    clazz = clazz,
                    message = throwable.message ?: "",
                )
            }
            return null
        }
    }
}
