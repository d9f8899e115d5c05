/*
 * Builds the about screen in code instead of from a layout: one TextView with equal padding on all
 * sides that shows the R.string.aboutus_text resource.
 */
package zw.zw.Fragments.Dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import zw.zw.R;

/**
 * The about-us text.
 */
public class AboutusFragment extends Fragment {
    public static final String TAG = "AboutusFG";

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView aboutTextView = new TextView(getContext());
        // Converts 16 dp to pixels for the current screen; at a density of 2.0 the padding is 32
        // px.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        aboutTextView.setPadding(padding, padding, padding, padding);
        aboutTextView.setText(R.string.aboutus_text);
        return aboutTextView;
    }
}
