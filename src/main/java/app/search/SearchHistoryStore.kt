package app.search

import app.prefs.Navigator
import app.common.PrefsHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The searched keywords, newest first, kept in prefs under SP_KEY_SEARCH_HISTORY.
 */
object SearchHistoryStore {
    private const val KEY = "SP_KEY_SEARCH_HISTORY"

    private var history: MutableList<String>? = null

    // Set when the list changed since the history page last showed it.
    var historyChanged: Boolean = true

    fun historyList(): MutableList<String> {
        return history ?: run {
            val json = PrefsHolder.sp.getString(KEY, null)
            val list: MutableList<String> = if (json.isNullOrEmpty()) {
                ArrayList()
            } else {
                Gson().fromJson(json, object : TypeToken<ArrayList<String>>() {}.type)
            }
            history = list
            list
        }
    }

    /**
     * A keyword searched again moves to the top.
     */
    fun add(keyword: String) {
        if (keyword.isBlank()) return
        val list = historyList()
        list.remove(keyword)
        list.add(0, keyword)
        Navigator.save(Gson().toJson(list), KEY)
        historyChanged = true
    }
}
