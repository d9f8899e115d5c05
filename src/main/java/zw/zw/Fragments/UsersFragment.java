/*
 * Shows member cards whose source depends on the argument keys. INTERNATIONAL_ID searches by ID,
 * GENDER runs the quick search with the age bounds, and otherwise the LIST_TYPE number selects a
 * server list. The reply refills recyclerItems, and when ads are enabled for this screen, AdView
 * banners are inserted at fixed steps. Profile buttons work for anyone. Messaging, interest, ban
 * and report need a signed-in member; without one, the login screen opens.
 */
package zw.zw.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

import zw.zw.R;
import zw.zw.activities.LoginActivity;
import zw.zw.adapters.UsersAdapter;
import zw.zw.models.User;
import zw.zw.models.Responses.DefaultResponse;
import zw.zw.models.Responses.UsersResponse;
import zw.zw.storage.SharedPrefManager;
import zw.zw.utils.Constants;
import zw.zw.utils.Network.api.Api;
import zw.zw.utils.Network.api.ApiCallback;
import zw.zw.utils.Network.api.RetrofitClient;
import zw.zw.utils.Utilities;

/**
 * A list of member cards, with a banner after every Constants.ITEM_PER_AD of them: the members of
 * the list number in the LIST_TYPE argument, or those that the search in the arguments finds.
 */
public class UsersFragment extends Fragment implements UsersAdapter.RecyclerViewClickListener {
    public static final int TAG_ID = Constants.USERS_SCREEN;
    public static final String TAG = "UsersFG";
    public static final String LIST_TYPE = "listType";
    public static final String GENDER = "gender", AGE_FROM = "ageFrom", AGE_TO = "ageTo";
    public static final String INTERNATIONAL_ID = "internationalId";

    /**
     * Passed to the adapter when it is built, so it is cleared and refilled in place rather than
     * replaced. It mixes User objects with AdView banners, hence the Object type.
     */
    private final List<Object> recyclerItems = new ArrayList<>();
    private UsersAdapter usersAdapter;
    private TextView msgTextView;

    //region mandatory fragment methods
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_users, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        msgTextView = view.findViewById(R.id.msgTextView);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        usersAdapter = new UsersAdapter(getContext(), null, recyclerItems);
        usersAdapter.setOnClickListener(this);
        recyclerView.setAdapter(usersAdapter);
        // Arguments must be present: showResults and ViewPagerAdapter.addFragment both set them
        // before the fragment is shown.
        Bundle args = getArguments();
        Api api = RetrofitClient.getInstance().getApi();
        // Key order matters: INTERNATIONAL_ID wins over GENDER, and LIST_TYPE is used only when
        // neither is present. A missing LIST_TYPE reads as 0.
        getUsers(args.containsKey(INTERNATIONAL_ID)
                ? api.searchByInternationalId(Constants.LANG, args.getString(INTERNATIONAL_ID))
                : args.containsKey(GENDER)
                ? api.quickSearch(Constants.LANG, args.getInt(GENDER), args.getInt(AGE_FROM), args.getInt(AGE_TO))
                : api.getUsers(Constants.LANG, args.getInt(LIST_TYPE)));
    }

    /**
     * Shows the members that a search finds in the search screen's results area.
     */
    public static void showResults(Fragment searchFragment, Bundle args) {
        // Each call builds a new results fragment and replaces whatever R.id.resultsContainer
        // held, so repeated searches do not stack. The calling fragment's layout must contain that
        // container.
        UsersFragment results = new UsersFragment();
        results.setArguments(args);
        searchFragment.getChildFragmentManager().beginTransaction()
                .replace(R.id.resultsContainer, results)
                .commit();
    }
    //endregion

    //region Custom Backend methods
    private void getUsers(Call<UsersResponse> call) {
        call.enqueue(new ApiCallback<UsersResponse>(getContext()) {
            @Override
            public void onSuccess(UsersResponse response) {
                showUsers(response.getUsers());
            }

            @Override
            public void onError(String message) {
                // The reply can arrive after the view is destroyed; without this check the message
                // would go to a TextView that is no longer shown.
                if (getView() != null) {
                    msgTextView.setText(message);
                    msgTextView.setVisibility(View.VISIBLE);
                }
            }
        });
    }
    //endregion

    private void showUsers(List<User> users) {
        // Returns early when the user has already left the screen, so no adapter or ads are
        // touched for a dead view.
        if (getView() == null) {
            return;
        }
        recyclerItems.clear();
        recyclerItems.addAll(users);
        if (Utilities.checkAds4Screen(TAG_ID)) {
            MobileAds.initialize(getContext());
            // The index counts positions in the growing list, banners included. With an
            // ITEM_PER_AD of 5, say, and 12 members, a banner goes in at index 5 (size becomes
            // 13), then at index 10 (size 14). Then 15 exceeds 14 and the loop stops. Because the
            // bound is re-read after each insert, i <= size allows a banner at the very end.
            for (int i = Constants.ITEM_PER_AD; i <= recyclerItems.size(); i += Constants.ITEM_PER_AD) {
                AdView adView = new AdView(getContext());
                adView.setAdSize(AdSize.BANNER);
                adView.setAdUnitId(Constants.AD_MOB_UNIT_ID);
                adView.loadAd(new AdRequest.Builder().build());
                recyclerItems.add(i, adView);
            }
        }
        usersAdapter.setList(users);
        usersAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClickCustom(View view, int position, User user) {
        // Profile taps are handled first and return, so viewing a profile needs no sign-in; every
        // other button falls through to the login check.
        switch (view.getId()) {
            case R.id.topOfCardLinearLayout:
            case R.id.memberProfileBtn:
                Utilities.openUserProfile(user.getId(), getActivity());
                return;
        }
        if (!SharedPrefManager.getmInstance(getActivity()).isLoggedIn()) {
            // Without a signed-in member there is no id or API key to send, so login opens instead
            // of the action.
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        }
        User me = SharedPrefManager.getmInstance(getActivity()).getUser();
        switch (view.getId()) {
            case R.id.sendPrivateMessageBtn:
                sendMessage(me, user);
                break;
            case R.id.addToFavBtn:
                // The action string selects the operation on the single actOnMember endpoint,
                // which serves interest, ban and report alike.
                actOnMember("interest", me, user);
                break;
            case R.id.banMemberBtn:
                actOnMember("ban", me, user);
                break;
            case R.id.reportMemberBtn:
                actOnMember("report", me, user);
                break;
        }
    }

    /**
     * Adds the member to the signed-in member's interests, bans or reports it; the server's answer
     * is shown.
     */
    private void actOnMember(String action, User me, User member) {
        RetrofitClient.getInstance().getApi()
                .actOnMember(action, Constants.LANG, me.getId(), me.getApiKey(), member.getId())
                .enqueue(new ApiCallback<DefaultResponse>(getContext()) {
                    @Override
                    public void onSuccess(DefaultResponse response) {
                        show(response.getMessage());
                    }
                });
    }

    /**
     * Asks for the text of a message to the member and sends it; the server's answer is shown.
     */
    private void sendMessage(User me, User receiver) {
        EditText msgEditText = new EditText(getContext());
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setTitle(receiver.getName())
                .setView(msgEditText)
                .setPositiveButton(R.string.send, null)
                .show();
        // The listener is set on the button after show() so a blank message can keep the dialog
        // open. The dialog closes only once the server accepts the message.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            String msg = msgEditText.getText().toString().trim();
            if (msg.isEmpty()) {
                msgEditText.setError(getString(R.string.required));
                return;
            }
            RetrofitClient.getInstance().getApi()
                    .sendMsg(Constants.LANG, me.getId(), me.getApiKey(), receiver.getId(), msg)
                    .enqueue(new ApiCallback<DefaultResponse>(getContext()) {
                        @Override
                        public void onSuccess(DefaultResponse response) {
                            dialog.dismiss();
                            show(response.getMessage());
                        }
                    });
        });
    }
}
