package app.content

import android.content.ClipData
import android.net.Uri
import android.os.Bundle
import androidx.core.view.ContentInfoCompat

// Below API 31 there is no platform ContentInfo: the parts are kept here and build hands them to ContentInfoCompat.
class LegacyContentBuilder : ContentBuilder {
    lateinit var clip: ClipData
    var source = 0
    private var linkUri: Uri? = null
    private var extras: Bundle? = null

    override fun setLinkUri(uri: Uri?) {
        linkUri = uri
    }

    override fun setExtras(extras: Bundle?) {
        this.extras = extras
    }

    override fun build(): ContentInfoCompat =
        ContentInfoCompat.Builder(clip, source).setLinkUri(linkUri).setExtras(extras).build()
}
