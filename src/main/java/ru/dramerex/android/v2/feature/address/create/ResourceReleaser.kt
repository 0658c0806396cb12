/*
 * Releases a resource by checking its runtime type and calling the matching close, shutdown,
 * recycle or release method; any other type throws IllegalArgumentException. Executors are shut
 * down and then waited on until they terminate.
 */
package ru.dramerex.android.v2.feature.address.create

import android.content.res.TypedArray
import android.media.MediaDrm
import android.media.MediaMetadataRetriever

import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit

internal object ResourceReleaser {
 fun closeResource(resources: Any) {
  when (resources) {
   is AutoCloseable -> resources.close()
   is ExecutorService -> shutdownExecutor(resources)
   is TypedArray -> resources.recycle()
   is MediaMetadataRetriever -> resources.release()
   is MediaDrm -> resources.release()
   else -> throw IllegalArgumentException()
  }
 }

 private fun shutdownExecutor(executor: ExecutorService) {
  // The shared common pool is never shut down, so it is left running.
  if (executor === ForkJoinPool.commonPool()) return
  var terminated = executor.isTerminated
  if (!terminated) {
   executor.shutdown()
   var interrupted = false
   while (!terminated) {
    terminated = try {
     executor.awaitTermination(1L, TimeUnit.DAYS)
    } catch (_: InterruptedException) {
     if (!interrupted) {
      // The first interrupt escalates to shutdownNow once; the loop still keeps waiting for
      // termination.
      executor.shutdownNow()
      interrupted = true
     }
     false
    }
   }

   if (interrupted) {
    // Restores the interrupt status that the catch swallowed, so callers still see it.
    Thread.currentThread().interrupt()
   }
  }
 }
}
