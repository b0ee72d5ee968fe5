/*
 * Shows poster ratio banners in a two-column grid, where each banner's model decides how many
 * columns it spans. onCreate builds the grid and queues a banner list request whose listeners
 * receive this activity.
 */
package com.ai.postermaker.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.postermaker.MyApplicationClass;
import com.ai.postermaker.R;
import com.ai.postermaker.model.BannerModel;

import app.listeners.BannerListRequest;
import app.listeners.RatioResponseListener;
import app.listeners.SelectRatioErrorListener;

import app.adapters.BannerAdapter;

import java.util.List;

public class SelectReadyMadePosterRatioActivity extends BaseActivity {

    /**
     * The span lookup reads this by adapter position, so it must hold an entry for every position
     * the adapter reports.
     */
    public List<BannerModel> banners;
    public GridLayoutManager gridLayoutManager;
    public BannerAdapter ratioAdapter;
    /**
     * A banner whose span count is 2 fills a whole row; one with 1 takes half.
     */
    public int spanCount = 2;
    public ImageView backButton;
    public ProgressBar loadingProgress;
    public RecyclerView ratioRecyclerView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_readymade_poster_ratio);
        backButton = findViewById(R.id.dBack);
        loadingProgress = findViewById(R.id.dLoadingProgress);
        ratioRecyclerView = findViewById(R.id.dCreationGridView);

        gridLayoutManager = new GridLayoutManager(this, spanCount);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return banners.get(position).getSpan_count();
            }
        });

        ratioRecyclerView.setLayoutManager(gridLayoutManager);
        ratioRecyclerView.setHasFixedSize(true);
        // The spinner is shown while the banner request is pending.
        loadingProgress.setVisibility(View.VISIBLE);

        // Results go to RatioResponseListener and failures to SelectRatioErrorListener.
        MyApplicationClass.getInstance().addToRequestQueue(new BannerListRequest(new RatioResponseListener(this), new SelectRatioErrorListener(this)));

        this.backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Defers entirely to the base behaviour.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }
}
