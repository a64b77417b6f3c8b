/*
 * Shows the bundled privacy.html from the app's assets in a WebView; this screen does nothing
 * else.
 */
package com.renteria.mod_bussid_bus_pariwisata;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

public class PrivacyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_privacy);

        WebView kebijakan_webview = findViewById(R.id.pp_webview);
        kebijakan_webview.loadUrl("file:///android_asset/privacy.html");
    }

}
