// Stand-in for the Sber ID SDK (not served; sign-in is a service): builds the login URI, opens it with ACTION_VIEW, reads the result from the callback intent.
package sid.sdk.init

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.widget.Toast
import sid.sdk.auth.model.SIDResultModel

object SID {

    object Login {

        private const val TAG = "SID"
        private const val AUTHORIZE_URL = "https://online.sberbank.ru/CSAFront/oidc/authorize.do"

        /** The state of the latest login URI: the callback must bring it back. */
        @Volatile
        private var pendingState: String? = null

        /** The authorize URI with the given OIDC/PKCE parameters; null or empty optional ones are left out. */
        fun createLoginUri(
            scope: String,
            nonce: String,
            state: String,
            redirectUri: String,
            redirectInBrowserDeeplink: String? = null,
            codeChallenge: String? = null,
            codeChallengeMethod: String? = null,
            loginHint: String? = null,
        ): Uri {
            val builder = Uri.parse(AUTHORIZE_URL).buildUpon()
                .appendQueryParameter("response_type", "code")
                .appendQueryParameter("scope", scope)
                .appendQueryParameter("nonce", nonce)
                .appendQueryParameter("state", state)
                .appendQueryParameter("redirect_uri", redirectUri)
            listOf(
                "app_redirect_uri" to redirectInBrowserDeeplink,
                "code_challenge" to codeChallenge,
                "code_challenge_method" to codeChallengeMethod,
                "login_hint" to loginHint,
            ).forEach { (name, value) -> if (!value.isNullOrEmpty()) builder.appendQueryParameter(name, value) }
            pendingState = state
            return builder.build()
        }

        /** Opens the login URI (the bank's app, if one takes it, else a browser). */
        fun loginWithID(activity: Activity, uri: Uri) {
            open(activity, Intent(Intent.ACTION_VIEW, uri))
        }

        /** Opens the login URI in a browser; from a non-activity context in a new task. */
        fun loginWithIDToCustomTab(context: Context, uri: Uri) {
            val intent = Intent(Intent.ACTION_VIEW, uri).addCategory(Intent.CATEGORY_BROWSABLE)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            open(context, intent)
        }

        /**
         * Reads the redirect's query: success needs a code, no error and the state of the latest
         * login URI.
         */
        fun getIDAuthResult(intent: Intent): SIDResultModel {
            val data = intent.data
            val code = data?.getQueryParameter("code")
            val error = data?.getQueryParameter("error")
            val state = data?.getQueryParameter("state")
            val stateMatches = state != null && state == pendingState
            val success = code != null && error == null && stateMatches
            if (!success) Log.w(TAG, "login failed: error=$error stateMatches=$stateMatches hasCode=${code != null}")
            if (stateMatches) pendingState = null
            return SIDResultModel(isSuccess = success, authCode = if (success) code else null)
        }

        private fun open(context: Context, intent: Intent) {
            try {
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(context, "Нет приложения для входа по Сбер ID", Toast.LENGTH_LONG).show()
            }
        }
    }
}
