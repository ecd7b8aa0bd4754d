/*
 * Implements many callback and factory interfaces on one class whose Int tag a picks between
 * behaviors in a few methods; most other methods ignore the tag. With tag 24 the a, i, d creation
 * path throws or returns a fixed N_2, and otherwise a builds the instance through AppConfig. The
 * media-facing methods report no supported format and no seeking, and the bitmap methods allocate
 * and recycle directly. The companion builds a stroke Paint, marshals a list and a long into
 * Parcel bytes, and finds the class-path root holding Finalizer so that k can load it in a
 * separate class loader.
 */
package com.google.common.base

import ads.AdsChecker
import android.graphics.Bitmap
import android.graphics.Paint
import android.os.Bundle
import android.os.Parcel
import bitmap.BitmapPool
import bundle.BundleUtils
import callback.Callback
import com.google.common.collect.ImmutableList
import config.AppConfig
import convert.BundleConverter
import diskcache.DigestHolder
import diskcache.DiskCache
import engine.PooledEntry
import extractor.ExtractorInput
import extractor.SeekMap
import extractor.UnseekableSeekMap
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.net.URL
import java.net.URLClassLoader
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.logging.Level
import load.CacheKeyUpdater
import load.Key
import ogg.OggSeeker
import pool.ObjectFactory
import subtitle.SubtitleParser
import subtitle.SubtitleParserFactory
import viewmodel.CreationExtras

    class U_2(@JvmField val a: Int) : V_2, OggSeeker, SubtitleParserFactory, CacheKeyUpdater, Callback, ObjectFactory, BitmapPool,
    DiskCache, androidx.lifecycle.T_2 {
    override fun a(c: Class<*>): androidx.lifecycle.Q_2 {
        // Tag 24 never creates an instance here; every other tag delegates to
        // AppConfig.newInstance with the requested class.
        when (a) {
            24 -> {
                val e2 = UnsupportedOperationException("`Factory.create(String, CreationExtras)` is not implemented. You may need to override the method and provide a custom implementation. Note that using `Factory.create(String)` is not supported and considered an error.")
                throw e2
            }
            else -> return AppConfig.newInstance(c)
        }
    }

    /**
     * Allocates a new bitmap on each call; nothing is taken from or kept in a pool.
     */
    override fun b(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    @Suppress(
        "UNUSED_ANONYMOUS_PARAMETER",
        "UNUSED_VARIABLE",
        "UNUSED_EXPRESSION"
    ) override fun c(bs: ByteArray, o: Any?, digest: MessageDigest) {
    }

    override fun d(modelClass: kotlin.jvm.internal.d_2, extras: CreationExtras): androidx.lifecycle.Q_2 {
        // For tag 24 this returns a new N_2 without looking at the class; otherwise the Kotlin
        // class handle becomes a Java Class and goes through i, which ends in a.
        when (a) {
            24 -> {
                return androidx.lifecycle.N_2()
            }
            else -> return i(AdsChecker.javaClassOf(modelClass), extras)
        }
    }

    override fun e(bitmap: Bitmap) {
        bitmap.recycle()
    }

    override fun f(): Any {
        // Tag 17 yields a PooledEntry; any other tag yields a DigestHolder over a fresh SHA-256
        // MessageDigest, so each call gets its own digest state.
        when (a) {
            17 -> return PooledEntry()
            else -> {
                try {
                    return DigestHolder(MessageDigest.getInstance("SHA-256"))
                } catch (e: NoSuchAlgorithmException) {
                    // Every Java platform must provide SHA-256, and this rethrow turns the checked
                    // exception into an unchecked one.
                    throw RuntimeException(e)
                }
            }
        }
    }

    override fun g(format: androidx.media3.common.p_2): Int {
        return 1
    }

    override fun h(request: Key): File? {
        return null
    }

    override fun i(c: Class<*>, extras: CreationExtras): androidx.lifecycle.Q_2 {
        when (a) {
            24 -> {
                a(c)
                throw NullPointerException()
            }
            else -> return a(c)
        }
    }

    @Suppress(
        "UNUSED_ANONYMOUS_PARAMETER",
        "UNUSED_VARIABLE",
        "UNUSED_EXPRESSION"
    ) override fun j(request: Key, callback: com.google.common.reflect.N_2) {
    }

    override fun k(): Class<*>? {
        return try {
            val finalizerUrl: URL = U_2.t()
            // With a null parent only the bootstrap loader sits above this loader, so Finalizer is
            // defined from the URL that t returns and not by the current class loader.
            val finalizerLoader = URLClassLoader(arrayOf(finalizerUrl), null /* no parent */)
            val finalizer = finalizerLoader.loadClass("com.google.common.base.internal.Finalizer")
            finalizer
        } catch (e: Exception) {
            // Any failure, including the IOException from t, is logged as a warning and becomes a
            // null result instead of propagating.
            FinalizableReferenceQueue.logger.log(
                Level.WARNING,
                "Could not load Finalizer in its own class loader. Loading Finalizer in the current class loader instead. As a result, you will not be able to garbage collect this class loader. To support reclaiming this class loader, either resolve the underlying issue, or move Guava to your system class path.",
                e
            )
            null
        }
    }

    override fun l(): SeekMap {
        return UnseekableSeekMap(-9223372036854775807L)
    }

    override fun m(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    @Suppress("UNUSED_ANONYMOUS_PARAMETER", "UNUSED_VARIABLE") override fun n(value: Int) {
    }

    override fun o(format: androidx.media3.common.p_2): SubtitleParser {
        throw IllegalStateException("This SubtitleParser.Factory doesn't support any formats.")
    }

    override fun p() {
    }

    @Suppress("UNUSED_ANONYMOUS_PARAMETER", "UNUSED_VARIABLE") override fun q(value: Long) {
    }

    @Suppress("UNUSED_ANONYMOUS_PARAMETER") override fun read(input: ExtractorInput): Long {
        return -1L
    }

    @Suppress("UNUSED_ANONYMOUS_PARAMETER", "UNUSED_VARIABLE") override fun supportsFormat(format: androidx.media3.common.p_2): Boolean {
        return false
    }

    companion object {
        @JvmField var b: U_2? = null

        /**
         * Returns an anti-aliased stroke `Paint` of the given width and color, or null when the width is not positive.
         */
        @JvmStatic
        fun r(f: Float, i: Int): Paint? {
            if (f > 0.0f) {
                val paint = Paint()
                paint.color = i
                paint.strokeWidth = f
                paint.style = Paint.Style.STROKE
                paint.isAntiAlias = true
                return paint
            }
            return null
        }

        @JvmStatic
        fun s(list: ImmutableList<*>, l: Long): ByteArray {
            // Each list element becomes a Bundle through a BundleConverter with tag 2; the bundle
            // list goes under key "c" and the long under "d".
            val bundles = BundleUtils.toBundleList(list, BundleConverter(2))
            val bundle = Bundle()
            bundle.putParcelableArrayList("c", bundles)
            bundle.putLong("d", l)
            val parcel = Parcel.obtain()
            parcel.writeBundle(bundle)
            // marshall copies the bytes out, so the Parcel can be recycled before the array is
            // returned.
            val out: ByteArray = parcel.marshall()
            parcel.recycle()
            return out
        }

        
        @JvmStatic
        @Throws(IOException::class)
        fun t(): URL {
            val finalizerPath = "com.google.common.base.internal.Finalizer".replace('.', '/') + ".class"
            val finalizerUrl: URL? = U_2::class.java.getClassLoader().getResource(finalizerPath)
            if (finalizerUrl == null) {
                throw FileNotFoundException(finalizerPath)
            }
            val urlString = finalizerUrl.toString()
            // The base is found by cutting the resource path off the end, so a URL that does not
            // end with that path cannot be split.
            if (!urlString.endsWith(finalizerPath)) {
                throw IOException("Unsupported path style: $urlString")
            }
            // For example, jar:file:/app.jar!/com/google/common/base/internal/Finalizer.class
            // becomes jar:file:/app.jar!/, the root that k hands to its URLClassLoader.
            val base = urlString.substring(0, urlString.length - finalizerPath.length)
            return URL(finalizerUrl, base)
        }
    }
}
