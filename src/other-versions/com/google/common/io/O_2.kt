/*
 * Keeps one ArrayList a that callers use in one role: lines fed through processLine, alternating
 * header names and values, encoder entries, or transcoder entries. Header methods add pairs
 * through HeaderChecks, remove them case-insensitively and copy them into Headers, while the
 * lookups scan entries in insertion order under the instance lock.
 */
package com.google.common.io

import com.google.common.collect.Lists
import encoder.EncoderEntry
import headers.HeaderChecks
import http.Headers
import load.Encoder
import transcode.Transcoder
import transcode.TranscoderEntry
import transcode.UnitTranscoder
import java.util.ArrayList

class O_2(kind: Int) : LineProcessor<Any> {
    @JvmField val a: ArrayList<Any?>

    fun a(name: String, value: String) {
        HeaderChecks.checkName(name)
        HeaderChecks.checkValue(value, name)
        HeaderChecks.addLenient(this, name, value)
    }

    fun b(name: String, value: String) {
        HeaderChecks.addLenient(this, name, value)
    }

    fun c(): Headers {
        val array = arrayOfNulls<String>(0)
        return Headers(a.toArray(array))
    }

    @Synchronized fun d(c: Class<*>): Encoder? {
        val size: Int = a.size
        var i = 0
        while (i < size) {
            val entry = a[i] as EncoderEntry
            // The first entry whose data class is a supertype of c wins, so registration order
            // decides between overlapping entries.
            if (entry.dataClass.isAssignableFrom(c)) {
                return entry.encoder
            }
            i++
        }
        return null
    }

    @Synchronized fun e(c: Class<*>?, c1: Class<*>): Transcoder {
        // When c already fits c1, no conversion is needed and the shared unit transcoder is
        // returned before any entry is checked.
        if (c1.isAssignableFrom(c)) {
            return UnitTranscoder.INSTANCE
        }
        for (entry in a) {
            val pair = entry as TranscoderEntry
            if (pair.fromClass.isAssignableFrom((c)!!) && c1.isAssignableFrom(pair.toClass)) {
                return pair.transcoder
            }
        }
        throw IllegalArgumentException("No transcoder registered to transcode from $c to $c1")
    }

    @Synchronized fun f(c: Class<*>?, c1: Class<*>): ArrayList<Any?> {
        val result = ArrayList<Any?>()
        if (c1.isAssignableFrom(c)) {
            result.add(c1)
            return result
        }
        for (entry in a) {
            val pair = entry as TranscoderEntry
            // Each distinct target class appears once, in the order its first matching entry was
            // registered.
            if (pair.fromClass.isAssignableFrom((c)!!) && c1.isAssignableFrom(pair.toClass) && !result.contains(
                    pair.toClass
                )
            ) {
                result.add(pair.toClass)
            }
        }
        return result
    }

    fun g(key: String) {
        var i = 0
        while (i < a.size) {
            if (key.equals(a[i] as String, ignoreCase = true)) {
                a.removeAt(i)
                a.removeAt(i)
                // Backing up by two cancels the step below, so the pair that slid into index i is
                // checked as well; for [A, 1, a, 2] and key a, both pairs are removed.
                i -= 2
            }
            i += 2
        }
    }

    override fun getResult(): Any {
        return a
    }

    override fun processLine(line: String): Boolean {
        a.add(line)
        return true
    }

    init {
        a = when (kind) {
            1 -> ArrayList(20)
            2, 3, 4 -> ArrayList()
            else -> Lists.newArrayList<Any?>()
        }
    }
}
