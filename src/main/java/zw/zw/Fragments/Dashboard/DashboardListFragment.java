/*
 * Base for the dashboard list screens. It inflates the shared fragment_users layout and gives its
 * RecyclerView a vertical list layout. It then reads the stored signed-in member and calls the
 * subclass's load() to fetch and bind the rows. Subclasses can rely on recyclerView and user being
 * set when load() runs.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import zw.zw.R;
import zw.zw.activities.LoginActivity;
import zw.zw.models.User;
import zw.zw.storage.SharedPrefManager;

/**
 * A dashboard list of the signed-in member's, filled from the server by load().
 */
public abstract class DashboardListFragment extends Fragment {
    protected RecyclerView recyclerView;
    protected User user;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_users, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Read before load(), because each subclass's load() sends this member's id and API key
        // with its request.
        user = SharedPrefManager.getmInstance(getActivity()).getUser();
        load();
    }

    protected abstract void load();

    @Override
    public void onStart() {
        super.onStart();
        // if not logged in take him to the login screen
        if (!SharedPrefManager.getmInstance(getActivity()).isLoggedIn()) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            // Login opens as a new task with the current one cleared, so Back cannot return to the
            // dashboard.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }
}
