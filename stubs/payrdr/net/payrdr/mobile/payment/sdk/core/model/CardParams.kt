// Stand-in for the payrdr SDK core's card parameters (not served): the card fields and the PEM public key to seal them with.
package net.payrdr.mobile.payment.sdk.core.model

class CardParams(
    val orderUUID: String,
    val pan: String,
    val cvc: String,
    val expiryMMYY: String,
    val cardHolderName: String,
    val publicKey: String,
)
