/*
 * Declares the support-chat calls. Threads are listed page by page and fetched by id, messages are
 * created, and a thread is marked as read. Files are uploaded as a raw body, and overall stats are
 * read.
 */
package ru.dramerex.android.v2.service

import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import ru.dramerex.android.service.dto.chat.ChatMessage
import ru.dramerex.android.service.dto.chat.ChatThread
import ru.dramerex.android.v2.feature.chat.service.ChatCreateMessageRequest
import ru.dramerex.android.v2.feature.chat.service.ChatFileUploadResponse
import ru.dramerex.android.v2.feature.chat.service.ChatMarkThreadAsReadRequest
import ru.dramerex.android.v2.feature.chat.service.ChatPaginationResponse
import ru.dramerex.android.v2.feature.chat.service.ChatStatsResponse

private const val versionCode = "v5"

interface ChatService {

    /**
     * Both page and page_size are non-null Ints, so they are always sent.
     */
    @GET("/api/$versionCode/chat/")
    suspend fun getChat(@Query("page") page: Int, @Query("page_size") pageSize: Int): ChatPaginationResponse

    @GET("/api/$versionCode/chat/thread/{id}")
    suspend fun getChatThread(@Path("id") id: Long): ChatThread

    @POST("/api/$versionCode/chat/message/")
    suspend fun createMessage(@Body request: ChatCreateMessageRequest): ChatMessage

    /**
     * Returns Unit; a non-2xx reply throws, because there is nothing to inspect.
     */
    @POST("/api/$versionCode/chat/mark/as/read/")
    suspend fun markThreadAsRead(@Body request: ChatMarkThreadAsReadRequest)

    /**
     * fileName and fileType are path-encoded into the URL. The RequestBody is sent unchanged with
     * its own content type, so the caller must build it with the correct media type.
     */
    @PUT("/api/$versionCode/chat/file/{filename}/{filetype}/")
    suspend fun uploadDocument(
        @Path("filename") fileName: String,
        @Path("filetype") fileType: String,
        @Body body: RequestBody,
    ): ChatFileUploadResponse

    @GET("/api/$versionCode/chat/stats/")
    suspend fun getStat(): ChatStatsResponse
}
