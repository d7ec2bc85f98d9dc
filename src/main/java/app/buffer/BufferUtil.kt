@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.buffer

import okio.Buffer
import okio.Options
import okio.Segment

@JvmField
val HEX_DIGIT_BYTES: ByteArray = "0123456789abcdef".toByteArray(Charsets.UTF_8)

/**
 * Compares bytes[1 until bytesLimit] with the segment chain starting at segmentPos,
 * following next segments when the current one runs out.
 */
fun rangeEquals(segment: Segment, segmentPos: Int, bytes: ByteArray, bytesLimit: Int): Boolean {
    var currentSegment = segment
    var pos = segmentPos
    var limit = currentSegment.limit
    var data = currentSegment.data
    for (i in 1 until bytesLimit) {
        if (pos == limit) {
            currentSegment = currentSegment.next!!
            data = currentSegment.data
            pos = currentSegment.pos
            limit = currentSegment.limit
        }
        if (data[pos] != bytes[i]) {
            return false
        }
        pos++
    }
    return true
}

/**
 * Reads a line that ends at [newline], dropping the "\n" or "\r\n" terminator.
 */
fun Buffer.readUtf8Line(newline: Long): String {
    if (newline > 0L) {
        val beforeNewline = newline - 1L
        if (this[beforeNewline] == '\r'.code.toByte()) {
            val line = readString(beforeNewline, Charsets.UTF_8)
            skip(2L)
            return line
        }
    }
    val line = readString(newline, Charsets.UTF_8)
    skip(1L)
    return line
}

/**
 * Walks the options trie over the buffered bytes and returns the index of the matched option,
 * -1 when nothing matches, or -2 when [selectTruncated] is set and the data ran out mid-match.
 */
fun Buffer.selectPrefix(options: Options, selectTruncated: Boolean): Int {
    val head = this.head ?: return if (selectTruncated) -2 else -1

    var s: Segment? = head
    var data = head.data
    var pos = head.pos
    var limit = head.limit

    val trie = options.trie
    var triePos = 0
    var prefixIndex = -1

    navigateTrie@ while (true) {
        val scanOrSelect = trie[triePos++]
        val possiblePrefixIndex = trie[triePos++]
        if (possiblePrefixIndex != -1) {
            prefixIndex = possiblePrefixIndex
        }

        val nextStep: Int

        if (s == null) {
            break@navigateTrie
        } else if (scanOrSelect < 0) {
            // Scan: a run of bytes that must all match.
            val trieLimit = triePos + -scanOrSelect
            while (true) {
                val byte = data[pos++].toInt() and 0xff
                if (byte != trie[triePos++]) {
                    return prefixIndex
                }
                val scanComplete = triePos == trieLimit

                if (pos == limit) {
                    s = s!!.next!!
                    pos = s.pos
                    data = s.data
                    limit = s.limit
                    if (s === head) {
                        if (!scanComplete) {
                            break@navigateTrie
                        }
                        s = null
                    }
                }

                if (scanComplete) {
                    nextStep = trie[triePos]
                    break
                }
            }
        } else {
            // Select: pick one of several possible next bytes.
            val selectChoiceCount = scanOrSelect
            val byte = data[pos++].toInt() and 0xff
            val selectLimit = triePos + selectChoiceCount
            while (true) {
                if (triePos == selectLimit) {
                    return prefixIndex
                }
                if (byte == trie[triePos]) {
                    nextStep = trie[triePos + selectChoiceCount]
                    if (pos == limit) {
                        s = s!!.next!!
                        pos = s.pos
                        data = s.data
                        limit = s.limit
                        if (s === head) {
                            s = null
                        }
                    }
                    break
                }
                triePos++
            }
        }

        if (nextStep >= 0) {
            return nextStep
        }
        triePos = -nextStep
    }

    if (selectTruncated) {
        return -2
    }
    return prefixIndex
}
