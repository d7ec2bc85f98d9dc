package app.util

import androidx.lifecycle.MutableLiveData
import java.util.concurrent.ConcurrentHashMap

object LiveEventBus {

    val channels = ConcurrentHashMap<String, MutableLiveData<Any?>>()
    val stickies  = ConcurrentHashMap<String, MutableLiveData<Any?>>()

    fun getChannel(key: String): MutableLiveData<Any?> =
        channels.getOrPut(key) { MutableLiveData<Any?>() }

}
