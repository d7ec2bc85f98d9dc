/*
 * Binary-searches the segment directory's running end offsets to find the segment whose byte range
 * contains pos.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.buffer

import okio.SegmentedByteString

/**
 * Finds the index of the segment that holds the byte at [pos].
 */
fun binarySearchSegment(segmentedByteString: SegmentedByteString, pos: Int): Int {
    val directory: IntArray = segmentedByteString.directory
    // End offsets are exclusive, so with directory [3, 7], pos 2 gives target 3, which is an exact
    // hit at segment 0.
    val target: Int = pos + 1
    var low = 0
    var high = segmentedByteString.segments.size - 1
    while (true) {
        if (low > high) {
            val res = -low - 1

            // On a miss this gives low; for example, pos 4 (target 5) ends here with segment 1.
            return if (res < 0) {
                res.inv()
            } else {
                res
            }
        } else {
            val mid = (low + high) ushr 1
            val midVal: Int = directory[mid]
            when {
                midVal < target ->
                    low = mid + 1
                midVal > target ->
                    high = mid - 1
                else ->
                    return mid
            }
        }
    }
}
