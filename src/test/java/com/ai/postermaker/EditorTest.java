/*
 * Robolectric tests of the poster editor. Each test opens it either from a template built out of
 * the catalogue JSON (openTemplate) or from a cropped background image (openCropped). The tests
 * then check layers, text entry, touch drags, saving, backgrounds, stickers, fonts, the layer
 * panel and the ad slot. The editor keeps its poster views and bitmap in class-level fields such
 * as layerContainer, posterContainer and backgroundBitmap, so tests read them through the class
 * and wait with AppTestSupport.waitFor for work that ends after setup. drawn and touch let the
 * touch tests work in screen coordinates even when the poster is drawn scaled down.
 */
package com.ai.postermaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Parcel;
import android.view.MotionEvent;
import android.view.View;

import com.ai.postermaker.activity.PosterEditorActivity;
import com.ai.postermaker.customView.StickerView;
import com.ai.postermaker.customView.text.AutofitTextRel;
import com.ai.postermaker.model.Sticker_info;
import com.ai.postermaker.model.Text_info;
import com.ai.postermaker.model.ThumbnailCo;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

/**
 * Native graphics give real colours to the pixel checks on background and saved bitmaps.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {

    @Before
    public void setUp() throws Exception {
        // Each test starts with fresh external storage and the user's permissions granted.
        AppTestSupport.setUp();
    }

    /** The intent the template download builds: the lists, with the files downloaded. */
    static Intent templateIntent() throws Exception {
        // A fresh temporary folder per call keeps copied files from clashing between tests.
        File folder = Files.createTempDirectory("template").toFile();
        String json = new String(Files.readAllBytes(new File("stubs/catalogue/catalogue.json").toPath()));
        // The catalogue's templates object is keyed by id; template 101 is mapped by Gson straight
        // onto ThumbnailCo's field names.
        ThumbnailCo template = new Gson().fromJson(new Gson().fromJson(json, com.google.gson.JsonObject.class)
                .getAsJsonObject("templates").get("101"), ThumbnailCo.class);
        // A template's files sit in a folder named by its filename field.
        File templateFiles = new File("stubs/catalogue/files/templates/" + template.getFilename());
        File back = new File(folder, "back.png");
        // The background and each sticker image are copied out and their paths rewritten to the
        // copies, so the editor loads local files as the download would leave them.
        Files.copy(new File(templateFiles, template.getBack_image()).toPath(), back.toPath());
        template.setBack_image(back.getPath());
        for (Sticker_info sticker : template.getSticker_info()) {
            File file = new File(folder, sticker.getSt_image());
            Files.copy(new File(templateFiles, sticker.getSt_image()).toPath(), file.toPath());
            sticker.setSt_image(file.getPath());
        }
        ArrayList<ThumbnailCo> templates = new ArrayList<>();
        templates.add(template);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("template", templates);
        // The text and sticker lists are the template's own lists, sent again under their own
        // keys.
        bundle.putParcelableArrayList("text", template.getText_info());
        bundle.putParcelableArrayList("sticker", template.getSticker_info());
        // loadUserFrame false selects the template path; ratio and sizeposition both carry the
        // template's ratio string.
        return new Intent().putExtras(bundle).putExtra("profile", "Background").putExtra("cat_id", 1)
                .putExtra("loadUserFrame", false).putExtra("ratio", template.getRatio())
                .putExtra("sizeposition", template.getRatio()).putExtra("Temp_Type", "MY_TEMP");
    }

    @Test
    public void aTemplateOpensWithItsBackgroundAndLayers() throws Exception {
        openTemplate();
        assertNotNull(PosterEditorActivity.backgroundBitmap);
        // The first child, the bottom layer, is a sticker, and the third is the headline text.
        assertTrue(PosterEditorActivity.layerContainer.getChildAt(0) instanceof StickerView);
        AutofitTextRel text = (AutofitTextRel) PosterEditorActivity.layerContainer.getChildAt(2);
        assertEquals("BIG SALE", text.getTextInfo().text);
        // A square poster is as high as it is wide.
        assertEquals(PosterEditorActivity.posterContainer.getWidth(), PosterEditorActivity.posterContainer.getHeight());
        // No layer is selected yet: none shows its border.
        for (int i = 0; i < 4; i++) {
            // Child 0 of each layer view is its selection border, hidden until the layer is
            // picked.
            assertEquals(android.view.View.GONE, ((android.view.ViewGroup) PosterEditorActivity.layerContainer.getChildAt(i)).getChildAt(0).getVisibility());
        }
    }

    /** Taps Text, types the words in the dialog and adds them; the layer on top. */
    static AutofitTextRel typeText(PosterEditorActivity editor, String words) {
        // dAddText opens the typing dialog, which getLatestDialog then finds.
        editor.findViewById(R.id.dAddText).performClick();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.EditText) dialog.findViewById(R.id.auto_fit_edit_text)).setText(words);
        dialog.findViewById(R.id.dAdd).performClick();
        // Idling lets the added layer reach the container before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // A new text goes on top, so it is the container's last child.
        return (AutofitTextRel) PosterEditorActivity.layerContainer.getChildAt(PosterEditorActivity.layerContainer.getChildCount() - 1);
    }

    @Test
    public void typedTextsShowTheirWordsFillingTheirBoxesAndCanBeRetyped() throws Exception {
        PosterEditorActivity editor = openTemplate();
        AutofitTextRel first = typeText(editor, "Grand opening");
        AutofitTextRel second = typeText(editor, "Today");
        // Four template layers plus the two typed texts.
        assertEquals(6, PosterEditorActivity.layerContainer.getChildCount());
        for (AutofitTextRel text : new AutofitTextRel[]{first, second}) {
            // The third child of a text layer is its TextView.
            android.widget.TextView words = (android.widget.TextView) text.getChildAt(2);
            // The letters take most of the box's height, not a small fixed size.
            assertTrue(words.getLineHeight() * words.getLineCount() > words.getHeight() / 2);
        }
        assertEquals("Grand opening", ((android.widget.TextView) first.getChildAt(2)).getText().toString());
        // An empty entry adds nothing.
        typeText(editor, " ");
        // The whitespace-only entry is dropped, so the count stays at six.
        assertEquals(6, PosterEditorActivity.layerContainer.getChildCount());
        // Edit asks again for the selected text.
        editor.findViewById(R.id.dEdit).performClick();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("Today", ((android.widget.EditText) dialog.findViewById(R.id.auto_fit_edit_text)).getText().toString());
        ((android.widget.EditText) dialog.findViewById(R.id.auto_fit_edit_text)).setText("Tomorrow");
        dialog.findViewById(R.id.dAdd).performClick();
        // Retyping updates both the stored text info and the shown TextView.
        assertEquals("Tomorrow", second.getTextInfo().text);
        assertEquals("Tomorrow", ((android.widget.TextView) second.getChildAt(2)).getText().toString());
    }

    static PosterEditorActivity openTemplate() throws Exception {
        PosterEditorActivity editor = Robolectric.buildActivity(PosterEditorActivity.class, templateIntent()).setup().get();
        // Layers are added after the activity's setup, so the wait ends when all four template
        // layers exist.
        AppTestSupport.waitFor("the poster", () -> PosterEditorActivity.layerContainer.getChildCount() == 4);
        return editor;
    }

    /** The editor as the background screen opens it after the crop. */
    static PosterEditorActivity openCropped(String ratio) throws Exception {
        File image = new File("stubs/catalogue/files/backgrounds/sea.png");
        // profile carries the image as a file URI string, unlike templateIntent's plain label;
        // position is a string here and an int when a saved poster reopens.
        Intent intent = new Intent().putExtra("ratio", ratio).putExtra("loadUserFrame", true)
                .putExtra("profile", android.net.Uri.fromFile(image.getAbsoluteFile()).toString()).putExtra("position", "0").putExtra("hex", "");
        PosterEditorActivity editor = Robolectric.buildActivity(PosterEditorActivity.class, intent).setup().get();
        // The image loads after setup, so the wait ends once the class-level background bitmap is
        // set.
        AppTestSupport.waitFor("the background", () -> PosterEditorActivity.backgroundBitmap != null);
        return editor;
    }

    @Test
    public void aCroppedImageOpensAsTheBackgroundAtItsRatio() throws Exception {
        openCropped("9:16");
        // The corner colour shows that the cropped image itself became the background.
        assertEquals(0xff0277bd, PosterEditorActivity.backgroundBitmap.getPixel(1, 1));
        assertEquals(0, PosterEditorActivity.layerContainer.getChildCount());
        // A 9:16 ratio gives a container taller than it is wide.
        assertTrue(PosterEditorActivity.posterContainer.getHeight() > PosterEditorActivity.posterContainer.getWidth());
    }

    @Test
    public void savingWritesTheImageAndTheRowThenSharesAndReopens() throws Exception {
        PosterEditorActivity editor = openTemplate();
        editor.findViewById(R.id.dDone).performClick();
        // Saving finishes later, so the test waits for the share screen to start.
        AppTestSupport.waitFor("the share screen", () -> shadowOf(editor).peekNextStartedActivity() != null);
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(com.ai.postermaker.activity.ShareImageActivity.class.getName(), share.getComponent().getClassName());
        // The uri extra holds a plain file path, not a URI, inside the Poster Design folder.
        assertTrue(new File(share.getStringExtra("uri")).isFile());
        assertTrue(share.getStringExtra("uri").contains("Poster Design"));

        // When the poster folder can't be made (its name taken by a link to nowhere), the wait
        // ends with a message and nothing is shared.
        File folder = new File(android.os.Environment.getExternalStoragePublicDirectory("DCIM"), "Poster Design");
        // A link to a missing target takes the folder's name, so the folder cannot be created
        // there.
        AppTestSupport.deleteRecursively(folder);
        Files.createSymbolicLink(folder.toPath(), new File(folder.getParentFile(), "gone/Poster Design").toPath());
        editor.findViewById(R.id.dDone).performClick();
        // The latest dialog is the wait shown by the second Done; its closing marks the end of the
        // failed save.
        android.app.Dialog wait = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        AppTestSupport.waitFor("the wait to end", () -> !wait.isShowing());
        assertEquals(editor.getString(R.string.create_dir_err), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // The first save's share intent was already taken, so null proves the second save started
        // nothing.
        assertEquals(null, shadowOf(editor).getNextStartedActivity());

        // The saved poster re-opens from its index in the saved list, with its layers.
        PosterEditorActivity reopened = Robolectric.buildActivity(PosterEditorActivity.class,
                new Intent().putExtra("position", 0).putExtra("loadUserFrame", false).putExtra("Temp_Type", "MY_TEMP")).setup().get();
        // Reopened by an int index into the saved list with no template lists, the editor rebuilds
        // the same four layers from what the first save stored.
        AppTestSupport.waitFor("the saved poster", () -> PosterEditorActivity.layerContainer.getChildCount() == 4);
        assertNotNull(PosterEditorActivity.backgroundBitmap);
        assertEquals("BIG SALE", ((AutofitTextRel) PosterEditorActivity.layerContainer.getChildAt(2)).getTextInfo().text);
    }

    /** Where a view is drawn on the screen: its corner, and its size times its own and its parents' scales. */
    static RectF drawn(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        float scale = 1;
        // Walks up while the parent is a View, multiplying X scales, and stops at the view root,
        // which is not a View. For example, a 100 px view in a container scaled 0.8 is drawn 80 px
        // wide.
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            scale *= v.getScaleX();
        }
        // The corner comes from getLocationOnScreen, which already takes in the parents'
        // transforms; the X scale alone serves for both width and height.
        return new RectF(at[0], at[1], at[0] + view.getWidth() * scale, at[1] + view.getHeight() * scale);
    }

    /** A finger put down on the screen, moved, and lifted. */
    static void touch(PosterEditorActivity editor, float x, float y, float toX, float toY) {
        View screen = editor.getWindow().getDecorView();
        // Events go to the decor view so that normal hit testing picks the target, as with a real
        // finger; times 0, 10 and 20 ms keep them in order.
        screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, toX, toY, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, toX, toY, 0));
        // Idling runs anything the gesture posted before the caller measures.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static boolean hasDarkPixel(android.graphics.Bitmap bitmap, int left, int top, int right, int bottom) {
        for (int y = top; y < bottom; y++) {
            for (int x = left; x < right; x++) {
                int pixel = bitmap.getPixel(x, y);
                // Dark means red, green and blue summing under 60: black gives 0 and counts,
                // 0x202020 gives 96 and does not. The scan covers left to right-1 and top to
                // bottom-1.
                if (((pixel >> 16) & 0xff) + ((pixel >> 8) & 0xff) + (pixel & 0xff) < 60) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Runs on a fixed 400 by 760 dp hdpi screen so that sizes and positions repeat.
     */
    @Test
    @Config(qualifiers = "w400dp-h760dp-hdpi")
    public void withTheTextPanelOpenTheWholePosterShowsAndSavesAtItsRatio() throws Exception {
        PosterEditorActivity editor = openCropped("4:5");
        AutofitTextRel top = typeText(editor, "Top");
        AutofitTextRel bottom = typeText(editor, "Bottom");
        // Typing leaves the text panel open, which is the case under test.
        assertEquals(View.VISIBLE, editor.findViewById(R.id.dTextEditLayout).getVisibility());
        RectF room = drawn(editor.findViewById(R.id.dContainerFrameLayout));
        RectF poster = drawn(PosterEditorActivity.posterContainer);
        // With the panel open, the poster as drawn still fits in the room left for it.
        assertTrue(room.contains(poster));
        // One pixel of slack on each side absorbs rounding in the later checks.
        room.inset(-1, -1);

        // The text on top to the bottom left, where it shows whole above the panel.
        RectF box = drawn(bottom);
        // The drag offset moves the box's bottom-left corner onto the poster's bottom-left corner.
        touch(editor, box.centerX(), box.centerY(), box.centerX() + poster.left - box.left, box.centerY() + poster.bottom - box.bottom);
        assertTrue(room.contains(drawn(bottom)));
        // The other to the top right, where its handle turns it and saves nothing.
        box = drawn(top);
        // The offset moves this box's top-right corner onto the poster's top-right corner.
        touch(editor, box.centerX(), box.centerY(), box.centerX() + poster.right - box.right, box.centerY() + poster.top - box.top);
        box = drawn(top);
        RectF handle = drawn(top.getChildAt(1));
        assertTrue(room.contains(box));
        // The handle is dragged to its offset from the box centre turned a quarter: (dx, dy)
        // becomes (-dy, dx). A handle 50 px right of centre thus ends 50 px below it, a clockwise
        // quarter turn on a screen whose y grows downward.
        touch(editor, handle.centerX(), handle.centerY(), box.centerX() - (handle.centerY() - box.centerY()), box.centerY() + handle.centerX() - box.centerX());
        // Normalising folds any angle into 0 to 360, so -270 also reads as 90.
        assertEquals(90f, (top.getRotation() % 360 + 360) % 360, 2f);
        // A null poster bitmap shows that the turn did not save the poster.
        assertEquals(null, editor.posterBitmap);

        editor.findViewById(R.id.dDone).performClick();
        AppTestSupport.waitFor("the share screen", () -> shadowOf(editor).peekNextStartedActivity() != null);
        android.graphics.Bitmap saved = android.graphics.BitmapFactory.decodeFile(shadowOf(editor).getNextStartedActivity().getStringExtra("uri"));
        // The saved image is as wide as the unscaled container, and 0.8 is the 4:5 ratio.
        assertEquals(PosterEditorActivity.posterContainer.getWidth(), saved.getWidth());
        assertEquals(0.8, saved.getWidth() / (double) saved.getHeight(), 0.01);
        int w = saved.getWidth(), h = saved.getHeight();
        // A dark pixel in the top-right and in the bottom-left quarter shows each moved text was
        // drawn where it was dragged.
        assertTrue(hasDarkPixel(saved, w / 2, 0, w, h / 2));
        assertTrue(hasDarkPixel(saved, 0, h / 2, w / 2, h));
    }

    @Test
    @Config(qualifiers = "w400dp-h760dp-hdpi")
    public void aStickerAndItsResizeHandleFollowTheFingerOnTheSmallerPoster() throws Exception {
        PosterEditorActivity editor = openCropped("4:5");
        // onItemSelected adds a sticker straight from a file path, so it is the bottom layer,
        // added before any text.
        editor.onItemSelected(0, new File("stubs/catalogue/files/stickers/heart.png").getAbsolutePath(), "Love");
        typeText(editor, "Hi");
        // The open text panel shrinks the poster, so screen distances and layout distances differ
        // here.
        assertTrue(PosterEditorActivity.posterContainer.getScaleX() < 0.9f);
        StickerView sticker = (StickerView) PosterEditorActivity.layerContainer.getChildAt(0);
        // Held by its top, which the text leaves free.
        RectF before = drawn(sticker);
        // Grabbed a quarter in from the left and 4 px below the top, then moved by 30 across and
        // 40 down.
        touch(editor, before.left + before.width() / 4, before.top + 4, before.left + before.width() / 4 + 30, before.top + 44);
        RectF after = drawn(sticker);
        // The sticker moves by the finger's screen distance, within 1.5 px, despite the poster's
        // scale.
        assertEquals(before.left + 30, after.left, 1.5f);
        assertEquals(before.top + 40, after.top, 1.5f);
        // Child 3 is the resize handle; its bottom-right corner must follow a 20 px drag on both
        // axes.
        RectF handle = drawn(sticker.getChildAt(3));
        touch(editor, handle.centerX(), handle.centerY(), handle.centerX() + 20, handle.centerY() + 20);
        assertEquals(handle.right + 20, drawn(sticker.getChildAt(3)).right, 2f);
        assertEquals(handle.bottom + 20, drawn(sticker.getChildAt(3)).bottom, 2f);
    }

    @Test
    public void aPickedColourBecomesTheBackground() throws Exception {
        PosterEditorActivity editor = openTemplate();
        // The listener is called directly, with no dialog, as the picker would call it on OK.
        new app.listeners.ColorPickedListener(editor).onOk(null, 0xff00ff00);
        assertEquals(0xff00ff00, PosterEditorActivity.backgroundBitmap.getPixel(2, 2));
        // The pick also closes the bottom panel.
        assertEquals(android.view.View.GONE, editor.bottomPanel.getVisibility());
    }

    @Test
    public void aGalleryImageBecomesTheBackground() throws Exception {
        PosterEditorActivity editor = openTemplate();
        editor.findViewById(R.id.dGallery).performClick();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dGalleryPicker).performClick();
        // Only the pick intent is needed; the result is fed back with RESULT_OK and the file's
        // URI.
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        File image = new File("stubs/catalogue/files/backgrounds/forest.png").getAbsoluteFile();
        shadowOf(editor).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(image)));
        // The corner colour shows that the picked image replaced the template background.
        assertEquals(0xff2e7d32, PosterEditorActivity.backgroundBitmap.getPixel(1, 1));
    }

    @Test
    public void aPhotoPickedAfterPlusBecomesAPersonalSticker() throws Exception {
        PosterEditorActivity editor = openTemplate();
        // The background colour is kept to show the photo becomes a sticker, not a background.
        int background = PosterEditorActivity.backgroundBitmap.getPixel(1, 1);
        androidx.recyclerview.widget.RecyclerView categories = openStickers(editor);
        // The first category row carries the plus button that leads to the gallery.
        categories.getChildAt(0).findViewById(R.id.btn_add_sticker).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.dGalleryPicker).performClick();
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        File image = new File("stubs/catalogue/files/backgrounds/forest.png").getAbsoluteFile();
        shadowOf(editor).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(image)));
        // After the four template layers, the photo sticker is the fifth child.
        StickerView sticker = (StickerView) PosterEditorActivity.layerContainer.getChildAt(4);
        assertTrue(sticker.imagePath.contains("DCIM/Personal Sticker/"));
        assertEquals(background, PosterEditorActivity.backgroundBitmap.getPixel(1, 1));
        // The first broadcast sent is a Refresh, once the personal sticker is saved.
        assertEquals("Refresh", shadowOf(editor.getApplication()).getBroadcastIntents().get(0).getAction());
        // The Personal row lists it.
        androidx.recyclerview.widget.RecyclerView personal = openStickers(editor).getChildAt(0).findViewById(R.id.recyclerView2);
        // Reopening the sticker list shows the new sticker in the first row's personal list.
        AppTestSupport.waitFor("the personal sticker", () -> personal.getChildCount() == 1);
    }

    static androidx.recyclerview.widget.RecyclerView openStickers(PosterEditorActivity editor) throws Exception {
        editor.findViewById(R.id.dSticker).performClick();
        // Categories load from the server, so the wait needs more than one row before returning
        // the list.
        AppTestSupport.waitFor("the sticker categories", () -> editor.findViewById(R.id.overlay_artwork) != null
                && ((androidx.recyclerview.widget.RecyclerView) editor.findViewById(R.id.overlay_artwork)).getChildCount() > 1);
        return editor.findViewById(R.id.overlay_artwork);
    }

    @Test
    public void aTextLayerTakesTheColoursAndFontPicked() throws Exception {
        PosterEditorActivity editor = openTemplate();
        AutofitTextRel text = typeText(editor, "Hello");
        // Each colour listener is called directly with no dialog, and each sets a different field
        // of the selected text's info.
        new app.listeners.EditorTextColorListener(editor).onOk(null, 0xffff0000);
        new app.listeners.EditorTextBackgroundColorListener(editor).onOk(null, 0xff0000ff);
        new app.listeners.EditorOutlineColorListener(editor).onOk(null, 0xff00ff00);
        new app.listeners.EditorShadowColorListener(editor).onOk(null, 0xff888888);
        assertEquals(0xffff0000, text.getTextInfo().textColor);
        assertEquals(0xff0000ff, text.getTextInfo().bgColor);
        assertEquals(0xff00ff00, text.getTextInfo().outlineColor);
        assertEquals(0xff888888, text.getTextInfo().shadowColor);
        android.widget.GridView fonts = editor.findViewById(R.id.dFontGridview);
        // populateItems creates the grid's item views so their children can be read.
        shadowOf(fonts).populateItems();
        fonts.getChildAt(1).findViewById(R.id.grid_text).performClick();
        // The second font in the grid is Mono.ttf.
        assertEquals("Mono.ttf", text.getTextInfo().fontName);
        // A pattern tapped goes behind the text.
        android.view.ViewGroup textPanel = editor.findViewById(R.id.dTextEditLayout);
        // The patterns list is the text panel's last child.
        androidx.recyclerview.widget.RecyclerView patterns = (androidx.recyclerview.widget.RecyclerView) textPanel.getChildAt(textPanel.getChildCount() - 1);
        patterns.getChildAt(1).findViewById(R.id.lay).performClick();
        // The second pattern stores its drawable name, btxt1, on the text.
        assertEquals("btxt1", text.getTextInfo().bgDrawable);
    }

    @Test
    public void theLayerPanelListsAndLocksTheLayers() throws Exception {
        PosterEditorActivity editor = openTemplate();
        editor.findViewById(R.id.dLayoutControlImage).performClick();
        com.woxthebox.draglistview.DragListView list = editor.findViewById(R.id.drag_list_view);
        // One row per template layer.
        assertEquals(4, list.getAdapter().getItemCount());
        androidx.recyclerview.widget.RecyclerView rows = list.getRecyclerView();
        // Rows are laid out after the adapter is filled, so the wait is for four row views.
        AppTestSupport.waitFor("the rows", () -> rows.getChildCount() == 4);
        // The first row is the topmost layer, the last text.
        rows.getChildAt(0).findViewById(R.id.img_lock).performClick();
        // Locking the first row makes the last child, the top text, not editable.
        assertTrue(!((AutofitTextRel) PosterEditorActivity.layerContainer.getChildAt(3)).isEditable);
        // The hint shows beside the list once the panel is open.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // The hint shows after a delay, so one second of looper time passes first.
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aTextRowWithNoBackgroundShowsNoPreviewAfterTheListScrolls() throws Exception {
        PosterEditorActivity editor = openTemplate();
        // Eight typed texts make twelve rows, more than the panel shows at once, so rows are
        // recycled.
        for (int i = 1; i <= 8; i++) {
            typeText(editor, "Line " + i);
        }
        editor.findViewById(R.id.dLayoutControlImage).performClick();
        androidx.recyclerview.widget.RecyclerView rows = ((com.woxthebox.draglistview.DragListView) editor.findViewById(R.id.drag_list_view)).getRecyclerView();
        AppTestSupport.waitFor("the rows", () -> rows.getChildCount() > 0);
        // Down to the stickers at the bottom and back up: their rows are reused for the typed texts.
        for (int dy : new int[]{10000, -10000}) {
            // Idling after each scroll lets recycled rows rebind.
            rows.scrollBy(0, dy);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        for (int i = 0; i < rows.getChildCount(); i++) {
            android.widget.TextView words = rows.getChildAt(i).findViewById(R.id.auto_fit_edit_text);
            if (words.getText().toString().startsWith("Line")) {
                // A typed text has no background drawable, so a row reused from a sticker must not
                // keep that sticker's picture.
                assertEquals(null, ((android.widget.ImageView) rows.getChildAt(i).findViewById(R.id.image1)).getDrawable());
            }
        }
    }

    @Test
    public void theLayerPanelOpensEachTime() throws Exception {
        PosterEditorActivity editor = openTemplate();
        // Three open-and-close rounds, each checking that the panel is fully slid in and that the
        // toggle is back after closing.
        for (int i = 0; i < 3; i++) {
            editor.findViewById(R.id.dLayoutControlImage).performClick();
            assertEquals(android.view.View.VISIBLE, PosterEditorActivity.layerPanel.getVisibility());
            // A translation of 0 means the panel sits fully in place, not partly off screen.
            assertEquals(0f, PosterEditorActivity.layerPanel.getTranslationX(), 0f);
            editor.findViewById(R.id.lay_frame).performClick();
            // One second of looper time lets the closing run to its end before the toggle is
            // checked.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            assertEquals(android.view.View.VISIBLE, PosterEditorActivity.layerToggle.getVisibility());
        }
    }

    @Test
    public void theAdSlotShowsTheHouseAdAndOpensItsLink() throws Exception {
        // The splash screen loads the remote config whose app list feeds the house ad.
        Robolectric.buildActivity(com.ai.postermaker.activity.SplashActivity.class).setup();
        AppTestSupport.waitFor("the config", () -> !com.ai.postermaker.activity.SplashActivity.apps.isEmpty());
        PosterEditorActivity editor = openTemplate();
        // With the config loaded, the ad slot shows the custom house ad and hides the
        // advertisement text.
        AppTestSupport.waitFor("the house ad", () -> editor.findViewById(R.id.dCustomLayout).getVisibility() == android.view.View.VISIBLE);
        assertEquals(android.view.View.GONE, editor.findViewById(R.id.dTextAdvertisment).getVisibility());
        editor.findViewById(R.id.dCustomLayout).performClick();
        // The tap starts an activity whose data is the listed app's store address.
        assertTrue(shadowOf(editor).getNextStartedActivity().getDataString().startsWith("https://store.example/apps/"));
    }

    @Test
    public void thePreviewHidesTheControls() throws Exception {
        PosterEditorActivity editor = openTemplate();
        // dZoom hides the editing layout and shows the full view.
        editor.findViewById(R.id.dZoom).performClick();
        assertEquals(android.view.View.GONE, editor.previewLayout.getVisibility());
        assertEquals(android.view.View.VISIBLE, editor.fullViewLayout.getVisibility());
    }

    @Test
    public void aStickerIsDownloadedThenAddedAndTurnsByItsHandle() throws Exception {
        PosterEditorActivity editor = openTemplate();
        // The second category row holds the downloadable stickers.
        androidx.recyclerview.widget.RecyclerView love = openStickers(editor).getChildAt(1).findViewById(R.id.dPosterListRecycle);
        AppTestSupport.waitFor("the stickers", () -> love.getChildCount() > 0);
        love.getChildAt(0).findViewById(R.id.imgDownload).performClick();
        // The download icon hides once the file is saved, which marks the end of the download.
        AppTestSupport.waitFor("the download", () -> love.getChildAt(0).findViewById(R.id.imgDownload).getVisibility() == android.view.View.GONE);
        love.getChildAt(0).findViewById(R.id.dPosterIcon).performClick();
        // Four template layers plus the downloaded sticker.
        assertEquals(5, PosterEditorActivity.layerContainer.getChildCount());
        StickerView sticker = (StickerView) PosterEditorActivity.layerContainer.getChildAt(4);
        assertTrue(sticker.imagePath.endsWith("heart.png"));

        // Idling finishes the sticker's layout before its handles and position are read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.view.View rotate = sticker.getChildAt(2);
        int[] at = new int[2];
        sticker.getLocationOnScreen(at);
        // The sticker's screen centre, from its corner plus half its size.
        float cx = at[0] + sticker.getWidth() / 2f, cy = at[1] + sticker.getHeight() / 2f;
        rotate.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, cx + 50, cy, 0));
        // The finger goes from 50 px right of centre to 50 px below it, a 90 degree clockwise turn
        // on screen.
        rotate.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_MOVE, cx, cy + 50, 0));
        // Checked while the finger is still down, so the turn follows the move itself.
        assertEquals(90f, (sticker.getRotation() % 360 + 360) % 360, 0.5f);
        rotate.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 20, android.view.MotionEvent.ACTION_UP, cx, cy + 50, 0));

        // Turned a quarter, the sticker's height lies across the screen: a drag of the resize
        // handle to the left makes it taller by twice the drag, and no wider.
        android.view.View resize = sticker.getChildAt(3);
        int width = sticker.getLayoutParams().width, height = sticker.getLayoutParams().height;
        resize.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 30, android.view.MotionEvent.ACTION_DOWN, cx, cy, 0));
        resize.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 40, android.view.MotionEvent.ACTION_MOVE, cx - 40, cy, 0));
        resize.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_UP, cx - 40, cy, 0));
        // The 40 px drag becomes 80 screen px of height, divided by drawnScale into layout units:
        // at a scale of 0.8 it is 100.
        assertEquals(height + 80 / sticker.drawnScale(), sticker.getLayoutParams().height, 3f);
        // Width stays put because the drag runs along the turned height.
        assertEquals(width, sticker.getLayoutParams().width, 2f);
    }

    @Test
    public void aServerFontDownloadsOnTapAndThenApplies() throws Exception {
        com.ai.postermaker.model.ServerData serverData = new Gson().fromJson("{\"data\":[\"PosterSans.ttf\",\"PosterSerif.ttf\"]}", com.ai.postermaker.model.ServerData.class);
        // The server fonts are set before the editor opens so that its grid includes them.
        com.ai.postermaker.activity.StartActivity.serverDataList = new ArrayList<>(java.util.Collections.singletonList(serverData));
        PosterEditorActivity editor = openTemplate();
        AutofitTextRel text = typeText(editor, "Hello");
        android.widget.GridView fonts = editor.findViewById(R.id.dFontGridview);
        shadowOf(fonts).populateItems();
        // The two server fonts bring the grid to five, so index 3 is PosterSans.ttf, the first of
        // them.
        assertEquals(5, fonts.getAdapter().getCount());
        // Not downloaded yet: the tap is ignored.
        fonts.getChildAt(3).findViewById(R.id.grid_text).performClick();
        // The font name stays null: a font not yet downloaded is not applied.
        assertEquals(null, text.getTextInfo().fontName);
        fonts.getChildAt(3).findViewById(R.id.txtDownloadFont).performClick();
        // Downloads land in the app's external files folder, under font.
        File font = new File(editor.getExternalFilesDir(null), "font/PosterSans.ttf");
        // canDownload turns true again when the download ends, which the wait relies on.
        AppTestSupport.waitFor("the font", () -> ((app.adapters.FontGridAdapter) fonts.getAdapter()).canDownload);
        assertTrue(font.isFile());
        // Repopulating rebinds the cell so that a tap now applies the font.
        shadowOf(fonts).populateItems();
        fonts.getChildAt(3).findViewById(R.id.grid_text).performClick();
        assertEquals("PosterSans.ttf", text.getTextInfo().fontName);
    }
}
