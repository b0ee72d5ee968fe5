/*
 * Checks the saved-work screens under Robolectric: the creation list built from PNG files in the
 * public DCIM/Poster Design folder, the edit grid built from posters and layers stored in
 * PosterDatabase, the buttons that open the create and ready-made flows, and the share screen.
 * Each test builds an activity, clicks its views and reads the next started intent from the
 * activity's shadow. Deleting needs two clicks: the row's dDelete icon opens a dialog, and the
 * dialog's own dDelete button confirms. savedImage gives each file a chosen modification time so
 * that the list order can be checked.
 */
package com.ai.postermaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.ai.postermaker.activity.MyCreatedPosterEditActivity;
import com.ai.postermaker.activity.MyCreationActivity;
import com.ai.postermaker.activity.PosterEditorActivity;
import com.ai.postermaker.activity.SelectBackgroundActivity;
import com.ai.postermaker.activity.SelectReadyMadePosterRatioActivity;
import com.ai.postermaker.activity.ShareImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import app.ads.AppConfig;
import app.data.PosterData;
import app.database.Poster;
import app.database.PosterDatabase;

@RunWith(RobolectricTestRunner.class)
public class SavedWorkTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.setUp();
    }

    /** A poster image as the editor's save writes it into DCIM/Poster Design. */
    static File savedImage(String name, long modified) throws Exception {
        // File joins parent and child, so the leading slash in the child name still gives a folder
        // inside DCIM.
        File folder = new File(Environment.getExternalStoragePublicDirectory("DCIM"), "/Poster Design");
        // mkdirs returns false once the folder exists; the result is ignored, so every call after
        // the first is harmless.
        folder.mkdirs();
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Any valid image will do; the content is a blank 20 by 20 bitmap, and PNG ignores the
            // quality value of 100.
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The time is set only after the stream has closed, so that the write cannot replace it
        // with the current time.
        file.setLastModified(modified);
        return file;
    }

    @Test
    public void myCreationListsNewestFirstSharesAndDeletes() throws Exception {
        // The two times are 1,000,000 ms and 2,000,000 ms, so a newest-first list puts Photo_2 at
        // row 0 and Photo_1 at row 1.
        File older = savedImage("Photo_1.png", 1_000_000L);
        File newer = savedImage("Photo_2.png", 2_000_000L);
        MyCreationActivity activity = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.dCreationGridView);
        AppTestSupport.waitFor("the list", () -> list.getAdapter() != null && list.getChildCount() == 2);
        // The list gives each row's image its position as id.
        ((android.view.ViewGroup) list.getChildAt(0)).getChildAt(0).performClick();
        // The started intent carries the newer file's absolute path as "uri", which shows that row
        // 0 holds the newest file.
        assertEquals(newer.getAbsolutePath(), shadowOf(activity).getNextStartedActivity().getStringExtra("uri"));

        list.getChildAt(0).findViewById(R.id.dDelete).performClick();
        // The row and the dialog both use the id dDelete, so this lookup has to go through the
        // latest dialog rather than the activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.dDelete).performClick();
        // The file is gone as soon as the confirm click returns, before the list reloads.
        assertFalse(newer.exists());
        // After the reload the wait reads the adapter's item count rather than the child count,
        // since the deleted row's view may still be attached for a moment.
        AppTestSupport.waitFor("the list again", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertTrue(older.exists());
    }

    @Test
    public void myEditListsTheSavedPostersReopensAndDeletes() throws Exception {
        // The poster is written straight to the database. insertPoster returns the row id, and the
        // TEXT_INFO layer stores it as its owner; the database is closed before the activity opens
        // its own.
        PosterDatabase database = new PosterDatabase(RuntimeEnvironment.getApplication());
        Poster poster = new Poster();
        poster.filePath = AppConfig.saveBitmap(RuntimeEnvironment.getApplication(), Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        poster.templateName = "";
        poster.type = "USER";
        poster.stateText = AppConfig.serialize(new PosterData(null, "1:1"));
        long id = database.insertPoster(poster);
        database.insertLayer("TEXT_INFO", id, "{\"text\":\"Hello\"}");
        database.close();

        MyCreatedPosterEditActivity activity = Robolectric.buildActivity(MyCreatedPosterEditActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.dPosterGridview);
        AppTestSupport.waitFor("the grid", () -> grid.getAdapter() != null && grid.getChildCount() == 1);
        // The row keeps the layout's height (180dp).
        assertEquals(180, grid.getChildAt(0).getHeight());
        // Clicking position 0 with id 0 should send the grid position to the editor as "position".
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(PosterEditorActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(0, open.getIntExtra("position", -1));

        grid.getChildAt(0).findViewById(R.id.dDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dDelete).performClick();
        // A fresh PosterDatabase reads what the activity's delete wrote.
        PosterDatabase after = new PosterDatabase(RuntimeEnvironment.getApplication());
        assertEquals(0, after.getSavedPosters().size());
        // The layers saved under the poster's id go with it, and so does its bitmap file on disk.
        assertEquals(0, after.getLayers("TEXT_INFO", id).size());
        after.close();
        assertFalse(new File(poster.filePath).exists());
    }

    @Test
    public void theListsOpenCreateAndReadyMade() throws Exception {
        MyCreationActivity activity = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        activity.findViewById(R.id.dCreatePoster).performClick();
        // Each of the two list screens has its own entry point: creation leads to background
        // selection, and edits lead to the ready-made size screen.
        assertEquals(SelectBackgroundActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        MyCreatedPosterEditActivity edits = Robolectric.buildActivity(MyCreatedPosterEditActivity.class).setup().get();
        edits.findViewById(R.id.dReadymadePoster).performClick();
        assertEquals(SelectReadyMadePosterRatioActivity.class.getName(), shadowOf(edits).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theShareScreenSendsToInstalledTargetsOnly() throws Exception {
        File image = savedImage("Photo_3.png", 3_000_000L);
        // The share screen takes the image path through the same "uri" extra that the creation
        // list sends.
        ShareImageActivity share = Robolectric.buildActivity(ShareImageActivity.class, new Intent().putExtra("uri", image.getAbsolutePath())).setup().get();
        share.findViewById(R.id.dWhatsapp).performClick();
        // Nothing is registered in the package manager yet, so WhatsApp counts as absent and only
        // a toast appears.
        assertEquals("WhatsApp not installed", ShadowToast.getTextOfLatestToast());

        // Buttons and package names pair by index; the id dIntagram is spelled that way in the
        // layout.
        int[] buttons = {R.id.dWhatsapp, R.id.dIntagram, R.id.dFacebook};
        String[] packages = {"com.whatsapp", "com.instagram.android", "com.facebook.katana"};
        for (int i = 0; i < buttons.length; i++) {
            // Each pass adds a launcher activity for one more package, so the shadow package
            // manager treats that app as installed; apps added in earlier passes stay added.
            ComponentName app = new ComponentName(packages[i], packages[i] + ".Main");
            shadowOf(share.getPackageManager()).addActivityIfNotPresent(app);
            IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
            launcher.addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(share.getPackageManager()).addIntentFilterForActivity(app, launcher);
            share.findViewById(buttons[i]).performClick();
            Intent sent = shadowOf(share).getNextStartedActivity();
            // Facebook goes through the chooser, with the send inside it.
            if (Intent.ACTION_CHOOSER.equals(sent.getAction())) {
                sent = sent.getParcelableExtra(Intent.EXTRA_INTENT);
            }
            assertEquals(Intent.ACTION_SEND, sent.getAction());
            // The send names the target package, so it goes to that app and not to any app that
            // accepts images.
            assertEquals(packages[i], sent.getPackage());
            // The image goes out as a content: URI rather than as the plain file path it came in
            // as.
            assertEquals("content", ((android.net.Uri) sent.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
        }

        share.findViewById(R.id.dMoreApp).performClick();
        // More apps offers a general chooser with no package set.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(share).getNextStartedActivity().getAction());
    }

    @Test
    public void theShareScreenClosesWithoutAnImage() {
        // An empty "uri" makes the screen finish during setup, before it shows anything.
        ShareImageActivity share = Robolectric.buildActivity(ShareImageActivity.class, new Intent().putExtra("uri", "")).setup().get();
        assertTrue(share.isFinishing());
    }
}
