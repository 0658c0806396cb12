/*
 * Maps a throwable to user-facing text by testing cases in order, where the first match wins.
 */
package ru.dramerex.android.core.errorhandler

import javax.inject.Inject

import retrofit2.HttpException

import ru.dramerex.android.R
import ru.dramerex.android.core.android.build.BuildWrapper
import ru.dramerex.android.core.framework.ResourcesWrapper
import ru.dramerex.android.core.throwable.DramerexException
import ru.dramerex.android.v2.feature.error.connection.isConnectivityOrServerIssue

class DefaultErrorMessageBuilder @Inject constructor(
    private val resourcesWrapper: ResourcesWrapper,
    private val buildWrapper: BuildWrapper
) : ErrorMessageBuilder {

    override fun buildMessage(throwable: Throwable): String {
        return when {
            // App exceptions carry their own text; a null message gives an empty string.
            throwable is DramerexException -> throwable.message ?: ""

            // HTTP 500 is tested before the connectivity check, so it keeps this text whatever
            // that check would return.
            throwable is HttpException && throwable.code() == 500 -> {
                resourcesWrapper.getString(R.string.error_message_http_error)
            }

            throwable.isConnectivityOrServerIssue() -> {
                resourcesWrapper.getString(R.string.error_message_network_issue)
            }

            // A 429 response reaches this case only when isConnectivityOrServerIssue returned
            // false for it.
            throwable is HttpException && throwable.code() == 429 -> {
                resourcesWrapper.getString(R.string.error_message_authorization_error)
            }

            // In staging builds any error not matched above shows its full stack trace.
            buildWrapper.isStagingBuild -> throwable.stackTraceToString()

            else -> {
                resourcesWrapper.getString(R.string.default_error_message_builder_default_message)
            }
        }
    }
}
