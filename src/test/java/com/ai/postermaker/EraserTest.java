/*
 * Drives the sticker eraser round trip under Robolectric. A template opens in the poster editor
 * and its sticker is selected by a touch. The erase button starts the eraser for a result, and one
 * horizontal stroke is drawn across it. The result is confirmed and handed back to the editor. The
 * saved bitmap is then checked pixel by pixel.
 */
package com.ai.postermaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.MotionEvent;

import com.ai.postermaker.activity.PosterEditorActivity;
import com.ai.postermaker.activity.StickerEraseActivity;
import com.ai.postermaker.customView.StickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import app.ads.AppConfig;

/**
 * Native graphics mode gives real bitmaps, so getPixel on the decoded file returns actual alpha
 * values.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EraserTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.setUp();
    }

    @Test
    public void theEditorsStickerIsErasedAndReplaced() throws Exception {
        PosterEditorActivity editor = EditorTest.openTemplate();
        // The test relies on the opened template having a StickerView at index 1 of the static
        // layer container.
        StickerView sticker = (StickerView) PosterEditorActivity.layerContainer.getChildAt(1);
        // The down event at (5, 5) lands on the sticker before the erase button is clicked.
        sticker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        editor.findViewById(R.id.dErase).performClick();
        // The eraser is started for a result, so its intent comes from the for-result queue; it is
        // reused later to route the result back.
        Intent erase = shadowOf(editor).getNextStartedActivityForResult().intent;
        // The sticker's image path reaches the eraser through AppConfig.imagePath, not through the
        // intent.
        assertEquals(sticker.imagePath, AppConfig.imagePath);

        StickerEraseActivity eraser = Robolectric.buildActivity(StickerEraseActivity.class, erase).setup().get();
        // The stroke coordinates come from the view's size, so the test waits until eraseView
        // exists and has a non-zero width.
        AppTestSupport.waitFor("the image", () -> eraser.eraseView != null && eraser.eraseView.getWidth() > 0);
        // The stroke runs 75 px below the vertical centre, from x = 0 to the full width; with a
        // height of 400 that is y = 275.
        float y = eraser.eraseView.getHeight() / 2f + 75;
        eraser.eraseView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, y, 0));
        eraser.eraseView.dispatchTouchEvent(MotionEvent.obtain(0, 5, MotionEvent.ACTION_MOVE, eraser.eraseView.getWidth(), y, 0));
        // The hint hides while the finger erases and comes back after.
        assertEquals(android.view.View.GONE, eraser.topText.getVisibility());
        eraser.eraseView.dispatchTouchEvent(MotionEvent.obtain(0, 9, MotionEvent.ACTION_UP, eraser.eraseView.getWidth(), y, 0));
        assertEquals(android.view.View.VISIBLE, eraser.topText.getVisibility());
        // One stroke should leave exactly one undo step.
        AppTestSupport.waitFor("the undo count", () -> "1".equals(eraser.undoCountText.getText().toString()));
        eraser.findViewById(R.id.dDone).performClick();
        // Done opens a confirmation dialog, and dYes accepts it.
        ShadowDialog.getLatestDialog().findViewById(R.id.dYes).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(eraser).getResultCode());
        Intent result = shadowOf(eraser).getResultIntent();
        // receiveResult feeds the eraser's result into the editor as if the system had returned
        // it.
        shadowOf(editor).receiveResult(erase, shadowOf(eraser).getResultCode(), result);

        // The editor swaps the sticker's image for the file named by the "path" extra.
        assertEquals(result.getStringExtra("path"), sticker.imagePath);
        android.graphics.Bitmap erased = BitmapFactory.decodeFile(sticker.imagePath);
        assertNotNull(erased);
        // The stroke went across the middle of the sticker: the centre is clear, a corner is not.
        assertEquals(0, erased.getPixel(erased.getWidth() / 2, erased.getHeight() / 2) >>> 24);
        assertTrue((erased.getPixel(0, 0) >>> 24) > 0);
    }
}
