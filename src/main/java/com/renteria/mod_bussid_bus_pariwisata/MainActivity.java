/*
 * Builds the main list screen. It reads a JSON file from the assets, turns each entry of the array
 * named by Setting.OBJ_NAME into a Data record and shows the records in a two-column staggered
 * grid through Adapter. onCreate also starts the ads, links the privacy text to PrivacyActivity,
 * asks Play for an in-app review and loads a banner. When the review request fails, a local dialog
 * is shown instead, and all of its buttons just close it.
 */
package com.renteria.mod_bussid_bus_pariwisata;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {
    RecyclerView fortune_rv;
    //Adapter
    Adapter mModMobilAdapter;
    ProgressBar progress_circular;

    //in app rating
    ReviewManager reviewManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        TextView privacy_textview = findViewById(R.id.privacy_textview);

        privacy_textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent kebijakan = new Intent(getApplicationContext(), PrivacyActivity.class);
                startActivity(kebijakan);
            }
        });

        //in app rating
        reviewManager = ReviewManagerFactory.create(MainActivity.this);

        fortune_rv = findViewById(R.id.fortune_rv);
        progress_circular = findViewById(R.id.progress_circular);

        // Runs before the review request and the banner load. A JSONException is caught inside,
        // which leaves the grid without an adapter while the rest of onCreate still runs.
        ParsingJSON();

        inAppRatingShow();

        AdView adviewFortune = findViewById(R.id.adview);
        AdRequest adRequestFortune = new AdRequest.Builder().build();
        adviewFortune.loadAd(adRequestFortune);
    }

    //in App Rating
    public void inAppRatingShow(){
        // Only a failed request reaches the local dialog. A successful one hands its ReviewInfo to
        // launchReviewFlow, and that flow's completion is ignored.
        Task<ReviewInfo> requestReviewFlow = reviewManager.requestReviewFlow();
        requestReviewFlow.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // We can get the ReviewInfo object
                ReviewInfo reviewInfo = task.getResult();
                Task<Void> flow = reviewManager.launchReviewFlow(MainActivity.this, reviewInfo);
                flow.addOnCompleteListener(task1 -> {
                    // Nothing to do once the flow has finished
                });

            } else {
                viewPopupRating();
            }
        });
    }

    /**
     * Every button handler and the dismiss listener are empty, so any choice only closes the
     * dialog.
     */
    void viewPopupRating(){
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this)
                .setTitle(getString(R.string.app_name))
                .setMessage("Mohon Berikan Saran Anda agar aplikasi ini semakin bagus.")
                .setPositiveButton("YA", (dialog, i) -> {

                })
                .setNegativeButton("TIDAK", (dialog, i) -> {

                })
                .setNeutralButton("NANTI", (dialog, i) -> {

                })
                .setOnDismissListener(dialog -> {

                });
        builder.show();
    }


    //for JSON
    public String loadingJSON(){
        // Returns the whole asset as UTF-8 text, or null when opening or reading fails.
        String json = null;
        try {
            InputStream inpS = getAssets().open("3_truck double trailer.json");
            // available() is taken as the full size, and a single read fills the buffer, so this
            // relies on the asset stream reporting its whole length at once.
            int size = inpS.available();
            byte[] buffer = new byte[size];
            inpS.read(buffer);
            inpS.close();
            json = new String(buffer,"UTF-8");
        }catch (IOException e){
            e.printStackTrace();
            return null;
        }
        return json;
    }

    public void ParsingJSON(){
        List<Data> modList = new ArrayList<>();
        try {
            // Expects an object that holds an array under Setting.OBJ_NAME, where every entry
            // carries all six Setting keys. A missing key throws and stops the whole list, so no
            // partial grid is shown.
            JSONObject jsonObj = new JSONObject(loadingJSON());
            JSONArray jsonArray = jsonObj.getJSONArray(Setting.OBJ_NAME);

            for(int i=0;i < jsonArray.length(); i++){
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                Data modData = new Data();

                modData.id = jsonObject.getString(Setting.ID);
                modData.kategori_kendaraan = jsonObject.getString(Setting.CATEGORY_MOD);
                modData.nama_kendaraan = jsonObject.getString(Setting.NAMA_MOD);
                modData.foto_thumb = jsonObject.getString(Setting.FOTO_THUMB);
                modData.nama_mod_tersimpan = jsonObject.getString(Setting.MOD_TERSIMPAN);
                modData.alamat_drive_mod = jsonObject.getString(Setting.URL_MOD);

                modList.add(modData);
            }

            // Two columns with vertical scrolling; cards of different heights stack without lining
            // up in rows.
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(
                    2, StaggeredGridLayoutManager.VERTICAL
            );

            fortune_rv.setLayoutManager(layoutManager);
            // The list is handed over as is, and Adapter keeps the same reference for binding and
            // counting.
            mModMobilAdapter = new Adapter(MainActivity.this,modList);
            fortune_rv.setAdapter(mModMobilAdapter);
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

}
