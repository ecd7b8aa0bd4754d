/*
 * Adapts an OutputStream onto either a hash PrimitiveSink (tag 0, null-checked when constructed)
 * or a Buffer (tag 1), forwarding every single-byte and array write to the wrapped target.
 */
package com.google.common.hash

import buffer.Buffer
import com.google.common.base.Preconditions
import java.io.IOException
import java.io.OutputStream

class x_2 private constructor(@JvmField val a: Int, @JvmField val b: Any) :
    OutputStream() {
    @Throws(IOException::class)
    override fun close() {
        // Neither close nor flush reaches the wrapped target: tag 1 does nothing, and tag 0 falls
        // through to OutputStream's own no-op.
        when (a) {
            1 -> Unit
            else -> super.close()
        }
    }

    @Throws(IOException::class)
    override fun flush() {
        when (a) {
            1 -> Unit
            else -> super.flush()
        }
    }

    final override fun toString(): String {
        return when (a) {
            0 -> "Funnels.asOutputStream($b)"
            else -> (b as Buffer).toString() + ".outputStream()"
        }
    }

    @Throws(IOException::class)
    final override fun write(i: Int) {
        when (a) {
            // Only the low eight bits survive toByte, so 0x1FF is written as the byte 0xFF.
            0 -> (b as PrimitiveSink).putByte(i.toByte())
            else -> (b as Buffer).writeByte(i)
        }
    }

    @Throws(IOException::class)
    final override fun write(bytes: ByteArray, off: Int, len: Int) {
        when (a) {
            0 -> (b as PrimitiveSink).putBytes(bytes, off, len)
            else -> (b as Buffer).write(bytes, off, len)
        }
    }

    private fun a() {}
    private fun b() {}
    constructor(s: PrimitiveSink) : this(
        0,
        Preconditions.checkNotNull(s)
    )

    constructor(f: Buffer) : this(1, f)

    @Throws(IOException::class)
    override fun write(bytes: ByteArray) {
        // For tag 1 the base OutputStream routes the whole array to write(bytes, 0, size), which
        // lands in Buffer.write.
        when (a) {
            0 -> (b as PrimitiveSink).putBytes(bytes)
            else -> super.write(bytes)
        }
    }
}
