/*
 * Declares search suggestions and plain-text completions for a query string, optionally scoped by
 * restaurant.
 */
package ru.dramerex.android.v2.service

import retrofit2.http.GET
import retrofit2.http.Query

import ru.dramerex.android.feature.search.service.SearchResponse

private const val versionCode = "v5"

interface SearchService {

    /**
     * Retrofit omits a null Query value, so with no restaurant only q is sent.
     */
    @GET("/api/$versionCode/search/suggest/")
    suspend fun getSearchSuggest(
        @Query("q")
        search: String,
        @Query("restaurant")
        restaurant: Int?
    ): SearchResponse


    @GET("/api/$versionCode/search/suggest/completion/")
    suspend fun getSearchSuggestCompletion(
        @Query("q")
        search: String,
        @Query("restaurant")
        restaurant: Int?
    ): List<String>

}
