// Stand-in for the payrdr SDK core's result (not served): the sealed card token, null when the card or key is unusable.
package net.payrdr.mobile.payment.sdk.core.model

class TokenResult(val token: String?)
