/*
 * Shows the static fragment_under_developping layout and loads no data. Its only behaviour is the
 * login check on each start, which replaces the current task with the login screen when no user is
 * logged in.
 */
package zw.zw.Fragments.Dashboard;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import zw.zw.R;
import zw.zw.activities.LoginActivity;
import zw.zw.storage.SharedPrefManager;
import zw.zw.utils.Constants;

public class MyInterestsListFragment extends Fragment {
    /**
     * The screen constant from Constants that identifies this dashboard screen.
     */
    public static final int TAG_ID = Constants.MY_INTERESTS_LIST_SCREEN;
    public static final String TAG = "MyInterestsList";

    //region mandatory fragment methods
    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_under_developping, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    //endregion


    //region Handle user auth
    @Override
    public void onStart() {
        super.onStart();
        //in onstart() to make sure user is already verified
        // if not logged in take him to the login screen
        if (!SharedPrefManager.getmInstance(getActivity()).isLoggedIn()) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            // CLEAR_TASK requires NEW_TASK; together they clear the task so the login screen
            // becomes its only activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);

        }
    }

    //endregion

}
