/*
 * Displays one member's profile, fetched from the server using the id in the USER_ID intent extra.
 * It fills the name, a gender, country and age line, the about text and the photo. The request
 * also names the viewer: the signed-in member's id and API key, or 0 and an empty key for a guest.
 * A failed request shows the server's message in msgTextView instead.
 */
package zw.zw.activities;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import zw.zw.R;
import zw.zw.models.User;
import zw.zw.models.Responses.UsersResponse;
import zw.zw.storage.SharedPrefManager;
import zw.zw.utils.Constants;
import zw.zw.utils.Network.api.ApiCallback;
import zw.zw.utils.Network.api.RetrofitClient;
import zw.zw.utils.Utilities;

/**
 * A member's profile, fetched from the server, which records the visit: by the signed-in member, or
 * by a guest (visitor id 0).
 */
public class UserProfileActivity extends AppCompatActivity {
    public static final int TAG_ID = Constants.USER_PROFILE_SCREEN;
    public static final String USER_ID = "userId";

    TextView userNameTextView, ageAndWhereResidence, aboutMeDetails, msgTextView;
    ImageView userPhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);
        userNameTextView = findViewById(R.id.userLgName);
        ageAndWhereResidence = findViewById(R.id.ageAndWhereResidence);
        aboutMeDetails = findViewById(R.id.abotuMeDetails);
        msgTextView = findViewById(R.id.msgTextView);
        userPhoto = findViewById(R.id.userPhoto);

        // Guest values, overwritten below only when a member is signed in.
        int visitorId = 0;
        String apiKey = "";
        if (SharedPrefManager.getmInstance(this).isLoggedIn()) {
            User visitor = SharedPrefManager.getmInstance(this).getUser();
            visitorId = visitor.getId();
            apiKey = visitor.getApiKey();
        }
        RetrofitClient.getInstance().getApi()
                .getUserProfile(Constants.LANG, getIntent().getIntExtra(USER_ID, 0), visitorId, apiKey)
                .enqueue(new ApiCallback<UsersResponse>(this) {
                    @Override
                    public void onSuccess(UsersResponse response) {
                        User user = response.getUser();
                        userNameTextView.setText(user.getName());
                        // For example, gender text G, country C and age 30 give "G . C . 30 "
                        // followed by the year string.
                        ageAndWhereResidence.setText(user.getGenderValue() + " . " + user.getCountry() + " . "
                                + user.getAge() + " " + getString(R.string.year));
                        aboutMeDetails.setText(user.getAnotherDta());
                        Utilities.loadUserPhoto(user.getPhotoFullLink(), userPhoto, user.getGender(), context, 0);
                    }

                    @Override
                    public void onError(String message) {
                        msgTextView.setText(message);
                    }
                });
    }
}
