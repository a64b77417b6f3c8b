/*
 * Shows one mod's name and thumbnail from intent extras and shows ads. When the download button is
 * tapped, it copies the mod file from the app's assets into the public Downloads folder. onCreate
 * sets up the ads, picks the Downloads folder as dirInstall and reads the extras; the button then
 * calls DownloadModFortune, which copies through copyFile. The tap count from the extras decides,
 * inside the ad load callback, whether the interstitial or the banner appears. dirInstall is
 * static, so every instance shares it, and onCreate must set it before DownloadModFortune or
 * DownloadTask use it.
 */
package com.renteria.mod_bussid_bus_pariwisata;

import android.app.ProgressDialog;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class DetailActivity extends AppCompatActivity {

    public String id;
    public String nama_kendaraan;
    public String foto_kendaraan;
    public String alamat_web_mod;
    public String kategori;
    public String mod_save_name;
    /**
     * Static, so the value set by the most recent onCreate is seen by all instances. root is set
     * only on SDK versions below R.
     */
    public static File root,dirInstall;
    ImageView thumb_mod_iv;
    Button unduh_btn;
    TextView kategori_textview;
    TextView nama_truk_t;
    /**
     * Tap count passed from Adapter; Bundle.getInt gives 0 when the extra is missing.
     */
    int hitung = 0;

    String INTER_CODE_FORTUNE = "ca-app-pub-3940256099942544/1033173712";
    InterstitialAd interAdTrukFortune;
    AdRequest adRequestFortune;
    AdView adviewFortune;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_mod);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        adviewFortune = findViewById(R.id.adview);
        adRequestFortune = new AdRequest.Builder().build();
        // Only starts the load. hitung is read later in the onAdLoaded callback, which runs after
        // this method has read it from the extras.
        loadInterFortune();

        // Both branches end with the same Downloads folder; only the older-SDK branch also sets
        // root to the external storage root.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            dirInstall = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/");
        }else {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                root = Environment.getExternalStorageDirectory();
            }
            else{
                root = Environment.getExternalStorageDirectory();
            }

            dirInstall = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/");
        }
        // If the folder cannot be created, the later copy throws and is caught inside
        // DownloadModFortune.
        if(!dirInstall.exists())
        {
            dirInstall.mkdirs();
        }

        nama_truk_t = findViewById(R.id.fortune_title_tv);
        thumb_mod_iv = findViewById(R.id.fortune_iv);
        unduh_btn = findViewById(R.id.unduh_btn);

        // Each lookup assumes the activity was started with extras, as Adapter does. A missing key
        // yields a null string.
        id = getIntent().getExtras().getString(Setting.ID);
        kategori = getIntent().getExtras().getString(Setting.CATEGORY_MOD);
        nama_kendaraan = getIntent().getExtras().getString(Setting.NAMA_MOD);
        foto_kendaraan = "file:///android_asset/"+getIntent().getExtras().getString(Setting.FOTO_THUMB);

        mod_save_name = getIntent().getExtras().getString(Setting.MOD_TERSIMPAN);
        // Asset URL of the mod file itself, formed from the same saved-name extra as
        // mod_save_name.
        alamat_web_mod = "file:///android_asset/"+getIntent().getExtras().getString(Setting.MOD_TERSIMPAN);

        hitung = getIntent().getExtras().getInt(Setting.COUNT);

        //Setting Data
        nama_truk_t.setText(nama_kendaraan);
        Glide.with(this).load(foto_kendaraan).into(thumb_mod_iv);

        unduh_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DownloadModFortune();
            }
        });
    }

    /**
     * Requests an interstitial; on success it stores the ad and either shows it at once or loads
     * the banner, depending on hitung. On failure only the field is cleared and no banner is
     * loaded on that path.
     */
    public void loadInterFortune() {
        InterstitialAd.load(this, INTER_CODE_FORTUNE, adRequestFortune, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                interAdTrukFortune = null;
            }

            @Override
            public void onAdLoaded(InterstitialAd interAd) {
                interAdTrukFortune = interAd;
                // Show the interstitial every third opening, otherwise the banner
                if(hitung % 3 == 0) {
                    // With hitung values 0, 1, 2 and 3 from successive taps, the interstitial
                    // shows for 0 and 3 and the banner loads for 1 and 2.
                    showInterFortune();
                }else{
                    adviewFortune.loadAd(adRequestFortune);
                }
                // Dismissal and a failed show both fall back to loading the banner, so the banner
                // also appears after the interstitial path.
                interAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();

                        adviewFortune.loadAd(adRequestFortune);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        adviewFortune.loadAd(adRequestFortune);
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent();
                    }
                });
            }
        });
    }

    /**
     * Falls back to the banner when no interstitial has been stored.
     */
    private void showInterFortune() {
        if(interAdTrukFortune != null) {
            interAdTrukFortune.show(this);
        }else{
            //show banner
            adviewFortune.loadAd(adRequestFortune);
        }
    }

    /**
     * Copies only when the target file doesn't exist yet. An existing file is kept as it is, and
     * no toast is shown in that case. Any failure, such as a missing asset or a folder that can't
     * be written, removes what was written and is only printed.
     */
    public void DownloadModFortune(){
        // The target is dirInstall plus the asset's name; the same name opens the source asset
        // below, so the copied file keeps its asset file name.
        File out = new File(dirInstall+"/"+mod_save_name);
        if(!out.exists()){
             try {
                 // Copy the bundled mod from the assets to the download folder
                 try (InputStream myInput = getAssets().open(mod_save_name);
                      OutputStream myOutput = new FileOutputStream(out)) {
                     // try-with-resources closes both streams before the toast, even when copyFile
                     // throws.
                     copyFile(myInput, myOutput);
                 }

                 Toast.makeText(DetailActivity.this, "Sukses Lihat File di Folder Download", Toast.LENGTH_SHORT).show();


            } catch (Exception e) {
                // Drop a partly written file, so that a later tap copies it again.
                out.delete();
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies each file listed under an asset folder to yourTargetFolder/<asset path>/ under the
     * external storage root, and only when storage is mounted for writing. The existence check and
     * mkdir act on the Downloads folder, so the target folder must already exist, or each open
     * fails and is logged.
     */
    private void copyFolder(String copyfromAssetPath) {
        AssetManager am = getAssets();
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            String[] files = null;
            try {
                files = am.list(copyfromAssetPath);
            } catch (IOException e) {
                Log.e("ERROR", "Failed to get asset file list.", e);
            }
            for (String filename : files) {
                File outFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/");
                if (outFile.exists() || outFile.mkdir()) {
                    InputStream in = null;
                    OutputStream out = null;
                    try {
                        in = am.open(copyfromAssetPath + "/" + filename);
                        out = new FileOutputStream(Environment.getExternalStorageDirectory() + "/yourTargetFolder/" + copyfromAssetPath + "/" + filename);
                        Log.i("WEBVIEW", Environment.getExternalStorageDirectory() + "/yourTargetFolder/" + copyfromAssetPath + "/" + filename);
                        copyFile(in, out);
                        // Closing and nulling each stream on success keeps the finally block from
                        // closing it a second time.
                        in.close();
                        in = null;
                        out.flush();
                        out.close();
                        out = null;
                    } catch (IOException e) {
                        Log.e("ERROR", "Failed to copy asset file: " + filename, e);
                    }
                    finally {
                        if (in != null) {
                            try {
                                in.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        if (out != null) {
                            try {
                                out.flush();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            try {
                                out.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {

        }
    }

    /**
     * Moves bytes in 1 KB chunks until read returns -1, without flushing or closing either stream,
     * so callers own both. With full reads, a 2500-byte asset takes writes of 1024, 1024 and 452
     * bytes.
     */
    private void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {

            out.write(buffer, 0, read);
        }
    }

    /**
     * Shared by DownloadTask's callbacks and created in onPreExecute, so onProgressUpdate and
     * onPostExecute need onPreExecute to have run first.
     */
    ProgressDialog proDialog;

    DownloadTask downMods;

    /**
     * Downloads the URL given as the first argument into dirInstall under mod_save_name, behind a
     * horizontal progress dialog that cannot be cancelled. Success is reported through the result
     * field; the value returned by doInBackground is always null.
     */
    class DownloadTask extends AsyncTask<String, String, String> {

        String result = "";
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            proDialog = new ProgressDialog(DetailActivity.this);
            proDialog.setMessage("Proses Mendownload");
            proDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            proDialog.setCancelable(false);
            proDialog.show();
        }

        @Override
        protected String doInBackground(String... aurl) {
            try {

                URL url = new URL(aurl[0]);
                URLConnection connection = url.openConnection();
                connection.connect();
                // getContentLength returns -1 when the server sends no length.
                int lenghtOfFile = connection.getContentLength();
                // A second connection through openStream does the actual read; the first
                // connection only supplies the length.
                InputStream input = new BufferedInputStream(url.openStream());
                OutputStream output = new FileOutputStream(dirInstall+"/"+mod_save_name);
                byte data[] = new byte[1024];

                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // The percentage is computed in long arithmetic; for example, 512 of 2048
                    // bytes gives 512*100/2048 = 25.
                    publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                    output.write(data, 0, count);
                }

                output.close();
                input.close();

                // Set only after both streams close. Any exception leaves "false", and the partly
                // written file stays on disk.
                result = "true";

            } catch (Exception e) {
                result = "false";
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(String... progress) {
            // Runs on the UI thread with the string sent by publishProgress.
            proDialog.setProgress(Integer.parseInt(progress[0]));
        }

        @Override
        protected void onPostExecute(String unused)
        {
            // A success shows a toast; a failure only closes the dialog.
            proDialog.dismiss();
            if (result.equals("true")) {
                Toast.makeText(DetailActivity.this, "Selesai Memasang Mod", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
