/*
 * Robolectric tests of the background screen, run against the content server that AppTestSupport
 * starts. Each test picks a poster size and then a source: a server background, the gallery, the
 * camera or a colour. It then runs the crop screen the activity asks for and checks the image
 * handed to the editor by its ratio and a known pixel. cropIntoEditor is the shared tail of every
 * source and expects a crop request to be pending already. The chosen size lands in the
 * class-level AppConfig.selectedRatio, so a test reads it there rather than from the activity.
 */
package com.ai.postermaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.postermaker.activity.CameraCapturePermissionListener;
import com.ai.postermaker.activity.PosterEditorActivity;
import com.ai.postermaker.activity.SelectBackgroundActivity;
import com.karumi.dexter.DeniedReport;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import app.ads.AppConfig;

/**
 * Native graphics give decoded bitmaps real pixels, which the ratio and colour checks read.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BackgroundsTest {

    SelectBackgroundActivity activity;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.setUp();
        activity = Robolectric.buildActivity(SelectBackgroundActivity.class).setup().get();
        // The size sheet appears after setup returns, so findViewById is polled until its first
        // button exists.
        AppTestSupport.waitFor("the size sheet", () -> activity.findViewById(R.id.size_btn01) != null);
    }

    /** Runs the crop screen the activity started, hands its result back, and returns the image the editor gets. */
    Bitmap cropIntoEditor() throws Exception {
        // getNext removes the request, so each call consumes exactly one started crop.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(69, request.requestCode);
        // The crop screen is only created, never shown or touched; whatever result it has set by
        // then is what the activity receives.
        UCropActivity crop = Robolectric.buildActivity(UCropActivity.class, request.intent).create().get();
        shadowOf(activity).receiveResult(request.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        // The activity answers the crop result by starting the editor, with loadUserFrame true and
        // the cropped image's URI string in profile.
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(PosterEditorActivity.class.getName(), editor.getComponent().getClassName());
        assertTrue(editor.getBooleanExtra("loadUserFrame", false));
        try (InputStream in = activity.getContentResolver().openInputStream(Uri.parse(editor.getStringExtra("profile")))) {
            return BitmapFactory.decodeStream(in);
        }
    }

    @Test
    public void theSizeSheetSetsARatioOrASize() {
        activity.findViewById(R.id.size_btn02).performClick();
        // size_btn02 stores just the ratio and hides the sheet's container; textview_rat then
        // shows the container again.
        assertEquals("4:5", AppConfig.selectedRatio);
        assertEquals(View.GONE, activity.findViewById(R.id.dFragmenContainer).getVisibility());
        activity.findViewById(R.id.textview_rat).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.dFragmenContainer).getVisibility());
        activity.findViewById(R.id.size_btn2).performClick();
        // size_btn2 stores the ratio followed by a pixel width and height.
        assertEquals("9:16:1080:1920", AppConfig.selectedRatio);
    }

    @Test
    public void aServerBackgroundIsCroppedToTheSize() throws Exception {
        activity.findViewById(R.id.size_btn05).performClick();
        RecyclerView rows = activity.findViewById(R.id.dBGRecyclerview);
        // Waits for both category rows and for the first row's images, which arrive from the
        // server after the size is chosen.
        AppTestSupport.waitFor("the backgrounds", () -> rows.getChildCount() == 2
                && ((RecyclerView) rows.getChildAt(0).findViewById(R.id.dPosterListRecycle)).getChildCount() > 0);
        ((RecyclerView) rows.getChildAt(0).findViewById(R.id.dPosterListRecycle)).getChildAt(1).findViewById(R.id.dPosterIcon).performClick();
        // The crop request comes some time after the tap, so the test waits for it before reading
        // it.
        AppTestSupport.waitFor("the crop screen", () -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Bitmap background = cropIntoEditor();
        // size_btn05 makes a 9:16 poster; 0.05 allows for whole-pixel rounding in the crop.
        assertEquals(9f / 16, (float) background.getWidth() / background.getHeight(), 0.05f);
        // The same corner colour that EditorTest reads from sea.png, showing which image was
        // cropped.
        assertEquals(0xff0277bd, background.getPixel(1, 1));

        // "See more" opens the whole category; a pick there goes the same way.
        rows.getChildAt(0).findViewById(R.id.dSeeMorePosterText).performClick();
        // The full category grid holds four images; the fourth is picked.
        AppTestSupport.waitFor("the category grid", () -> activity.findViewById(R.id.overlay_artwork) != null
                && ((RecyclerView) activity.findViewById(R.id.overlay_artwork)).getChildCount() == 4);
        ((RecyclerView) activity.findViewById(R.id.overlay_artwork)).getChildAt(3).findViewById(R.id.main).performClick();
        AppTestSupport.waitFor("the crop screen", () -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        // This corner colour matches desert.png, as the gallery test below shows.
        assertEquals(0xffffcc80, cropIntoEditor().getPixel(1, 1));
    }

    @Test
    public void aGalleryImageIsCroppedToTheSize() throws Exception {
        // After a Facebook post (1200x630), the next poster starts at the screen's own 1:1.
        activity.findViewById(R.id.size_btn3).performClick();
        // Built again after the size_btn3 tap, so the square result below shows the new screen did
        // not keep that size.
        activity = Robolectric.buildActivity(SelectBackgroundActivity.class).setup().get();
        activity.findViewById(R.id.dGalleryPicker).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(9072, pick.requestCode);
        File image = new File("stubs/catalogue/files/backgrounds/desert.png").getAbsoluteFile();
        // -1 is Activity.RESULT_OK; the picked image comes back as the result's data URI.
        shadowOf(activity).receiveResult(pick.intent, -1, new Intent().setData(Uri.fromFile(image)));
        Bitmap background = cropIntoEditor();
        assertEquals(background.getWidth(), background.getHeight());
        assertEquals(0xffffcc80, background.getPixel(1, 1));
    }

    @Test
    public void aCameraPhotoIsCroppedToTheSize() throws Exception {
        activity.findViewById(R.id.size_btn06).performClick();
        activity.findViewById(R.id.dCamera).performClick();
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(9062, capture.requestCode);
        // The activity's own capture file is filled as a camera app would fill it, so the result
        // intent carries no data.
        Files.copy(new File("stubs/catalogue/files/backgrounds/sky.png").toPath(), activity.cameraImageFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
        shadowOf(activity).receiveResult(capture.intent, -1, new Intent());
        Bitmap background = cropIntoEditor();
        // size_btn06 makes a 16:9 poster, checked within 0.1.
        assertEquals(16f / 9, (float) background.getWidth() / background.getHeight(), 0.1f);
    }

    @Test
    public void aPickedColourBecomesTheBackground() throws Exception {
        // The screen opens from the home tile, whose permission check makes the app's folders.
        com.ai.postermaker.activity.StartActivity home = HomeTest.home();
        home.findViewById(R.id.dCreatePoster).performClick();
        // Built from the very intent the home tile started, so every extra the tile sets reaches
        // the screen.
        activity = Robolectric.buildActivity(SelectBackgroundActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        AppTestSupport.waitFor("the size sheet", () -> activity.findViewById(R.id.size_btn01) != null);
        activity.findViewById(R.id.size_btn01).performClick();
        activity.findViewById(R.id.dColorPicker).performClick();
        ((android.app.AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button takes the colour the picker opened with; idling then runs the work
        // it posted before the crop request is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Bitmap background = cropIntoEditor();
        assertEquals(background.getWidth(), background.getHeight());
        int pixel = background.getPixel(background.getWidth() / 2, background.getHeight() / 2);
        // Red and blue of the centre pixel are checked within 3 levels each, leaving room for
        // rounding in the crop.
        assertEquals(0x41, (pixel >> 16) & 0xff, 3);
        assertEquals(0xb6, pixel & 0xff, 3);
    }

    @Test
    public void aPermissionRefusedForGoodOffersTheSettings() {
        // Calls the camera permission listener directly with a report that marks the camera as
        // denied for good.
        new CameraCapturePermissionListener(activity).onPermissionsChecked(DeniedReport.deniedForGood(Manifest.permission.CAMERA));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs what the button posts before the started intent is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // APPLICATION_DETAILS_SETTINGS is the platform screen for the app's own settings and
        // permissions.
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
    }
}
