/*
 * Scans a single barcode with the embedded ZXing scanner view and returns its text to the caller
 * under the ScanResult extra with RESULT_OK. The camera runs only between onResume and onPause.
 * Backing out finishes without setting a result.
 */
package com.hb.qjy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.zxing.ResultPoint;
import com.hb.qjy.R;
import com.hb.qjy.util.SystemBarUtil;
import com.hb.qjy.widget.TitleHeaderBar;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import java.util.List;

/**
 * 扫一扫，扫描结果以ScanResult返回
 */
public class ZxingCaptureActivity extends BaseActivity implements BarcodeCallback {

    @Bind(R.id.title_bar)
    TitleHeaderBar titleHeaderBar;
    @Bind(R.id.barcode_view)
    DecoratedBarcodeView barcodeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtil.alphaTopBar(R.color.statusbar_bg, this);
        setContentView(R.layout.activity_zxing_capture);
        ButterKnife.bind(this);
        titleHeaderBar.setTitle("扫一扫");
        titleHeaderBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // decodeSingle delivers at most one barcodeResult call, so the activity finishes after the
        // first successful scan.
        barcodeView.decodeSingle(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the camera preview each time the screen comes back to the foreground; pause in
        // onPause stops it again.
        barcodeView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        barcodeView.pause();
    }

    @Override
    public void barcodeResult(BarcodeResult result) {
        // The caller reads the decoded text from the ScanResult extra in its onActivityResult.
        setResult(RESULT_OK, new Intent().putExtra("ScanResult", result.getText()));
        finish();
    }

    @Override
    public void possibleResultPoints(List<ResultPoint> resultPoints) {
    }
}
