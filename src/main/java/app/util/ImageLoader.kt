/*
 * Loads an image from any model Glide accepts into an ImageView, with its corners rounded to the
 * given radius.
 */
package app.util

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

object ImageLoader {
/**
 * The radius is in pixels, as RoundedCorners takes it.
 */
fun loadRoundedImage(context: Context, url: Comparable<*>, imageView: ImageView, radius: Int) {

    val options = RequestOptions()
        .placeholder(0)
        .error(0)
        .transform(RoundedCorners(radius))

    Glide.with(context)
        .load(url)
        .apply(options)
        .into(imageView)
}
}
