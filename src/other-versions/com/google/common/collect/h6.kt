/*
 * Holds one of three payloads chosen by constructor and recorded in tag a: a map (0), a Bloom
 * filter's funnel (1) or a compiled pattern (2); a and toString use only the pattern.
 */
package com.google.common.collect

import com.google.common.hash.BloomFilter
import com.google.common.hash.m_2
import java.io.Serializable
import java.util.regex.Matcher
import java.util.regex.Pattern

class h6 private constructor(@JvmField val a: Int, @JvmField val b: Any) : Serializable {
    constructor(m: Map<*, *>) : this(0, m)

    constructor(f: BloomFilter<*>) : this(1, f.funnel) {
        m_2.e(f.bits.a)
        java.lang.Integer.valueOf(f.numHashFunctions)
        f.strategy
    }

    constructor(s: String) : this(2, Pattern.compile(s))

    fun a(i: Int, input: String): com.google.common.reflect.N_2? {
        // Matching starts at index i; transparent bounds let lookaround see text before i, and
        // non-anchoring bounds keep ^ from matching at i.
        val matcher: Matcher = (b as Pattern).matcher(input).useAnchoringBounds(false)
            .useTransparentBounds(true)
            .region(i, input.length)
        return if (matcher.lookingAt()) com.google.common.reflect.N_2(matcher, input) else null
    }

    override fun toString(): String {
        return when (a) {
            2 -> (b as Pattern).toString()
            else -> super.toString()
        }
    }
}
