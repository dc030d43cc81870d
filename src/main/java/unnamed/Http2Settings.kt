/*
 * Holds up to ten HTTP/2 setting values indexed by setting id, with bit id of presentFlags marking
 * each id that has a value. Getters return the stored value only when its bit is set and otherwise
 * a fallback, and merge copies every set entry of another instance over this one.
 */
package unnamed

/**
 * Http2设置
 */
class Http2Settings {
    var presentFlags: Int = 0
    val values: IntArray = IntArray(10)

    fun valueAt(index: Int): Int =  values[index]

    fun getHeaderTableSize(): Int = if (0 != presentFlags and (1 shl HTTP2_SETTINGS_HEADER_TABLE_SIZE)) values[HTTP2_SETTINGS_HEADER_TABLE_SIZE] else -1

    val initialWindowSize: Int
        get() = if (0 != presentFlags and (1 shl HTTP2_SETTINGS_INITIAL_WINDOW_SIZE)) values[HTTP2_SETTINGS_INITIAL_WINDOW_SIZE] else 65535

    fun getMaxConcurrentStreams(): Int = if (0 != presentFlags and (1 shl HTTP2_SETTINGS_MAX_CONCURRENT_STREAMS)) values[HTTP2_SETTINGS_MAX_CONCURRENT_STREAMS] else Int.MAX_VALUE

    fun getMaxFrameSize(defaultValue: Int): Int = if (0 != presentFlags and (1 shl HTTP2_SETTINGS_MAX_FRAME_SIZE)) values[HTTP2_SETTINGS_MAX_FRAME_SIZE] else defaultValue

    /**
     * Example: after set(7, 1000), presentFlags gains bit 1 shl 7 = 128, so isSet(7) is true.
     */
    fun isSet(id: Int): Boolean = presentFlags and (1 shl id) != 0

    fun merge(other: Http2Settings) {
        for (i in 0 until COUNT) {
            if (!other.isSet(i)) continue
            set(i, other.valueAt(i))
        }
    }

    operator fun set(id: Int, value: Int): Http2Settings {
        // Ids outside 0..9 are ignored and leave flags and values unchanged.
        if (id in values.indices) {
            presentFlags = presentFlags or (1 shl id)
            values[id] = value
        }
        return this
    }

    /**
     * Counts set bits, so setting the same id twice does not raise the size.
     */
    fun size(): Int = Integer.bitCount(presentFlags)

    companion object {
        const val COUNT = 10
        const val HTTP2_SETTINGS_HEADER_TABLE_SIZE = 1
        const val HTTP2_SETTINGS_MAX_CONCURRENT_STREAMS = 4
        const val HTTP2_SETTINGS_MAX_FRAME_SIZE = 5
        const val HTTP2_SETTINGS_INITIAL_WINDOW_SIZE = 7
    }
}
