package adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.ai.postermaker.R;

import java.util.ArrayList;

/**
 * The search field's suggestions: the trending keywords, filtered by what is typed.
 */
public class SearchSuggestionAdapter extends ArrayAdapter<String> {

    public SearchSuggestionAdapter(Context context, ArrayList<String> keywords) {
        super(context, R.layout.raw_search_home, keywords);
    }
}
