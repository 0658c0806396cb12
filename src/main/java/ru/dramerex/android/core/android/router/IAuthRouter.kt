/*
 * A contract for opening sign-in with an optional follow-up action, which defaults to doing
 * nothing.
 */
package ru.dramerex.android.core.android.router

interface IAuthRouter {
	fun showSignInScreen(afterAuthAction: () -> Unit = {})
}
