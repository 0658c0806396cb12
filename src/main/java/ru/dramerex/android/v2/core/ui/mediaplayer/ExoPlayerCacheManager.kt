/*
 * One disk cache for every video player of the app, kept in the app's cache folder and trimmed to
 * the least recently used entries beyond its size.
 */
package ru.dramerex.android.v2.core.ui.mediaplayer

import android.content.Context
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import java.io.File

@OptIn(UnstableApi::class)
object ExoPlayerCacheManager {

    private const val CACHE_DIR = "exoplayer"
    private const val CACHE_SIZE_BYTES = 100L * 1024 * 1024

    private var simpleCache: SimpleCache? = null

    /** A SimpleCache allows one instance per folder, so the first call makes it and the rest share it. */
    @Synchronized
    fun getSimpleCache(context: Context): SimpleCache =
        simpleCache ?: SimpleCache(
            File(context.applicationContext.cacheDir, CACHE_DIR),
            LeastRecentlyUsedCacheEvictor(CACHE_SIZE_BYTES),
            StandaloneDatabaseProvider(context.applicationContext),
        ).also { simpleCache = it }
}
