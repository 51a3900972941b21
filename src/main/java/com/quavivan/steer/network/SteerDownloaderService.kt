/*
 * Syncs steers into the local database and caches their text assets as files. download() runs
 * downloadSteers, which fetches the publication steer list and skips steers already answered.
 * Predict steers are saved as they are; every other steer is loaded from the database or the API,
 * and each of its asset URLs is cached through downloadToCache. Cached files collect in a
 * requiredFiles list and saved steer ids collect in localSteerIds, and both feed clearStaleAssets
 * once the loop ends. Connectivity, re-login and cancellation errors stop the whole run; any other
 * error for a steer is logged and the loop goes on.
 */
package com.quavivan.steer.network

import android.content.Context
import android.util.Log
import app.logging.AppLog
import com.quavivan.AppConfig
import com.quavivan.data.DataManager
import com.quavivan.data.local.PrefsHelper
import com.quavivan.exception.AuthFailedException
import com.quavivan.exception.ConnectionFailure
import com.quavivan.exception.ErrorUtils
import com.quavivan.steer.model.Steer
import com.quavivan.util.AppUtils
import images.ImageDownloadService
import kotlinx.coroutines.rx2.await
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

/**
 * Holds no mutable state of its own; all state for a sync run lives in locals of downloadSteers,
 * so separate runs share only the database, preferences and cache directory.
 */
class SteerDownloaderService(
    private val context: Context,
    private val dataManager: DataManager,
    private val okHttpClient: OkHttpClient,
    private val prefsHelper: PrefsHelper,
    private val imageDownloadService: ImageDownloadService
) {
    
    /**
     * Returns the cache file for url: an existing non-empty file is reused without a network call
     * or freshness check, otherwise the body is streamed to a .tmp sibling and renamed into place.
     * Every failure surfaces as IOException, which the asset loop handles per asset.
     */
    private fun downloadToCache(url: String): File {
        val cacheFile = AppConfig.getCacheFile(context, url)
            ?: throw IOException("Cache directory unavailable for $url")
        if (cacheFile.exists() && cacheFile.length() > 0) {
            return cacheFile
        }
        // A zero-length leftover is treated as a failed earlier attempt and discarded before
        // downloading again.
        if (cacheFile.exists()) {
            cacheFile.delete()
        }
        // Download into a temporary file first so a partial download never becomes the cache entry
        val tmp = File("${cacheFile.absolutePath}.tmp")
        // Throws only when the directory is missing and mkdirs also fails.
        tmp.parentFile?.let { parent ->
            if (!parent.exists() && !parent.mkdirs()) {
                throw IOException("Unable to create cache directory: $parent")
            }
        }

        val log = AppLog.instance
        if (log.isLoggable(Log.DEBUG, null)) {
            log.dispatch(Log.DEBUG, null, null, "Downloading: $url")
        }

        val request = Request.Builder().url(url).build()
        // execute() blocks the calling thread; use closes the response even when a check below
        // throws.
        okHttpClient.newCall(request).execute().use { response ->
            if (!response.isSuccessful) {
                throw IOException("HTTP ${response.code} for $url")
            }
            val body = response.body ?: throw IOException("Empty response body for $url")
            // contentLength is -1 when the server sends no length, so the truncation check only
            // applies when it is positive; for example expected 5000 and 4096 written throws,
            // while expected -1 and 4096 written passes.
            val expected = body.contentLength()
            val bytesWritten = copyStream(body.byteStream(), tmp)
            // Zero bytes is rejected even when the server declared an empty body, so an empty
            // asset can never be cached.
            if (bytesWritten == 0L) {
                tmp.delete()
                throw IOException("Downloaded 0 bytes for $url")
            }
            if (expected > 0 && bytesWritten != expected) {
                tmp.delete()
                throw IOException("Truncated download for $url ($bytesWritten/$expected)")
            }
        }
        // The cache file only appears after a complete, length-checked copy.
        if (!tmp.renameTo(cacheFile)) {
            tmp.delete()
            throw IOException("Failed to rename tmp -> cache for $url")
        }
        if (log.isLoggable(Log.DEBUG, null)) {
            log.dispatch(Log.DEBUG, null, null, "Download complete: $url -> $cacheFile (${cacheFile.length()} bytes)")
        }
        return cacheFile
    }
    
    /**
     * Any exception here is logged and swallowed, so downloadSteers still goes on to markLastSync.
     */
    private suspend fun clearStaleAssets(localSteerIds: List<Int>, requiredFiles: MutableList<File>) {
        try {
            val log = AppLog.instance
            if (log.isLoggable(android.util.Log.DEBUG, null)) log.dispatch(android.util.Log.DEBUG, null, null, "clear any local steers that are not in cloud...")
            dataManager.clearOtherSteers(localSteerIds)
            // listFiles gives null when the directory is missing or unreadable, and
            // getTextCacheDir may give null too; both cases take the warning branch and delete
            // nothing.
            AppConfig.getTextCacheDir(context)?.listFiles()?.let { cachedFiles ->
                if (log.isLoggable(android.util.Log.DEBUG, null)) log.dispatch(android.util.Log.DEBUG, null, null, "Found ${requiredFiles.size} required files")
                if (log.isLoggable(android.util.Log.DEBUG, null)) log.dispatch(android.util.Log.DEBUG, null, null, "Found ${cachedFiles.size} files in cache")
                cachedFiles.forEach { cachedFile ->
                    deleteIfStale(requiredFiles, cachedFile)
                }
            } ?: run {
                if (log.isLoggable(android.util.Log.WARN, null)) log.dispatch(android.util.Log.WARN, null, null, "No cached files found")
            }
        } catch (e: Exception) {
            val log = AppLog.instance
            if (log.isLoggable(android.util.Log.ERROR, null)) log.dispatch(android.util.Log.ERROR, null, e, "Error saving steers: ${e.message}")
        }
    }

    /**
     * Membership uses File.equals, which compares abstract pathnames, not file contents.
     */
    private fun deleteIfStale(requiredFiles: List<File>, cachedFile: File) {
        val log = AppLog.instance
        if (!requiredFiles.contains(cachedFile)) {
            if (cachedFile.delete()) {
                if (log.isLoggable(android.util.Log.VERBOSE, null)) log.dispatch(android.util.Log.VERBOSE, null, null, "Deleted stale file: $cachedFile")
            } else {
                if (log.isLoggable(android.util.Log.WARN, null)) log.dispatch(android.util.Log.WARN, null, null, "Unable to delete: $cachedFile")
            }
        } else {
            if (log.isLoggable(android.util.Log.VERBOSE, null)) log.dispatch(android.util.Log.VERBOSE, null, null, "Keeping required file: $cachedFile")
        }
    }
    
    /**
     * Per-steer errors are handled inside the loop, so only the errors rethrown there stop the run
     * before the preference updates and cleanup below.
     */
    private suspend fun downloadSteers() {
        val start = System.currentTimeMillis()
        val log = AppLog.instance
        if (log.isLoggable(android.util.Log.VERBOSE, null)) log.dispatch(android.util.Log.VERBOSE, null, null, "Starting background steer download")

        val requiredFiles = mutableListOf<File>()
        val localSteerIds = mutableListOf<Int>()
        val answeredIds: List<Int> = dataManager.getAnsweredSteerIds()
        val steers = dataManager.getPublicationSteers().await()

        if (log.isLoggable(android.util.Log.INFO, null)) log.dispatch(android.util.Log.INFO, null, null, "steers to answer:" + steers.joinToString { "${it.id}/${it.publicationId}" })

        steers.forEach { steer ->
            if (log.isLoggable(android.util.Log.VERBOSE, null)) log.dispatch(android.util.Log.VERBOSE, null, null, "Looking at steer:$steer")

            // Answered steers are not saved again and are not added to localSteerIds, so their ids
            // are not among those passed to clearOtherSteers.
            if (answeredIds.contains(steer.id)) {
                if (log.isLoggable(android.util.Log.VERBOSE, null)) log.dispatch(android.util.Log.VERBOSE, null, null, "Steer($steer) has already been answered")
            } else if (!steer.isPredictSteer) {
                try {
                    // The local database is tried first and the API, keyed by publicationId, is
                    // the fallback; a null from the API skips the steer without counting as an
                    // error.
                    var fullSteer = dataManager.getSteerById(steer.id)

                    if (fullSteer != null) {
                        if (log.isLoggable(android.util.Log.VERBOSE, null)) log.dispatch(android.util.Log.VERBOSE, null, null, "get full steer from db:" + fullSteer!!.toStringFull())
                    } else {
                        if (log.isLoggable(android.util.Log.VERBOSE, null)) log.dispatch(android.util.Log.VERBOSE, null, null, "full steer not found in db")
                        fullSteer = dataManager.getRemoteSteer(steer.publicationId)
                        if (fullSteer == null) {
                            if (log.isLoggable(android.util.Log.WARN, null)) log.dispatch(android.util.Log.WARN, null, null, "Steer(${steer.id}) with publication(${steer.publicationId}) not found in API")
                            return@forEach
                        }
                        if (log.isLoggable(android.util.Log.VERBOSE, null)) log.dispatch(android.util.Log.VERBOSE, null, null, "get full steer from api:" + fullSteer!!.toStringFull())
                    }

                    // Every asset is attempted even after one fails, unless the connection is lost.
                    // Files that did download stay in requiredFiles and are kept.
                    var hasErrors = 0
                    val assets = fullSteer.assets
                    if (log.isLoggable(android.util.Log.VERBOSE, null)) log.dispatch(android.util.Log.VERBOSE, null, null, "Download all text assets:$assets")
                    // A null asset list downloads nothing, leaves hasErrors at 0, and the steer is
                    // saved.
                    assets?.forEach { asset ->
                        try {
                            val cachedFile = downloadToCache(asset)
                            // Different steers can point at the same URL and so the same cache
                            // file; checking before adding keeps the list free of duplicates.
                            if (!requiredFiles.contains(cachedFile)) {
                                requiredFiles += cachedFile
                            }
                        } catch (e: IOException) {
                            // Connectivity errors leave the asset loop at once and reach the outer
                            // catch, which aborts the run as ConnectionFailure.
                            if (ErrorUtils.isConnectivityError(e)) throw e
                            if (log.isLoggable(android.util.Log.WARN, null)) log.dispatch(android.util.Log.WARN, null, e, "Error caching ext file")
                            hasErrors++
                        }
                    }

                    // One failed asset drops the whole steer; for example three assets with one
                    // failure deletes the steer, while the two cached files stay in requiredFiles
                    // and survive cleanup.
                    if (hasErrors > 0) {
                        if (log.isLoggable(android.util.Log.WARN, null)) log.dispatch(android.util.Log.WARN, null, null, "We had $hasErrors asset failures - deleting steer")
                        dataManager.deleteSteerFromDb(fullSteer)
                    } else {
                        if (log.isLoggable(android.util.Log.INFO, null)) log.dispatch(android.util.Log.INFO, null, null, "Finished caching steer (${AppUtils.formatDuration(start)}): $fullSteer")
                        saveSteer(fullSteer, localSteerIds)
                    }
                } catch (e: Exception) {
                    if (log.isLoggable(android.util.Log.WARN, null)) log.dispatch(android.util.Log.WARN, null, e, "Error caching steer: $steer")
                    // Checks run in order, so an error that matches more than one rule is raised
                    // as the first match; errors matching none are only logged.
                    when {
                        ErrorUtils.isConnectivityError(e) -> throw ConnectionFailure(e)
                        ErrorUtils.requiresReLogin(e) -> throw AuthFailedException(e)
                        ErrorUtils.isCancellation(e) -> throw e
                        else -> if (log.isLoggable(android.util.Log.ERROR, null)) log.dispatch(android.util.Log.ERROR, null, e, "Download failed for some reason($e). Will try again later.")
                    }
                }
            } else {
                try {
                    if (log.isLoggable(android.util.Log.INFO, null)) log.dispatch(android.util.Log.INFO, null, null, "Saving Predict steer (${AppUtils.formatDuration(start)}): $steer")
                    // Predict steers are saved as received, without loading a full steer or
                    // caching text assets.
                    saveSteer(steer, localSteerIds)
                } catch (e: Exception) {
                    if (log.isLoggable(android.util.Log.WARN, null)) log.dispatch(android.util.Log.WARN, null, e, "Error caching steer: $steer")
                    when {
                        ErrorUtils.isConnectivityError(e) -> throw ConnectionFailure(e)
                        ErrorUtils.requiresReLogin(e) -> throw AuthFailedException(e)
                        ErrorUtils.isCancellation(e) -> throw e
                        else -> if (log.isLoggable(android.util.Log.ERROR, null)) log.dispatch(android.util.Log.ERROR, null, e, "Download failed for some reason($e). Will try again later.")
                    }
                }
            }
        }

        if (log.isLoggable(android.util.Log.INFO, null)) log.dispatch(android.util.Log.INFO, null, null, "COMPLETED(${AppUtils.formatDuration(start)})! Finished caching assets for ${localSteerIds.size} steers")
        // Records how many steers were saved in this run, not how many the server listed.
        prefsHelper.setLastNumPublications(localSteerIds.size)
        prefsHelper.initFirstSyncTimestamp()
        // Reached only when the loop finished without rethrowing, so an aborted run never clears
        // steers or cached files.
        clearStaleAssets(localSteerIds, requiredFiles)
        prefsHelper.markLastSync()
        if (log.isLoggable(android.util.Log.INFO, null)) log.dispatch(android.util.Log.INFO, null, null, "Finished with steer download: " + AppUtils.formatDuration(start))
    }
    
    /**
     * The stimulus image is downloaded before the database write; if that throws, the steer is not
     * saved and its id is not recorded.
     */
    private suspend fun saveSteer(steer: Steer, localSteerIds: MutableList<Int>) {
        steer.imageStimulusImageUrl?.let { imageDownloadService.downloadImage(it) }
        dataManager.saveSteerToDb(steer)
        localSteerIds += steer.id
    }

    /**
     * Copies the stream into file and returns the byte count; both streams are closed by use. For
     * example a 2500-byte body reads 1024, 1024, 452, then -1, giving 2500.
     */
    private fun copyStream(input: InputStream, file: File): Long {
        return input.use { source ->
            FileOutputStream(file).use { fileOut ->
                var bytesWritten = 0L
                val buffer = ByteArray(1024)
                var size = source.read(buffer)
                while (size >= 0) {
                    fileOut.write(buffer, 0, size)
                    bytesWritten += size.toLong()
                    size = source.read(buffer)
                }
                fileOut.flush()
                // Forces the bytes to storage before the caller renames the file; a failed sync is
                // ignored.
                runCatching { fileOut.fd.sync() }
                bytesWritten
            }
        }
    }
    
    /**
     * Exceptions from downloadSteers propagate to the caller, so the completion message is logged
     * only after a run that did not abort.
     */
    suspend fun download() {
        AppLog.warn("Steer download started")
        downloadSteers()
        AppLog.warn("Steer download completed")
    }
}
