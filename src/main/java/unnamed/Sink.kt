/*
 * Contract for a byte destination: write receives an okio Buffer and a byte count, alongside
 * flush, close and a timeout.
 */
package unnamed

import okio.Buffer
import okio.Timeout

import java.io.Closeable
import java.io.Flushable
import java.io.IOException

/**
 * Sink
 *
 */
interface Sink : Closeable, Flushable {
    @Throws(IOException::class)
    fun write(source: Buffer, byteCount: Long)
    @Throws(IOException::class)
    override fun flush()
    fun timeout(): Timeout
    @Throws(IOException::class)
    override fun close()
}
