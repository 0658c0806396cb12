/*
 * Names the scenario sent as used_scenario in a template request.
 */
package ru.dramerex.android.service.dto.template

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

enum class OrderTemplateUsedScenario(val serialized: String) {
    @Expose @SerializedName("replace") Replace("replace"),
    @Expose @SerializedName("merge") Merge("merge"),
}
