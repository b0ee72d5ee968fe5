/*
 * Checks the template flows: keyword search in PosterCategoryActivity, the size grid in
 * SelectReadyMadePosterRatioActivity leading to ReadyMadePosterCategoryActivity, and the extras
 * the editor intent carries once a template is picked. The helpers search and size build these
 * screens and wait for their adapters. assertSeeMoreOpensAll clicks a row's see-more link and
 * counts the full list in the same activity. templateReply edits template 101 from the catalogue
 * JSON so that the response listeners can be fed, by hand, a sticker with an empty image name.
 */
package com.ai.postermaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.ai.postermaker.activity.PosterCategoryActivity;
import com.ai.postermaker.activity.PosterEditorActivity;
import com.ai.postermaker.activity.ReadyMadePosterCategoryActivity;
import com.ai.postermaker.activity.SelectReadyMadePosterRatioActivity;
import com.ai.postermaker.model.Sticker_info;
import com.ai.postermaker.model.Text_info;
import com.ai.postermaker.model.ThumbnailCo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class TemplatesTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.setUp();
    }

    static PosterCategoryActivity search(String keyword) throws Exception {
        // The keyword reaches the screen as the "searchKey" extra.
        PosterCategoryActivity activity = Robolectric.buildActivity(PosterCategoryActivity.class,
                new Intent().putExtra("searchKey", keyword)).setup().get();
        RecyclerView rows = activity.findViewById(R.id.dPosterCategoryRecycle);
        // The wait covers only the adapter being set; callers read rows and counts after it.
        AppTestSupport.waitFor("the search results", () -> rows.getAdapter() != null);
        return activity;
    }

    @Test
    public void aKeywordListsTheMatchingCategoriesOnly() throws Exception {
        RecyclerView rows = search("sale").findViewById(R.id.dPosterCategoryRecycle);
        // "sale" matches one category row, and that row lists five posters.
        assertEquals(1, rows.getAdapter().getItemCount());
        RecyclerView posters = rows.getChildAt(0).findViewById(R.id.dPosterListRecycle);
        assertEquals(5, posters.getAdapter().getItemCount());
        // Over three posters, "see more" opens the whole list.
        assertSeeMoreOpensAll(rows.getChildAt(0), 5);

        // With no posters for the keyword, the loading stops on an empty list.
        PosterCategoryActivity none = search("wedding");
        // "wedding" matches nothing, and the progress view must end up GONE rather than spinning
        // over an empty list.
        assertEquals(android.view.View.GONE, none.findViewById(R.id.dLoadingProgress).getVisibility());
    }

    static void assertSeeMoreOpensAll(android.view.View row, int posters) {
        android.view.View seeMore = row.findViewById(R.id.dSeeMorePosterText);
        assertEquals(android.view.View.VISIBLE, seeMore.getVisibility());
        seeMore.performClick();
        // Idling lets the click's posted work finish before the list is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The full list is looked up in the row's own activity, so see-more fills rv_list on the
        // same screen rather than starting another activity.
        RecyclerView list = ((android.app.Activity) row.getContext()).findViewById(R.id.rv_list);
        assertEquals(posters, list.getAdapter().getItemCount());
    }

    /** The size screen, then the posters of the size at this place in its grid. */
    static RecyclerView size(int place, int bannerId, int categories) throws Exception {
        SelectReadyMadePosterRatioActivity sizes = Robolectric.buildActivity(SelectReadyMadePosterRatioActivity.class).setup().get();
        RecyclerView grid = sizes.findViewById(R.id.dCreationGridView);
        // The size grid shows three cards.
        AppTestSupport.waitFor("the sizes", () -> grid.getAdapter() != null && grid.getChildCount() == 3);
        grid.getChildAt(place).findViewById(R.id.card_image).performClick();
        Intent next = shadowOf(sizes).getNextStartedActivity();
        // The grid place maps to banner_id: the calls below pair place 0 with 1 and place 1 with
        // 2.
        assertEquals(bannerId, next.getIntExtra("banner_id", 0));

        // The size screen's intent is passed on as is, so the category screen gets banner_id.
        ReadyMadePosterCategoryActivity category = Robolectric.buildActivity(ReadyMadePosterCategoryActivity.class, next).setup().get();
        RecyclerView rows = category.findViewById(R.id.dPosterCategoryRecycle);
        // Two rows are expected for both sizes used in the calls below.
        AppTestSupport.waitFor("the posters of the size", () -> rows.getAdapter() != null && rows.getChildCount() == categories);
        return rows;
    }

    @Test
    public void aSizeListsThePostersOfThatSize() throws Exception {
        // Business has four Instagram posts: "see more" lists them all.
        assertSeeMoreOpensAll(size(0, 1, 2).getChildAt(0), 4);

        RecyclerView rows = size(1, 2, 2);
        assertEquals(android.view.View.GONE, rows.getChildAt(0).findViewById(R.id.dSeeMorePosterText).getVisibility());
        // The rows were inflated with the category activity as their context, which lets the test
        // reach that activity.
        ReadyMadePosterCategoryActivity category = (ReadyMadePosterCategoryActivity) rows.getContext();

        // Picking one downloads its template and opens the editor at that size.
        ((RecyclerView) rows.getChildAt(1).findViewById(R.id.dPosterListRecycle)).getChildAt(0).performClick();
        AppTestSupport.waitFor("the editor", () -> shadowOf(category).peekNextStartedActivity() != null);
        Intent editor = shadowOf(category).getNextStartedActivity();
        // The second size opens the editor with the ratio "9:16".
        assertEquals("9:16", editor.getStringExtra("ratio"));
        ArrayList<Sticker_info> stickers = editor.getParcelableArrayListExtra("sticker");
        // The sticker path in the intent is a file that was downloaded onto disk.
        assertTrue(new File(stickers.get(1).getSt_image()).isFile());
    }

    @Test
    public void pickingAPosterOpensTheEditorWithItsDownloadedFiles() throws Exception {
        PosterCategoryActivity activity = search("office");
        RecyclerView rows = activity.findViewById(R.id.dPosterCategoryRecycle);
        RecyclerView posters = rows.getChildAt(0).findViewById(R.id.dPosterListRecycle);
        posters.getChildAt(0).performClick();
        AppTestSupport.waitFor("the editor", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(PosterEditorActivity.class.getName(), editor.getComponent().getClassName());
        ArrayList<ThumbnailCo> template = editor.getParcelableArrayListExtra("template");
        ArrayList<Sticker_info> stickers = editor.getParcelableArrayListExtra("sticker");
        ArrayList<Text_info> texts = editor.getParcelableArrayListExtra("text");
        assertNotNull(template);
        // The "office" poster is square, so the ratio is "1:1".
        assertEquals("1:1", editor.getStringExtra("ratio"));
        // The back image has become a local file path after the download.
        assertTrue(new File(template.get(0).getBack_image()).isFile());
        assertEquals(2, stickers.size());
        for (Sticker_info sticker : stickers) {
            assertTrue(new File(sticker.getSt_image()).isFile());
        }
        // The first text layer carries the template's own text.
        assertEquals("BIG SALE", texts.get(0).text);
    }

    /** Template 101 as the server sends it, with no image name for the sticker at this place. */
    static String templateReply(int unnamedSticker) throws Exception {
        // The catalogue is read from a path relative to the working directory, and only the entry
        // under templates then "101" is taken.
        com.google.gson.JsonObject template = com.google.gson.JsonParser.parseString(new String(java.nio.file.Files.readAllBytes(
                new File("stubs/catalogue/catalogue.json").toPath()))).getAsJsonObject().getAsJsonObject("templates").getAsJsonObject("101");
        // Only the st_image of the sticker at the given index becomes empty; for example,
        // templateReply(0) blanks the first sticker.
        template.getAsJsonArray("sticker_info").get(unnamedSticker).getAsJsonObject().addProperty("st_image", "");
        // The listeners read a "data" array, so the template is wrapped as its single item.
        return "{\"data\": [" + template + "]}";
    }

    @Test
    public void aStickerWithNoImageNameIsLeftOutAndTheOthersDownload() throws Exception {
        // A searched poster whose first sticker has no image name.
        PosterCategoryActivity activity = search("sale");
        // The listener is fed directly, in place of the reply to a poster click.
        new app.listeners.PosterCategoryResponseListener(activity).onResponse(templateReply(0));
        AppTestSupport.waitFor("the editor", () -> shadowOf(activity).peekNextStartedActivity() != null);
        ArrayList<Sticker_info> stickers = shadowOf(activity).getNextStartedActivity().getParcelableArrayListExtra("sticker");
        // The unnamed sticker stays in the list with its empty name and no file, and the sticker
        // after it is still downloaded.
        assertEquals("", stickers.get(0).getSt_image());
        assertTrue(new File(stickers.get(1).getSt_image()).isFile());

        // A ready-made poster whose second sticker has none.
        ReadyMadePosterCategoryActivity category = (ReadyMadePosterCategoryActivity) size(1, 2, 2).getContext();
        new app.listeners.ReadyMadeResponseListener(category).onResponse(templateReply(1));
        AppTestSupport.waitFor("the editor", () -> shadowOf(category).peekNextStartedActivity() != null);
        stickers = shadowOf(category).getNextStartedActivity().getParcelableArrayListExtra("sticker");
        assertTrue(new File(stickers.get(0).getSt_image()).isFile());
        assertEquals("", stickers.get(1).getSt_image());
    }

    @Test
    public void anUnknownPosterClosesTheDownloadDialogAndStays() throws Exception {
        PosterCategoryActivity activity = search("sale");
        // The first argument, 999, names a poster that the replies do not know.
        activity.startPosterDownload(999, 1, "Business");
        // downloadDialog is read directly; the wait ends only once the dialog has been dismissed.
        AppTestSupport.waitFor("the reply", () -> !activity.downloadDialog.isShowing());
        // No activity is started, so the screen stays open.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
