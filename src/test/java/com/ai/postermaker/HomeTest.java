package com.ai.postermaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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
        AppTestSupport.waitFor("the trending strip and tags", () -> trending.getAdapter() != null && tags.getAdapter() != null
                && StartActivity.serverDataList != null);
        assertEquals(4, trending.getAdapter().getItemCount());
        assertEquals(4, tags.getAdapter().getItemCount());
        // Four tags take two columns.
        assertEquals(2, ((StaggeredGridLayoutManager) tags.getLayoutManager()).getSpanCount());
        assertEquals(4, home.searchInput.getAdapter().getCount());
        assertEquals("PosterSans.ttf", StartActivity.serverDataList.get(0).getFonts().get(0));
        String prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("jsonData", "");
        assertTrue(prefs.contains("PosterSerif.ttf"));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("ATTR_TAGS_LIST", "").contains("wedding"));
    }

    @Test
    public void aTagOpensTheSearchForItsKeyword() throws Exception {
        StartActivity home = Robolectric.buildActivity(StartActivity.class).setup().get();
        RecyclerView tags = home.findViewById(R.id.dTagPosterRecycle);
        AppTestSupport.waitFor("the tags", () -> tags.getAdapter() != null && tags.getChildCount() > 0);
        tags.getChildAt(1).findViewById(R.id.dMainLayout).performClick();
        Intent search = shadowOf(home).getNextStartedActivity();
        assertNotNull(search);
        assertEquals("birthday", search.getStringExtra("searchKey"));
    }
}
