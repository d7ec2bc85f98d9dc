/*
 * A list of upload result entries, each carrying object, objectUrl and uploadUrl strings that
 * default to empty. Each override here just calls the ArrayList version, so the list behaves like
 * a plain ArrayList of these items.
 */
package com.garvalor.www.models.data

class UploadResult : ArrayList<UploadResult.UploadResultItem>(){
    override fun contains(element: UploadResultItem): Boolean {
        return super.contains(element)
    }

    override val size: Int
        get() = super.size

    override fun indexOf(element: UploadResultItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: UploadResultItem): Int {
        return super.lastIndexOf(element)
    }

    override fun removeAt(index: Int): UploadResultItem {
        return super.removeAt(index)
    }

    override fun remove(element: UploadResultItem): Boolean {
        return super.remove(element)
    }
    /**
     * The field name object is wrapped in backticks because object is a Kotlin keyword.
     */
    data class UploadResultItem(
        val `object`: String = "",
        val objectUrl: String = "",
        val uploadUrl: String = ""
    )
}
