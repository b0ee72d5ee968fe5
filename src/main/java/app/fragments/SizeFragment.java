/*
 * Inflates the poster size sheet and wires its twelve buttons to the host activity, which must
 * implement SizeSelectListener. Ratio buttons report through onRatioSelected and size buttons
 * through onSizeSelected.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ai.postermaker.R;

import app.callbacks.SizeSelectListener;

/**
 * The poster size sheet: a ratio ("w:h") or a social-media size ("width:height"), reported to
 * the host screen.
 */
public class SizeFragment extends Fragment {

    /**
     * Parallel arrays: button i reports entry i, so size_btn02 sends "4:5" and size_btn3 sends
     * "1200:630"; lengths and order must match.
     */
    static final int[] RATIO_BUTTONS = {R.id.size_btn01, R.id.size_btn02, R.id.size_btn03, R.id.size_btn04, R.id.size_btn05, R.id.size_btn06};
    static final String[] RATIOS = {"1:1", "4:5", "3:4", "2:3", "9:16", "16:9"};
    static final int[] SIZE_BUTTONS = {R.id.size_btn1, R.id.size_btn2, R.id.size_btn3, R.id.size_btn4, R.id.size_btn5, R.id.size_btn6};
    static final String[] SIZES = {"1080:1080", "1080:1920", "1200:630", "820:312", "1280:720", "2560:1440"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.all_size_options_list, container, false);
        // A host that does not implement SizeSelectListener makes this cast throw
        // ClassCastException.
        SizeSelectListener host = (SizeSelectListener) getActivity();
        for (int i = 0; i < RATIOS.length; i++) {
            // Copied to a local because the lambda cannot capture the changing loop index.
            String ratio = RATIOS[i];
            view.findViewById(RATIO_BUTTONS[i]).setOnClickListener(v -> host.onRatioSelected(ratio));
        }
        for (int i = 0; i < SIZES.length; i++) {
            String size = SIZES[i];
            view.findViewById(SIZE_BUTTONS[i]).setOnClickListener(v -> host.onSizeSelected(size));
        }
        return view;
    }
}
