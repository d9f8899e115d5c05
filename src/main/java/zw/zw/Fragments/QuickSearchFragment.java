/*
 * Collects a gender and an age range, and once both ages parse and are in order it hands them to
 * UsersFragment.showResults. That method runs the quick search into this screen's results
 * container. Both age fields are parsed before checking, so each invalid field gets its own error
 * in the same tap.
 */
package zw.zw.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import zw.zw.R;
import zw.zw.utils.Constants;

/**
 * Members of a gender within an age range.
 */
public class QuickSearchFragment extends Fragment {
    public static final int TAG_ID = Constants.QUICK_SEARCH_SCREEN;

    private EditText ageFromEditText, ageToEditText;
    private RadioButton maleRadioButton;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_quick_search, container, false);
        ageFromEditText = view.findViewById(R.id.ageFromEditText);
        ageToEditText = view.findViewById(R.id.ageToEditText);
        maleRadioButton = view.findViewById(R.id.maleRadioButton);
        view.findViewById(R.id.searchBtn).setOnClickListener(v -> search());
        return view;
    }

    /**
     * The age in the field, or null, with an error on the field, when it holds no number.
     */
    private Integer age(EditText field) {
        try {
            // Trimming lets " 42 " parse as 42. An empty or non-numeric entry, or a number beyond
            // int range, throws and yields null.
            return Integer.parseInt(field.getText().toString().trim());
        } catch (NumberFormatException e) {
            field.setError(getString(R.string.required));
            return null;
        }
    }

    private void search() {
        // Both calls run before the null test, so an empty "from" field does not hide an error in
        // the "to" field.
        Integer ageFrom = age(ageFromEditText), ageTo = age(ageToEditText);
        if (ageFrom == null || ageTo == null) {
            return;
        }
        // Equal bounds pass, so 30 to 30 is a valid search; 40 to 30 is rejected with the error on
        // the lower field.
        if (ageFrom > ageTo) {
            ageFromEditText.setError(getString(R.string.age_range_error));
            return;
        }
        Bundle args = new Bundle();
        // Any state other than male being checked, including neither button checked, searches for
        // Constants.FEMALE.
        args.putInt(UsersFragment.GENDER, maleRadioButton.isChecked() ? Constants.MALE : Constants.FEMALE);
        args.putInt(UsersFragment.AGE_FROM, ageFrom);
        args.putInt(UsersFragment.AGE_TO, ageTo);
        UsersFragment.showResults(this, args);
    }
}
