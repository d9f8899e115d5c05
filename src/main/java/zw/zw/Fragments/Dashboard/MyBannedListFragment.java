/*
 * Fetches the user's message balance and writes it into one text view on a layout inflated from
 * fragment_under_developping. After the view is created, it looks up msgBalanceTextView and
 * requests the balance with the stored user's id and API key. The asynchronous response joins the
 * used and original counts into a single string for that view. Error responses and network
 * failures leave the text unchanged. On every start, a user who is not logged in is sent to the
 * login screen.
 */
package zw.zw.Fragments.Dashboard;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import zw.zw.R;
import zw.zw.activities.LoginActivity;
import zw.zw.models.MsgsBalance;
import zw.zw.models.Responses.MsgsBalanceResponse;
import zw.zw.models.User;
import zw.zw.storage.SharedPrefManager;
import zw.zw.utils.Constants;
import zw.zw.utils.Network.api.RetrofitClient;

public class MyBannedListFragment extends Fragment {
    public static final int TAG_ID = Constants.MY_BANNED_LIST_SCREEN;
    public static final String TAG = "MsgsBalanceFG";
    private int msgsOriginalBalance, msgsUsedBalance;

    TextView msgBalanceTextView;

    /**
     * Holds the balance from the last successful response.
     */
    private MsgsBalance msgBalance;

    //region mandatory fragment methods
    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_under_developping, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // If the layout has no view with this id, findViewById returns null and the later setText
        // throws a NullPointerException, which is caught in the callback.
        msgBalanceTextView = view.findViewById(R.id.msgBalanceTextView);

        getMsgsBalance();
    }

    //endregion

    //region Custom methods


    public void getMsgsBalance() {
        // The stored user's id and API key identify the account whose balance is requested.
        final User user = SharedPrefManager.getmInstance(getActivity()).getUser();

        Call<MsgsBalanceResponse> call = RetrofitClient
                .getInstance()
                .getApi()
                .getMsgsBalance(Constants.LANG, user.getId(), user.getApiKey(), 0);

        try {
            call.enqueue(new Callback<MsgsBalanceResponse>() {
                @Override
                public void onResponse(Call<MsgsBalanceResponse> call, Response<MsgsBalanceResponse> response) {
                    try {
                        // A non-success HTTP status gives a null body; the resulting
                        // NullPointerException is caught, and the text stays as it was.
                        MsgsBalanceResponse msgsBalanceResponse = response.body();
                        if (!msgsBalanceResponse.isError()) {
                            msgBalance = msgsBalanceResponse.getMsgsBalance();

                            // string resource ids are joined as numbers, not resolved to text
                            String msgsBalanceValues = "2131820928" + String.valueOf(msgBalance.getUsed_email_msgs())
                                    + "2131820829" + String.valueOf(msgBalance.getOriginal_msg_balance()) + "2131820771";

                            msgBalanceTextView.setText(msgsBalanceValues);
                        }

                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<MsgsBalanceResponse> call, Throwable t) {

                }
            });
        } catch (NullPointerException e) {

        }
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
            // NEW_TASK with CLEAR_TASK clears the current task, so Back cannot return to this
            // screen after the redirect.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);

        }
    }

    //endregion
}
