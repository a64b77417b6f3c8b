/*
 * Robolectric tests that drive the app's screens end to end: MainActivity's grid built from its
 * bundled JSON, the rating dialog, the privacy page, the opening count passed to DetailActivity,
 * its ad choice and the download copy. Helpers start activities, tap grid cells and idle the main
 * looper. Idling is needed because the ad, review and image callbacks are posted to the looper
 * rather than run inside the calls that start them.
 */
package com.renteria.mod_bussid_bus_pariwisata;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.gms.ads.AdView;
import com.google.android.play.core.review.ReviewManagerFactory;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Resets the static switch that makes review requests succeed, so a test that turns it on
     * cannot leave it on for the tests after it.
     */
    @After
    public void noPlayStore() {
        ReviewManagerFactory.playStoreForTests = false;
    }

    /**
     * Builds MainActivity through create, start and resume, so the grid, banner and review request
     * are already set up when it returns.
     */
    private static MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Idles the main looper until the condition holds: Glide decodes on its own threads. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls at most 100 times with a 50 ms sleep, about five seconds in all; the final assert
        // fails the test if the condition never became true.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Parses the same JSON the activity reads, so expectations follow the shipped data instead of
     * fixed values.
     */
    private static JSONArray shippedMods(MainActivity main) throws Exception {
        return new JSONObject(main.loadingJSON()).getJSONArray("mod");
    }

    /** Taps the grid cell at position as often as given and returns the last intent it started. */
    private static Intent tapCell(MainActivity main, int position, int taps) {
        RecyclerView grid = main.findViewById(R.id.fortune_rv);
        // The holder must already be laid out; a position with no bound holder gives null here and
        // the line throws.
        View cell = grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item_fortune_ll);
        // Every tap but the last still counts as an opening, so its started intent is popped and
        // dropped; with taps of 2, the first intent is discarded and the second returned.
        for (int i = 1; i < taps; i++) {
            cell.performClick();
            shadowOf(main).getNextStartedActivity();
        }
        cell.performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    private static DetailActivity startDetail(Intent intent) {
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        // Idles after setup so the callbacks the activity posted, such as the interstitial load
        // and show, have run before the test looks.
        shadowOf(Looper.getMainLooper()).idle();
        return detail;
    }

    @Test
    public void homeGridShowsEveryShippedEntryWithItsThumbnailInTwoColumns() throws Exception {
        MainActivity main = startMain();
        RecyclerView grid = main.findViewById(R.id.fortune_rv);
        JSONArray mods = shippedMods(main);
        // One cell per entry in the mod array, laid out in two columns.
        assertEquals(mods.length(), grid.getAdapter().getItemCount());
        assertEquals(2, ((StaggeredGridLayoutManager) grid.getLayoutManager()).getSpanCount());
        for (int i = 0; i < mods.length(); i++) {
            View cell = grid.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(mods.getJSONObject(i).getString("nama_kendaraan"),
                    ((TextView) cell.findViewById(R.id.fortune_title_tv)).getText().toString());
            ImageView thumbnail = cell.findViewById(R.id.fortune_iv);
            waitFor(() -> thumbnail.getDrawable() != null);
        }
    }

    @Test
    public void anEntryMissingAKeyLeavesTheGridWithoutAdapter() {
        // Overrides loadingJSON with an entry that has only id, kategori and nama_kendaraan,
        // without the thumbnail, file and URL keys the other tests read.
        MainActivity broken = new MainActivity() {
            @Override
            public String loadingJSON() {
                return "{\"mod\":[{\"id\":\"1\",\"kategori\":\"k\",\"nama_kendaraan\":\"n\"}]}";
            }
        };
        // The activity is never set up, so no layout exists; the grid is assigned directly and
        // ParsingJSON is called by hand.
        broken.fortune_rv = new RecyclerView(RuntimeEnvironment.getApplication());
        broken.ParsingJSON();
        // Parsing must return without throwing and without attaching an adapter when a key is
        // absent.
        assertNull(broken.fortune_rv.getAdapter());
    }

    @Test
    public void failedReviewRequestShowsTheRatingDialogThatEachButtonCloses() {
        MainActivity main = startMain();
        // With playStoreForTests left false the review request completes unsuccessfully, and the
        // activity falls back to its own dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(main.getString(R.string.app_name),
                ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // button1, button2 and button3 are the positive, negative and neutral buttons.
        assertEquals("YA", ((TextView) dialog.findViewById(android.R.id.button1)).getText().toString());
        assertEquals("TIDAK", ((TextView) dialog.findViewById(android.R.id.button2)).getText().toString());
        assertEquals("NANTI", ((TextView) dialog.findViewById(android.R.id.button3)).getText().toString());
        dialog.findViewById(android.R.id.button3).performClick();
        // The dialog's dismissal goes through the main looper, so it is idled before checking.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void successfulReviewRequestLaunchesTheFlowWithoutDialog() {
        ReviewManagerFactory.playStoreForTests = true;
        startMain();
        // A successful request goes on to launchReviewFlow and no dialog is created at all.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void homeBannerIsLoaded() {
        // AdView counts loadAd calls; exactly one banner request is made when the home screen
        // starts.
        assertEquals(1, ((AdView) startMain().findViewById(R.id.adview)).requests);
    }

    @Test
    public void privacyLinkOpensThePrivacyPage() throws Exception {
        MainActivity main = startMain();
        main.findViewById(R.id.privacy_textview).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), intent.getComponent().getClassName());
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get();
        assertEquals("file:///android_asset/privacy.html",
                shadowOf((WebView) privacy.findViewById(R.id.pp_webview)).getLastLoadedUrl());
        // Opening the asset throws if privacy.html is not packaged, so the URL checked above
        // points at a real file.
        privacy.getAssets().open("privacy.html").close();
    }

    @Test
    public void cellOpensDetailWithItsEntryAndTheOpeningCount() throws Exception {
        MainActivity main = startMain();
        JSONObject mod = shippedMods(main).getJSONObject(1);
        Intent first = tapCell(main, 1, 1);
        assertEquals(DetailActivity.class.getName(), first.getComponent().getClassName());
        // The opening count starts at zero for the first tap.
        assertEquals(0, first.getIntExtra(Setting.COUNT, -1));
        // The intent extras use the same keys as the JSON entry, so each value is compared with
        // its field directly.
        for (String key : new String[] {Setting.ID, Setting.CATEGORY_MOD, Setting.NAMA_MOD,
                Setting.FOTO_THUMB, Setting.MOD_TERSIMPAN, Setting.URL_MOD}) {
            assertEquals(mod.getString(key), first.getStringExtra(key));
        }
        // The count is shared across cells, not kept per cell: after the first tap on cell 1, two
        // taps on cell 0 carry 1 and then 2.
        assertEquals(2, tapCell(main, 0, 2).getIntExtra(Setting.COUNT, -1));

        DetailActivity detail = startDetail(first);
        assertEquals(mod.getString(Setting.NAMA_MOD),
                ((TextView) detail.findViewById(R.id.fortune_title_tv)).getText().toString());
        ImageView thumbnail = detail.findViewById(R.id.fortune_iv);
        waitFor(() -> thumbnail.getDrawable() != null);
    }

    @Test
    public void interstitialShowsOnMultiplesOfThreeThenTheBanner() {
        MainActivity main = startMain();
        DetailActivity shown = startDetail(tapCell(main, 0, 1));
        // A fresh activity's first opening has count 0, a multiple of three, so the interstitial
        // is shown; the flag is set only from the posted show callback, which startDetail's idle
        // has run.
        assertTrue(shown.interAdTrukFortune.shown);
        assertEquals(1, ((AdView) shown.findViewById(R.id.adview)).requests);

        // The second opening has count 1, so no interstitial is shown, but the banner is still
        // requested once.
        DetailActivity banner = startDetail(tapCell(main, 0, 1));
        assertFalse(banner.interAdTrukFortune.shown);
        assertEquals(1, ((AdView) banner.findViewById(R.id.adview)).requests);
    }

    @Test
    public void unduhCopiesTheModIntoDownloadsOnce() throws Exception {
        DetailActivity detail = startDetail(tapCell(startMain(), 0, 1));
        // The target is named after the entry's mod_save_name in the public Downloads folder and
        // must not exist before the click.
        File target = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                detail.mod_save_name);
        assertFalse(target.exists());
        detail.findViewById(R.id.unduh_btn).performClick();
        byte[] expected;
        try (InputStream in = detail.getAssets().open(detail.mod_save_name)) {
            expected = in.readAllBytes();
        }
        // The copy must match the asset byte for byte.
        assertArrayEquals(expected, Files.readAllBytes(target.toPath()));
        assertEquals("Sukses Lihat File di Folder Download", ShadowToast.getTextOfLatestToast());

        // Clears the success toast so a toast from the second click would be seen.
        ShadowToast.reset();
        // Replaces the file with one byte to tell whether the second click overwrites it; it must
        // stay as written and no toast appears.
        Files.write(target.toPath(), new byte[] {1});
        detail.findViewById(R.id.unduh_btn).performClick();
        assertArrayEquals(new byte[] {1}, Files.readAllBytes(target.toPath()));
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void missingModAssetCopiesNothing() {
        DetailActivity detail = startDetail(tapCell(startMain(), 0, 1));
        // Points the download at a name with no asset behind it; the click must neither create
        // that file in dirInstall nor show a toast.
        detail.mod_save_name = "missing.mod";
        detail.findViewById(R.id.unduh_btn).performClick();
        assertFalse(new File(DetailActivity.dirInstall, "missing.mod").exists());
        assertNull(ShadowToast.getLatestToast());
    }
}
