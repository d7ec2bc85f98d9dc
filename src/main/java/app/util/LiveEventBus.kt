/*
 * Keeps one shared MutableLiveData for each string key and creates it on the first request.
 */
package app.util

import androidx.lifecycle.MutableLiveData
import java.util.concurrent.ConcurrentHashMap

object LiveEventBus {

    val channels = ConcurrentHashMap<String, MutableLiveData<Any?>>()
    val stickies  = ConcurrentHashMap<String, MutableLiveData<Any?>>()

    /**
     * The cast is unchecked, so all callers of one key must agree on T.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> getChannel(key: String): MutableLiveData<T> =
        channels.getOrPut(key) { MutableLiveData<Any?>() } as MutableLiveData<T>

}
