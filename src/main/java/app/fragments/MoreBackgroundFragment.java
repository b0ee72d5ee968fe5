/*
 * Shows the background images from the 'data' argument in a three-column vertical grid and reports
 * picks to the hosting activity. onCreateView builds a MoreBackgroundAdapter from that list and
 * 'title'. It then sets the adapter's selectionCallback, which forwards each pick to the activity
 * cast as ItemSelectListener.
 */
package app.fragments;

import com.ai.postermaker.activity.BaseActivity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.postermaker.R;
import com.ai.postermaker.model.BackgroundImage;

import java.util.ArrayList;

import app.adapters.MoreBackgroundAdapter;
import app.callbacks.ItemSelectListener;
import app.callbacks.FontSelectCallback;

public class MoreBackgroundFragment extends Fragment {
    public RecyclerView recyclerView;
    public ItemSelectListener listener;
    public ArrayList<BackgroundImage> backgroundImages;
    public String title;
    public MoreBackgroundAdapter adapter;

    /**
     * Fragments need a public no-argument constructor for re-creation, so data arrives through
     * arguments instead.
     */
    public MoreBackgroundFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.more_background_activity_fragment, container, false);
        this.recyclerView = view.findViewById(R.id.overlay_artwork);
        // The host must implement ItemSelectListener, or this cast throws ClassCastException. The
        // callback below reads this field at pick time.
        this.listener = (ItemSelectListener) getActivity();
        this.backgroundImages = getArguments().getParcelableArrayList("data");
        this.title = getArguments().getString("title");
        this.adapter = new MoreBackgroundAdapter((BaseActivity) getActivity(), this.backgroundImages, this.title);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        // Vertical orientation makes the 3 spans act as columns.
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setAdapter(this.adapter);
        // Every pick is reported under code 1001 with the adapter's split and path.
        this.adapter.selectionCallback = new FontSelectCallback<ArrayList<String>, Integer, String, Activity, String>() {
            @Override
            public void onSelect(Integer position, String split, Activity context, String path) {
                MoreBackgroundFragment.this.listener.onItemSelected(1001, split, path);
            }
        };
        return view;
    }
}
