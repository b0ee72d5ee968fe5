/*
 * Shows sticker categories in a vertical list loaded from the network. onCreateView sends a
 * StickerRequest, and its ResponseHandler later fills categories, items and the adapter.
 * progressBar shows until that happens. A RefreshReceiver registered in onResume and unregistered
 * in onPause redraws the first row when a 'Refresh' broadcast arrives.
 */
package app.fragments;

import android.app.Dialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.postermaker.MyApplicationClass;
import com.ai.postermaker.R;
import com.ai.postermaker.model.MainBG;

import java.util.ArrayList;

import app.adapters.CategoryAdapter;
import app.callbacks.StickerSelectListener;

public class StickerFragment extends Fragment {
    /**
     * Null until ResponseHandler parses the reply.
     */
    public ArrayList<MainBG> categories;
    public RecyclerView recyclerView;
    public ArrayList<Object> items = new ArrayList<>();
    public CategoryAdapter adapter;
    public ProgressBar progressBar;
    public RefreshReceiver receiver;
    public Handler handler;
    public StickerSelectListener host;
    /** The add-image dialog that the personal row's "+" opens; its host editor sets it. */
    public Dialog dialog;

    public final class RefreshReceiver extends BroadcastReceiver {


        @Override
        public void onReceive(final Context context, final Intent intent) {
            // Each broadcast creates a new Handler, and the check below runs 100 ms later.
            StickerFragment.this.handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Needs an extra named 'Refresh' as well as the action. The adapter is null
                    // until the network reply arrives, so earlier broadcasts change nothing. Row 0
                    // is the personal row.
                    if (intent.hasExtra("Refresh") && StickerFragment.this.adapter != null) {
                        StickerFragment.this.adapter.notifyItemChanged(0);
                    }
                }
            }, 100);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_sticker_fragment, container, false);
        this.recyclerView = view.findViewById(R.id.overlay_artwork);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.recyclerView.setHasFixedSize(true);
        // The host activity must implement StickerSelectListener, or this cast throws.
        this.host = (StickerSelectListener) getActivity();
        this.progressBar = view.findViewById(R.id.dLoadingProgress);
        // The request is sent on each view creation, so recreating the view fetches the list
        // again.
        MyApplicationClass.getInstance().addToRequestQueue(new StickerRequest(new ResponseHandler(this), new ErrorHandler()));
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onResume. A new receiver is made on each resume, so this unregisters the one
        // registered last.
        getActivity().unregisterReceiver(this.receiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        this.receiver = new StickerFragment.RefreshReceiver();
        getActivity().registerReceiver(this.receiver, new IntentFilter("Refresh"));
    }
}
