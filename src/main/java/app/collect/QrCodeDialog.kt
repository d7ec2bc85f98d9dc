/*
 * A dialog that renders qrContent as a QR code bitmap when it is created and shows it with Glide.
 * The layout is set first. ZXing then encodes the content into a bit matrix, the matrix is copied
 * pixel by pixel into a bitmap, and the bitmap goes to the image view. The close icon is wired to
 * DispatchClickListener kind 5.
 */
package app.collect

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView
import app.goods.DispatchClickListener
import app.main.LayoutIds
import app.main.ViewIds
import com.bumptech.glide.Glide
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter

class QrCodeDialog(context: Context, private val qrContent: String) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.dialog_code)
        val imageView = findViewById<ImageView>(ViewIds.iv_icon)
        val closeIcon = findViewById<ImageView>(ViewIds.iv_close)
        // This is 222 dp in pixels. At density 3.0 it is 666, so the code is encoded at 666 by 666
        // with a one-module margin.
        val size: Int =
            (context.resources.displayMetrics.density * 222).toInt()
        //初始化二维码及参数
        val matrix = MultiFormatWriter().encode(
            qrContent,
            BarcodeFormat.QR_CODE, size, size, mapOf(EncodeHintType.MARGIN to 1)
        )
        val pixels = IntArray(matrix.width * matrix.height)
        for (y in 0 until matrix.height) {
            // Pixels are stored row by row at index y times width plus x, which matches the stride
            // given to setPixels.
            for (x in 0 until matrix.width) {
                pixels[y * matrix.width + x] =
                    if (matrix.get(x, y)) Color.BLACK else Color.WHITE
            }
        }
        val bitmap = Bitmap.createBitmap(matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
        bitmap.setPixels(pixels, 0, matrix.width, 0, 0, matrix.width, matrix.height)

        Glide.with(context)
            .load(bitmap)
            .into(imageView)

        closeIcon.setOnClickListener(DispatchClickListener(this, 5))
    }
}
