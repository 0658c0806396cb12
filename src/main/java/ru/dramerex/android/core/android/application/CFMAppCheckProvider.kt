/*
 * Obtains App Check tokens by sending a debug secret to the Firebase debug-token exchange. The
 * secret is wrapped in an already-completed task at construction. Each getToken call chains two
 * continuations on that task. The first posts the exchange request through NetworkClient with
 * RetryManager on the background executor. The second turns the response into a
 * DefaultAppCheckToken or passes the failure on. The second constructor lets callers inject the
 * secret and every collaborator.
 */
package ru.dramerex.android.core.android.application

import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.google.firebase.appcheck.AppCheckProvider
import com.google.firebase.appcheck.AppCheckToken
import com.google.firebase.appcheck.debug.internal.ExchangeDebugTokenRequest
import com.google.firebase.appcheck.internal.AppCheckTokenResponse
import com.google.firebase.appcheck.internal.DefaultAppCheckToken
import com.google.firebase.appcheck.internal.NetworkClient
import com.google.firebase.appcheck.internal.RetryManager

import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import ru.dramerex.app.Secrets

/** Exchanges a locally stored debug secret for a debug token. */
class CFMAppCheckProvider : AppCheckProvider {

    private val networkClient: NetworkClient
    private val backgroundExecutor: ExecutorService
    private val retryManager: RetryManager
    private val debugSecretTask: Task<String>

    /**
     * Builds its own network client, cached thread pool and retry manager, and takes the secret
     * from Secrets keyed by the package name of DramerexApplication.self.
     */
    constructor(firebaseApp: FirebaseApp) {
        Preconditions.checkNotNull<FirebaseApp>(firebaseApp)
        this.networkClient = NetworkClient(firebaseApp)
        this.backgroundExecutor = Executors.newCachedThreadPool()
        this.retryManager = RetryManager()
        debugSecretTask = Tasks.forResult<String>(Secrets().getPLS(DramerexApplication.self.packageName))
    }

    /**
     * Takes the secret and all collaborators from the caller, skipping both the FirebaseApp null
     * check and the Secrets lookup.
     */
    constructor(
        debugSecret: String,
        networkClient: NetworkClient,
        backgroundExecutor: ExecutorService,
        retryManager: RetryManager
    ) {
        this.networkClient = networkClient
        this.backgroundExecutor = backgroundExecutor
        this.retryManager = retryManager
        this.debugSecretTask = Tasks.forResult<String>(debugSecret)
    }

    override fun getToken(): Task<AppCheckToken> {
        val token: Task<AppCheckToken> =
            debugSecretTask
                .continueWithTask(
                    Continuation<String, Task<AppCheckTokenResponse>> { task ->
                        val request = ExchangeDebugTokenRequest(task.getResult()!!)
                        // The network call blocks, so it runs on backgroundExecutor and not on the
                        // thread that completes the secret task. The request body is the request's
                        // JSON encoded as UTF-8 bytes.
                        Tasks.call(
                            backgroundExecutor,
                            Callable {
                                // attestation token type 2 marks a debug token exchange
                                networkClient.exchangeAttestationForAppCheckToken(
                                    request.toJsonString().toByteArray(charset(UTF_8)),
                                    2,
                                    retryManager
                                )
                            })
                    })
                .continueWithTask(
                    Continuation<AppCheckTokenResponse, Task<AppCheckToken>> { task ->
                        if (task.isSuccessful()) {
                            // Reached only when the exchange succeeded, so the response is
                            // converted directly into a token.
                            return@Continuation Tasks.forResult<AppCheckToken>(
                                DefaultAppCheckToken.constructFromAppCheckTokenResponse(
                                    (task.getResult() as AppCheckTokenResponse?)!!
                                )
                            )
                        } else {
                            // Forwards the exchange error so that the task getToken returns fails
                            // with that same exception.
                            return@Continuation Tasks.forException<AppCheckToken>(task.getException()!!)
                        }
                    })

        return token
    }

    companion object {
        private const val UTF_8 = "UTF-8"
        private val TAG: String = CFMAppCheckProvider::class.java.getName()
    }
}
