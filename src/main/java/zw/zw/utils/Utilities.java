package zw.zw.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.Locale;

import zw.zw.Fragments.Dashboard.AboutusFragment;
import zw.zw.R;
import zw.zw.activities.UserProfileActivity;

public class Utilities {

    /**
     * The device language: its display name, then its code.
     */
    public static String[] getLocalLanguage() {
        // For example, an English default gives {"English", "en"}. The name is given in the
        // default language.
        Locale locale = Locale.getDefault();
        return new String[]{locale.getDisplayLanguage(), locale.getLanguage()};
    }

    /**
     * context must be a FragmentActivity. replace removes whatever the container held, and commit
     * takes effect later, not at once.
     */
    public static void displayFragment(Fragment fragment, Context context, int containerId) {
        ((FragmentActivity) context).getSupportFragmentManager()
                .beginTransaction()
                .replace(containerId, fragment)
                .commit();
    }

    /**
     * Shows the about-us screen in the visitor screen's fragment area, in place of the tabs.
     */
    public static void getAboutusFragment(Activity activity) {
        // Only for an activity that holds both views; a null from findViewById here throws.
        activity.findViewById(R.id.coordinatorLayoutVisitor).setVisibility(View.GONE);
        activity.findViewById(R.id.linearLayoutVisitor).setVisibility(View.VISIBLE);
        displayFragment(new AboutusFragment(), activity, R.id.linearLayoutVisitor);
    }

    /**
     * Loads a member's photo; a member with none gets the placeholder of the gender. A size above 0
     * resizes the photo to that many pixels square.
     */
    public static void loadUserPhoto(String photoLink, ImageView imageView, int gender, Context context, int size) {
        // Every gender other than Constants.FEMALE, unknown values included, gets the male
        // placeholder.
        int placeholder = gender == Constants.FEMALE ? R.drawable.female : R.drawable.male;
        if (photoLink == null || photoLink.isEmpty()) {
            imageView.setImageResource(placeholder);
            return;
        }
        RequestCreator request = Picasso.with(context).load(photoLink).placeholder(placeholder).error(placeholder);
        // For example, 120 gives a 120 by 120 image; a size of 0 or less keeps the photo's own
        // size.
        if (size > 0) {
            request.resize(size, size);
        }
        request.into(imageView);
    }

    public static void openUserProfile(int userId, Activity activity) {
        activity.startActivity(new Intent(activity, UserProfileActivity.class)
                .putExtra(UserProfileActivity.USER_ID, userId));
    }

    /**
     * Whether the Constants.ADS_* flag of the screen with that id lets it show ads.
     */
    public static Boolean checkAds4Screen(int screenId) {
        // Only a flag of exactly 1 turns ads on, and unlisted screens never show ads.
        switch (screenId) {
            case Constants.USERS_SCREEN:
                return Constants.ADS_USERS_SCREEN == 1;
            case Constants.MSG_SENT_DETAILS_SCREEN:
                return Constants.ADS_MSG_SENT_DETAILS_SCREEN == 1;
            default:
                return false;
        }
    }
}
