// Stand-in for the Sber ID SDK's login result (not served): whether the login gave an auth code, and the code.
package sid.sdk.auth.model

class SIDResultModel(val isSuccess: Boolean?, val authCode: String?) {
    override fun toString(): String = "SIDResultModel(isSuccess=$isSuccess, authCode=${if (authCode == null) null else "…"})"
}
