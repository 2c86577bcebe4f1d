package com.brarofen.januspro.Activitys;

import com.journeyapps.barcodescanner.CaptureActivity;

/**
 * The scanner SelectActivity hands to IntentIntegrator. zxing's CaptureActivity does the scanning
 * and returns the result to SelectActivity under REQUSET_QRCODE.
 */
public class ScannerActivity extends CaptureActivity {
}
