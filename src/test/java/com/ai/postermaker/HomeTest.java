/*
 * Exercises the home screen and the splash screen under Robolectric. It covers loading server data
 * into the lists and caching it in default shared preferences, tag, suggestion and keyboard
 * searches, the four tiles, a permanently refused permission, the demo poster chain, house ads,
 * and share, rate and privacy. It also covers the exit dialog, launch actions passed in a "Bundle"
 * extra, and the offline retry dialog. Each test checks outcomes through the intents, dialogs and
 * toasts that the shadows record. AppTestSupport.waitFor polls wherever work finishes
 * asynchronously. The home() helper returns a screen only once its trending list has laid-out
 * rows.
 */
package com.ai.postermaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ai.postermaker.activity.StartActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.setUp();
    }

    @Test
    public void homeFillsFromTheServerAndCachesIt() throws Exception {
        StartActivity home = Robolectric.buildActivity(StartActivity.class).setup().get();
        RecyclerView trending = home.findViewById(R.id.dPosterListRecycle);
        RecyclerView tags = home.findViewById(R.id.dTagPosterRecycle);
        // Filling the lists is asynchronous, so the test polls until both adapters are attached
        // and the static serverDataList is set.
        AppTestSupport.waitFor("the trending strip and tags", () -> trending.getAdapter() != null && tags.getAdapter() != null
                && StartActivity.serverDataList != null);
        // Four trending items and four tags are what the served data yields.
        assertEquals(4, trending.getAdapter().getItemCount());
        assertEquals(4, tags.getAdapter().getItemCount());
        // Four tags take two columns.
        assertEquals(2, ((StaggeredGridLayoutManager) tags.getLayoutManager()).getSpanCount());
        // The search box's suggestion adapter starts out holding the same four tag words.
        assertEquals(4, home.searchInput.getAdapter().getCount());
        assertEquals("PosterSans.ttf", StartActivity.serverDataList.get(0).getFonts().get(0));
        // The raw server JSON is cached under "jsonData" and the tags under "ATTR_TAGS_LIST"; both
        // are checked by substring rather than parsed.
        String prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("jsonData", "");
        assertTrue(prefs.contains("PosterSerif.ttf"));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("ATTR_TAGS_LIST", "").contains("wedding"));
    }

    @Test
    public void aTagOpensTheSearchForItsKeyword() throws Exception {
        StartActivity home = Robolectric.buildActivity(StartActivity.class).setup().get();
        RecyclerView tags = home.findViewById(R.id.dTagPosterRecycle);
        // An adapter alone is not enough here, because a row must be laid out before it can be
        // clicked.
        AppTestSupport.waitFor("the tags", () -> tags.getAdapter() != null && tags.getChildCount() > 0);
        // The tag row at index 1 is expected to carry the keyword "birthday".
        tags.getChildAt(1).findViewById(R.id.dMainLayout).performClick();
        Intent search = shadowOf(home).getNextStartedActivity();
        assertNotNull(search);
        assertEquals("birthday", search.getStringExtra("searchKey"));
    }

    /**
     * Builds the home screen and waits until the trending list shows rows, so the callers can
     * click into it at once.
     */
    static StartActivity home() throws Exception {
        StartActivity home = Robolectric.buildActivity(StartActivity.class).setup().get();
        RecyclerView trending = home.findViewById(R.id.dPosterListRecycle);
        AppTestSupport.waitFor("the trending strip", () -> trending.getAdapter() != null && trending.getChildCount() > 0);
        return home;
    }

    @Test
    public void searchOpensFromTheKeyAndFromATrendingItem() throws Exception {
        StartActivity home = home();
        home.searchInput.setText("sale");
        // Sending IME_ACTION_SEARCH stands for the keyboard's search key, and the typed text
        // becomes the "searchKey" extra.
        home.searchInput.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        assertEquals("sale", shadowOf(home).getNextStartedActivity().getStringExtra("searchKey"));
        ((RecyclerView) home.findViewById(R.id.dPosterListRecycle)).getChildAt(0).performClick();
        assertEquals("Business", shadowOf(home).getNextStartedActivity().getStringExtra("searchKey"));
        // A suggestion tapped searches its own word.
        home.searchInput.setText("we");
        // AutoCompleteTextView filters asynchronously, so the test polls until "we" narrows the
        // suggestions to one.
        AppTestSupport.waitFor("the suggestion", () -> home.searchInput.getAdapter().getCount() == 1);
        // No suggestion popup exists in the test, so a plain ListView holding the same adapter is
        // passed to the listener, which reads position 0 from it.
        android.widget.ListView suggestions = new android.widget.ListView(home);
        suggestions.setAdapter(home.searchInput.getAdapter());
        home.searchInput.getOnItemClickListener().onItemClick(suggestions, null, 0, 0);
        assertEquals("wedding", shadowOf(home).getNextStartedActivity().getStringExtra("searchKey"));
    }

    @Test
    public void theFourTilesOpenTheirScreens() throws Exception {
        StartActivity home = home();
        // tiles and screens are parallel arrays, and index i of one pairs with index i of the
        // other.
        int[] tiles = {R.id.dCreatePoster, R.id.dReadymadePoster, R.id.dMyCreationPoster, R.id.dMyEditPoster};
        Class<?>[] screens = {com.ai.postermaker.activity.SelectBackgroundActivity.class, com.ai.postermaker.activity.SelectReadyMadePosterRatioActivity.class,
                com.ai.postermaker.activity.MyCreationActivity.class, com.ai.postermaker.activity.MyCreatedPosterEditActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            home.findViewById(tiles[i]).performClick();
            // getNextStartedActivity consumes each intent, so every pass sees only the intent from
            // its own click.
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void aPermissionRefusedForGoodOffersTheSettings() throws Exception {
        StartActivity home = home();
        // The listener is called directly with a permanent refusal of storage access, skipping the
        // system permission prompt.
        new app.listeners.StartPermissionsListener(home, R.id.dCreatePoster).onPermissionsChecked(
                com.karumi.dexter.DeniedReport.deniedForGood(android.Manifest.permission.WRITE_EXTERNAL_STORAGE));
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work posted by the button before the settings intent is
        // checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", shadowOf(home).getNextStartedActivity().getAction());
    }

    @Test
    public void theDemoPostersOpenAndLeadOn() throws Exception {
        StartActivity home = home();
        home.findViewById(R.id.dCustomPoster).performClick();
        Intent custom = shadowOf(home).getNextStartedActivity();
        // The custom poster screen is built from the intent that the home tile produced.
        android.app.Activity first = Robolectric.buildActivity(com.ai.postermaker.activity.CustomPosterActvity.class, custom).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("GRAND OPENING", ((com.ai.postermaker.customView.text.AutofitTextRel) first.findViewById(R.id.dPosterText2)).getTextInfo().text);
        // Its texts are black, and no layer shows its border and handles.
        assertEquals(0xff000000, ((com.ai.postermaker.customView.text.AutofitTextRel) first.findViewById(R.id.dPosterText2)).getTextInfo().textColor);
        android.view.ViewGroup layers = first.findViewById(R.id.dStickerTextAddLayout);
        for (int i = 0; i < layers.getChildCount(); i++) {
            // Child 0 of every layer is expected to be GONE.
            assertEquals(android.view.View.GONE, ((android.view.ViewGroup) layers.getChildAt(i)).getChildAt(0).getVisibility());
        }
        first.findViewById(R.id.dDone).performClick();
        // Done leads to CustomPosterDemoActvity; the test only checks that the screen builds
        // without throwing.
        Robolectric.buildActivity(com.ai.postermaker.activity.CustomPosterDemoActvity.class, shadowOf(first).getNextStartedActivity()).setup();

        home.findViewById(R.id.dCustomPoster3).performClick();
        android.app.Activity third = Robolectric.buildActivity(com.ai.postermaker.activity.Poster3Activity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        third.findViewById(R.id.dDone).performClick();
        assertEquals(com.ai.postermaker.activity.Poster4Activity.class.getName(), shadowOf(third).getNextStartedActivity().getComponent().getClassName());
        // Poster4Activity is built with no intent, so it must start without extras.
        Robolectric.buildActivity(com.ai.postermaker.activity.Poster4Activity.class).setup();

        home.findViewById(R.id.dCustomPoster5).performClick();
        Robolectric.buildActivity(com.ai.postermaker.activity.Poster5Activity.class, shadowOf(home).getNextStartedActivity()).setup();
        // Idling surfaces any failure in work that Poster5Activity posted during setup.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void theHouseAdsShowTheConfigAppsAndOpenTheirLinks() throws Exception {
        // The splash screen loads the config into the static SplashActivity.apps, which the home
        // screen then reads for its app strip.
        com.ai.postermaker.activity.SplashActivity splash = Robolectric.buildActivity(com.ai.postermaker.activity.SplashActivity.class).setup().get();
        AppTestSupport.waitFor("the config", () -> !com.ai.postermaker.activity.SplashActivity.apps.isEmpty());
        StartActivity home = home();
        assertEquals(android.view.View.VISIBLE, home.findViewById(R.id.dMoreAppLayout).getVisibility());
        RecyclerView apps = home.findViewById(R.id.recAds);
        apps.getChildAt(1).performClick();
        // The app row at index 1 opens its store link as the intent's data.
        assertEquals("https://store.example/apps/logo-maker", shadowOf(home).getNextStartedActivity().getDataString());
        // The Google native ad gets no fill, so the house ad takes the slot.
        AppTestSupport.waitFor("the house ad", () -> home.findViewById(R.id.dCustomLayout).getVisibility() == android.view.View.VISIBLE);
        // While the house ad fills the slot, the advertisement label stays hidden.
        assertEquals(android.view.View.GONE, home.findViewById(R.id.dTextAdvertisment).getVisibility());
        home.findViewById(R.id.dCustomLayout).performClick();
        // Only the prefix is checked, so a link to any app from the config passes.
        assertTrue(shadowOf(home).getNextStartedActivity().getDataString().startsWith("https://store.example/apps/"));
    }

    @Test
    public void shareRateAndPrivacyOpenTheirTargets() throws Exception {
        StartActivity home = home();
        home.findViewById(R.id.dShare).performClick();
        // Share goes through a chooser, and the actual share intent sits in its EXTRA_INTENT.
        Intent share = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.ai.postermaker"));
        home.findViewById(R.id.dRate).performClick();
        assertEquals("market://details?id=com.ai.postermaker", shadowOf(home).getNextStartedActivity().getDataString());
        home.findViewById(R.id.dPrivacy).performClick();
        assertEquals("https://developer-page.example/", shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void backAsksBeforeLeaving() throws Exception {
        StartActivity home = home();
        home.onBackPressed();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Cancel must close the dialog and leave the activity running.
        dialog.findViewById(R.id.dCancel).performClick();
        assertTrue(!dialog.isShowing() && !home.isFinishing());
        home.onBackPressed();
        // The second back press opens a new dialog, so the latest one is fetched again before Exit
        // is clicked.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.dExit).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void launchActionsOpenASearchOrAPoster() throws Exception {
        Bundle search = new Bundle();
        search.putString("action", "search");
        search.putString("actionText", "party");
        // Launch actions arrive nested in a Bundle under the key "Bundle", with "action" selecting
        // the kind and "actionText" supplying the search word.
        StartActivity home = Robolectric.buildActivity(StartActivity.class, new Intent().putExtra("Bundle", search)).setup().get();
        // Advancing the main looper by one second lets delayed or posted work start the search
        // before the check.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals("party", shadowOf(home).getNextStartedActivity().getStringExtra("searchKey"));

        Bundle poster = new Bundle();
        poster.putString("action", "poster");
        poster.putString("posterID", "202");
        // onNewIntent is called directly to deliver a poster action for poster id 202 to the
        // running screen.
        home.onNewIntent(new Intent().putExtra("Bundle", poster));
        // The editor starts only after asynchronous work. peek leaves the intent queued, so the
        // next line can take it.
        AppTestSupport.waitFor("the editor", () -> shadowOf(home).peekNextStartedActivity() != null);
        Intent editor = shadowOf(home).getNextStartedActivity();
        assertEquals(com.ai.postermaker.activity.PosterEditorActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("9:16", editor.getStringExtra("ratio"));
        java.util.ArrayList<com.ai.postermaker.model.ThumbnailCo> template = editor.getParcelableArrayListExtra("template");
        // The template's background image must already exist as a file on disk before the editor
        // is opened.
        assertTrue(new java.io.File(template.get(0).getBack_image()).isFile());

        // A poster id that is no number opens nothing, and home stays.
        poster.putString("posterID", "two");
        home.onNewIntent(new Intent().putExtra("Bundle", poster));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // A null next intent means no screen was started at all.
        assertEquals(null, shadowOf(home).getNextStartedActivity());
        assertTrue(!home.isFinishing());
    }

    @Test
    public void offlineTheSplashOffersARetry() throws Exception {
        // The current network is kept so that it can be restored for the retry.
        android.net.ConnectivityManager connectivity = (android.net.ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = connectivity.getActiveNetworkInfo();
        // A null active network makes the device look offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Clearing apps means the later wait proves the config was loaded by the retry itself.
        com.ai.postermaker.activity.SplashActivity.apps.clear();
        com.ai.postermaker.activity.SplashActivity splash = Robolectric.buildActivity(com.ai.postermaker.activity.SplashActivity.class).setup().get();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // OK pressed while still offline shows the connection toast and leaves the dialog open.
        dialog.findViewById(R.id.dOK).performClick();
        assertEquals("Please Check Your Internet Connection", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        shadowOf(connectivity).setActiveNetworkInfo(online);
        // With the network restored, OK retries; the config loads and the dialog closes.
        dialog.findViewById(R.id.dOK).performClick();
        AppTestSupport.waitFor("the config", () -> !com.ai.postermaker.activity.SplashActivity.apps.isEmpty());
        assertTrue(!dialog.isShowing());

        shadowOf(connectivity).setActiveNetworkInfo(null);
        com.ai.postermaker.activity.SplashActivity closed = Robolectric.buildActivity(com.ai.postermaker.activity.SplashActivity.class).setup().get();
        // dCancle, as the layout names it, closes the offline dialog and finishes the splash
        // screen.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.dCancle).performClick();
        assertTrue(closed.isFinishing());
    }
}
