/*
 * The user's special date as the profile JSON carries it under "special_date"; no field of it is
 * read in the app.
 */
package ru.dramerex.android.service.dto

import java.io.Serializable

class SpecialDate : Serializable
