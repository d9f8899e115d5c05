/*
 * Takes a typed international ID and, if it is non-blank after trimming, passes it to
 * UsersFragment.showResults so the matching members load into this screen's results container.
 */
package zw.zw.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import zw.zw.R;
import zw.zw.utils.Constants;

/**
 * The member with an international ID.
 */
public class SearchByInternationalIdFragment extends Fragment {
    public static final int TAG_ID = Constants.SEARCH_BY_INTERNATIONAL_ID_SCREEN;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_by_id, container, false);
        EditText internationalIdEditText = view.findViewById(R.id.internationalIdEditText);
        view.findViewById(R.id.searchBtn).setOnClickListener(v -> {
            String internationalId = internationalIdEditText.getText().toString().trim();
            // A blank or whitespace-only entry is flagged on the field and no search starts.
            if (internationalId.isEmpty()) {
                internationalIdEditText.setError(getString(R.string.required));
                return;
            }
            Bundle args = new Bundle();
            // The INTERNATIONAL_ID key is what makes UsersFragment choose the ID search over the
            // quick search and the list request.
            args.putString(UsersFragment.INTERNATIONAL_ID, internationalId);
            UsersFragment.showResults(this, args);
        });
        return view;
    }
}
