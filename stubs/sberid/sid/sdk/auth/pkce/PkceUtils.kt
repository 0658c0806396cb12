// Stand-in for the Sber ID SDK's PKCE helpers (not served): a real RFC 7636 verifier and S256 challenge.
package sid.sdk.auth.pkce

import android.util.Base64
import java.security.MessageDigest
import java.security.SecureRandom

object PkceUtils {

    private const val VERIFIER_BYTES = 64
    private const val FLAGS = Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP

    /** 64 random bytes, Base64 URL-safe without padding: 86 characters of [A-Za-z0-9_-]. */
    @JvmStatic
    fun generateRandomCodeVerifier(random: SecureRandom): String {
        val bytes = ByteArray(VERIFIER_BYTES).also(random::nextBytes)
        return Base64.encodeToString(bytes, FLAGS)
    }

    /** BASE64URL(SHA-256(ASCII(verifier))). */
    @JvmStatic
    fun deriveCodeVerifierChallenge(codeVerifier: String): String {
        val hash = MessageDigest.getInstance("SHA-256").digest(codeVerifier.toByteArray(Charsets.US_ASCII))
        return Base64.encodeToString(hash, FLAGS)
    }

    @JvmStatic
    fun getCodeChallengeMethod(): String = "S256"
}
