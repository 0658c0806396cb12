package ru.dramerex.android.testing

import java.net.HttpURLConnection
import java.net.URL

/** Steps the loyalty and venue screens' tests share. */
object MvpLoyaltySteps {

    /** A phone number no other test of this run signs in with. */
    fun freshPhone(): String = "+7999" + (System.nanoTime() % 10_000_000).toString().padStart(7, '0')

    /** Signs a new user in and joins the loyalty club as the sign-up screen does (POST loyalty/register/). */
    fun signInParticipant(phone: String = freshPhone()): String {
        post(AppDriver.signIn(phone), "/api/v5/loyalty/register/",
            """{"first_name":"Иван","last_name":"Петров","sex":"1","email":"ivan@example.com","birth_date":"1991-02-03"}""")
        return phone
    }

    /** A new participant's referral code, made as the invite screen makes it (POST referral/code/). */
    fun referralCodeOf(phone: String): String {
        signInParticipant(phone)
        val answer = post(AppDriver.signIn(phone), "/api/v5/referral/code/", "{}")
        return Regex("\"code\"\\s*:\\s*\"([A-Z0-9]+)\"").find(answer)!!.groupValues[1]
    }

    private fun post(token: String, path: String, body: String): String {
        val connection = URL(AppDriver.backend.baseUrl() + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Authorization", "Token $token")
        connection.outputStream.use { it.write(body.toByteArray()) }
        check(connection.responseCode == 201) { "$path answered ${connection.responseCode}" }
        return connection.inputStream.use { it.readBytes().decodeToString() }
    }
}
