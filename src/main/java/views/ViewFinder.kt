package views

import android.view.View
import com.garvalor.www.models.data.ConfigData

object ViewFinder {
    // The server config loaded by the splash screen.
    var config = ConfigData()

    fun findChildViewById(id: Int, view: View): View? = view.findViewById(id)
}
