/*
 * Shows the details of one sent message. The message id comes from the fragment arguments and is
 * read before the layout is inflated. Once the views are bound, the id is sent with the stored
 * user's id and API key to fetch the message. The asynchronous response fills the receiver, text,
 * date, photo and status fields, and setInputValues then pushes them to the views, so the receiver
 * id used by the profile click is set only after a successful response. Clicks go back to the
 * outbox list or open the receiver's profile, and a login check runs on every start.
 */
package zw.zw.Fragments.Dashboard;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import zw.zw.R;
import zw.zw.activities.LoginActivity;
import zw.zw.models.InternalMessage;
import zw.zw.models.Responses.InternalMessageResponse;
import zw.zw.models.User;
import zw.zw.storage.SharedPrefManager;
import zw.zw.utils.Constants;
import zw.zw.utils.Network.api.RetrofitClient;
import zw.zw.utils.Utilities;

public class MsgsSentDetailsFragment extends Fragment implements View.OnClickListener {
    /**
     * Passed to Utilities.checkAds4Screen to decide whether this screen shows a banner ad.
     */
    public static final int TAG_ID = Constants.MSG_SENT_DETAILS_SCREEN;
    public static final String TAG = "MsgsReceivedDetailsFG";

    /**
     * Apart from mMsgId, these are set only by a successful details response; until then the ints
     * are 0 and the strings null.
     */
    private int mMsgId, mMsgStatus, mReceiver, mReceiverGender;
    private String mMsgStatusValue, mUserName, mSentDateTime, mMsgContent, mUserPhoto;

    private InternalMessage msgDetails;


    private AdView adView;

    LinearLayout itemContainer, msgContainer;
    TextView userNameTextView, sentDateTimeTextView, msgStatusTextView, msgContentTextView;
    ImageView userPhoto;
    Button backBtn;

    //region mandatory fragment methods
    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        // Reading the arguments here, before onViewCreated starts the fetch, ensures mMsgId is set
        // when the request is built.
        getBundleData();
        return inflater.inflate(R.layout.fragment_sentmsg_details, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initializeInputs(view);
        initializeListeners(view);

        // The views must be bound before the fetch, because the callback writes to them and takes
        // its toast context from msgContentTextView.
        getMsgDetails();
        initializeGoogleAds(view);
    }

    //endregion

    //region Custom methods
    public void getBundleData() {
        // getInt returns 0 when the "msgId" key is absent, so a fragment without that argument
        // requests message 0.
        mMsgId = getArguments().getInt("msgId");
    }


    private void initializeInputs(View frgView) {
        msgStatusTextView = frgView.findViewById(R.id.msgStatusTextView);
        itemContainer = frgView.findViewById(R.id.itemContainer);
        userNameTextView = frgView.findViewById(R.id.userNameTextView);
        sentDateTimeTextView = frgView.findViewById(R.id.sentDateTimeTextView);
        msgContentTextView = frgView.findViewById(R.id.msgContentTextView);
        userPhoto = frgView.findViewById(R.id.userPhoto);


        backBtn = frgView.findViewById(R.id.backBtn);
    }

    public void initializeListeners(View frgView) {
        // The whole message row and the back button share one onClick, which branches on the view
        // id.
        frgView.findViewById(R.id.itemContainer).setOnClickListener(this);
        frgView.findViewById(R.id.backBtn).setOnClickListener(this);
    }


    private void setInputValues() {
        userNameTextView.setText(mUserName);
        sentDateTimeTextView.setText(mSentDateTime);
        msgContentTextView.setText(mMsgContent);
        msgStatusTextView.setText(mMsgStatusValue);
        Utilities.loadUserPhoto(mUserPhoto, userPhoto,mReceiverGender,  getContext(), 0);
        // A status of 1 switches the status text to the read style; any other value keeps the
        // layout's default appearance.
        if (mMsgStatus == 1) {
            msgStatusTextView.setTextAppearance(getContext(), R.style.msgReadStyle);
        }
    }
    //endregion

    //region Custom Backend methods

    public void getMsgDetails() {
        // The logged-in user is read from shared preferences, and its id and API key authenticate
        // the request.
        final User user = SharedPrefManager.getmInstance(getActivity()).getUser();

        Call<InternalMessageResponse> call = RetrofitClient
                .getInstance()
                .getApi()
                .getSentMsgDetails(Constants.LANG, user.getId(), user.getApiKey(), mMsgId);

        try {
            // Retrofit runs the call off the main thread and delivers onResponse or onFailure on
            // the main thread on Android, so the views can be updated directly.
            call.enqueue(new Callback<InternalMessageResponse>() {
                @Override
                public void onResponse(Call<InternalMessageResponse> call, Response<InternalMessageResponse> response) {
                    try {
                        // body() is null for a non-success HTTP status; isError() then throws a
                        // NullPointerException, which is caught below, so no data and no toast are
                        // shown.
                        InternalMessageResponse msgDetailsResponse = response.body();
                        if (!msgDetailsResponse.isError()) {
                            msgDetails = msgDetailsResponse.getInternalMessage();

                            // Keeping the receiver id in a field lets a later tap on the row open
                            // this user's profile.
                            mReceiver = msgDetails.getReceiver();
                            mMsgContent = msgDetails.getMsgContent();
                            mUserName = msgDetails.getReceiverName();
                            mSentDateTime = msgDetails.getMsgDate();
                            mReceiverGender = msgDetails.getReceiverGender();
                            mUserPhoto = msgDetails.getReceiverPhoto();
                            mMsgStatus = msgDetails.getMsgStatus();
                            mMsgStatusValue = msgDetails.getMsgStatusValue();
                            setInputValues();
                        } else {
                            // A server-reported error shows the generic error toast and leaves the
                            // views at their layout defaults.
                            Toast.makeText(msgContentTextView.getContext(), R.string.there_is_error, Toast.LENGTH_LONG).show();
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<InternalMessageResponse> call, Throwable t) {
                    Toast.makeText(msgContentTextView.getContext(), R.string.there_is_error, Toast.LENGTH_LONG).show();
                }
            });
        } catch (NullPointerException e) {

        }
    }

    //endregion

    //region onClick methods
    @Override
    public void onClick(View view) {
        // Only the back button assigns a fragment; the row click acts directly and leaves this
        // null, so no fragment swap happens.
        Fragment fragment = null;
        switch (view.getId()) {
            case R.id.backBtn:
                fragment = new MsgsOutboxFragment();
                break;
            case R.id.itemContainer:
                // If the details have not arrived yet, mReceiver is still 0 here.
                Utilities.openUserProfile(mReceiver,getActivity());

                break;

        }
        // The outbox list replaces this screen inside the container with id relativeLayout.
        if (fragment != null)
            Utilities.displayFragment(fragment, getContext(), R.id.relativeLayout);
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
            // CLEAR_TASK together with NEW_TASK clears the current task before the login activity
            // starts, so Back cannot return to this screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);

        }
    }
    //endregion

    //region google ads

    private void initializeGoogleAds(View view) {
        try {
            Boolean displayAds = Utilities.checkAds4Screen(TAG_ID);

            FrameLayout frameLayout = view.findViewById(R.id.google_ad_view);

            // When ads are enabled, the container is made visible and a new medium-rectangle
            // AdView is added to it on each view creation; otherwise the container is hidden.
            if (displayAds) {
                if (frameLayout.getVisibility() != View.VISIBLE) {
                    frameLayout.setVisibility(View.VISIBLE);
                }
                // The Mobile Ads SDK is initialised before the first ad is built and requested.
                MobileAds.initialize(getActivity());
                adView = new AdView(getActivity());
                adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
                adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
                frameLayout.addView(adView);

                adView.loadAd(new AdRequest.Builder().build());

            } else {

                if (frameLayout.getVisibility() == View.VISIBLE) {
                    frameLayout.setVisibility(View.GONE);
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Registers the test device ids with the SDK so that those devices receive test ads; it only
     * affects requests made after it runs.
     */
    private void testAdsMode() {
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Constants.MOB_AD_TEST_IDS)
                        .build();
        MobileAds.setRequestConfiguration(configuration);
    }

    @Override
    public void onPause() {
        // adView stays null when ads are disabled for this screen, hence the null checks in pause,
        // resume and destroy.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            // Destroying the ad view releases its resources before the fragment itself is
            // destroyed.
            adView.destroy();
        }
        super.onDestroy();
    }

    //endregion

}
