package ru.dramerex.android.testing

/** Steps the loyalty and venue screens' tests share. */
object MvpLoyaltySteps {

    /** Signs a new user in and joins the loyalty club as the sign-up screen does (POST loyalty/register/). */
    fun signInParticipant(phone: String = AppDriver.freshPhone()): String {
        AppDriver.api("POST", "loyalty/register/", AppDriver.signIn(phone),
            """{"first_name":"Иван","last_name":"Петров","sex":"1","email":"ivan@example.com","birth_date":"1991-02-03"}""")
        return phone
    }

    /** A new participant's referral code, made as the invite screen makes it (POST referral/code/). */
    fun referralCodeOf(phone: String): String {
        signInParticipant(phone)
        val answer = AppDriver.api("POST", "referral/code/", AppDriver.signIn(phone), "{}")
        return Regex("\"code\"\\s*:\\s*\"([A-Z0-9]+)\"").find(answer)!!.groupValues[1]
    }
}
