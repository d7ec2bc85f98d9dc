/*
 * Runs the barcode scan with a custom layout. initializeContent sets custom_scanner_layout and
 * returns its scanner view to CaptureActivity.
 */
package com.garvalor.www.ui.login

import app.main.LayoutIds
import app.main.ViewIds
import com.journeyapps.barcodescanner.CaptureActivity
import com.journeyapps.barcodescanner.DecoratedBarcodeView

/**
 * 竖屏扫码页（方向由清单中的 screenOrientation 固定）。
 */
class PortraitCaptureActivity : CaptureActivity() {
    override fun initializeContent(): DecoratedBarcodeView {
        setContentView(LayoutIds.custom_scanner_layout)
        return findViewById(ViewIds.barcode_scanner)
    }
}
