/*
 * Shows a three-column grid of background images, or of sticker paths, taken from the fragment's
 * arguments, and routes picks back to the host activity. onCreateView reads the arguments,
 * retitles the editor and builds a StickerListAdapter. It then attaches a BackgroundClickListener,
 * which calls host with code 34. The hosting activity must be a PosterEditorActivity that also
 * implements ItemSelectListener.
 */
package app.fragments;

import com.ai.postermaker.activity.BaseActivity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.postermaker.R;
import com.ai.postermaker.activity.PosterEditorActivity;
import com.ai.postermaker.model.BackgroundImage;

import java.util.ArrayList;

import app.adapters.StickerListAdapter;
import app.callbacks.ItemSelectListener;

public class BackgroundFragment extends Fragment {
    public ArrayList<BackgroundImage> backgrounds;
    public RecyclerView recyclerView;
    public ArrayList<String> stickerPaths;
    public StickerListAdapter adapter;
    public String title;
    public ItemSelectListener host;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_back_sticker_fragment, container, false);
        this.recyclerView = view.findViewById(R.id.overlay_artwork);
        // This cast throws ClassCastException unless the activity implements ItemSelectListener.
        // BackgroundClickListener reads this field at pick time.
        this.host = (ItemSelectListener) getActivity();
        this.backgrounds = getArguments().getParcelableArrayList("data");
        this.stickerPaths = getArguments().getStringArrayList("data2");
        ((PosterEditorActivity) getActivity()).updateTitle(getArguments().getString("title"));
        this.title = getArguments().getString("title");
        // Exactly one source reaches the adapter. With no 'data2' paths it gets the background
        // list. Otherwise null is passed in place of the backgrounds and only the paths are shown.
        if(this.stickerPaths == null){
            this.adapter = new StickerListAdapter((BaseActivity) getActivity(), this.backgrounds, this.stickerPaths,this.title);
        }else{
            this.adapter = new StickerListAdapter((BaseActivity) getActivity(), null, this.stickerPaths,this.title);

        }
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setAdapter(this.adapter);
        // Replaces any pickListener the adapter already had, so every pick reaches
        // host.onItemSelected with code 34.
        this.adapter.pickListener = new BackgroundClickListener(this);
        return view;
    }
}
