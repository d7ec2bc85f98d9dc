package app.content

import android.net.Uri
import android.os.Bundle
import androidx.core.view.ContentInfoCompat

// Builds the content a view receives: ContentWrapper (kind 10) on API 31 and up, LegacyContentBuilder below.
interface ContentBuilder {
    fun setLinkUri(uri: Uri?)

    fun setExtras(extras: Bundle?)

    fun build(): ContentInfoCompat
}
