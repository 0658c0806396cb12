/*
 * Holds a card's number, expiry date, CVC and owner name as plain strings.
 */
package ru.dramerex.android.feature.card.create.dialog

data class PaymentCard(val cardNumber: String, val expirationDate: String, val cvc: String, val ownerName: String) {

}
