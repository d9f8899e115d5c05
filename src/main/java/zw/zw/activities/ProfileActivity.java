/*
 * Hosts the member dashboard. It requires a signed-in member and is titled with that member's full
 * name. Dashboard fragments are swapped into R.id.relativeLayout: the inbox shows first, and the
 * options menu picks among inbox, outbox, visitors, banned list, privacy and interests. Other menu
 * items go to the superclass.
 */
package zw.zw.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import zw.zw.Fragments.Dashboard.MsgsInboxFragment;
import zw.zw.Fragments.Dashboard.MsgsOutboxFragment;
import zw.zw.Fragments.Dashboard.MyBannedListFragment;
import zw.zw.Fragments.Dashboard.MyInterestsListFragment;
import zw.zw.Fragments.Dashboard.MyPrivacyFragment;
import zw.zw.Fragments.Dashboard.WhoVisitMeFragment;
import zw.zw.R;
import zw.zw.storage.SharedPrefManager;
import zw.zw.utils.Constants;
import zw.zw.utils.Utilities;

/**
 * The member area: the dashboard screens, picked from the menu, in R.id.relativeLayout.
 */
public class ProfileActivity extends AppCompatActivity {
    public static final int TAG_ID = Constants.PROFILE_SCREEN;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checked before setContentView so a guest never sees the layout; finish() drops this
        // activity and return skips the remaining setup.
        if (!SharedPrefManager.getmInstance(this).isLoggedIn()) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_profile);
        setSupportActionBar(findViewById(R.id.toolbar));
        setTitle(SharedPrefManager.getmInstance(this).getUser().getFullName());
        // Only on a fresh start; after recreation the fragment manager restores the screen that
        // was showing, and adding the inbox here would displace it.
        if (savedInstanceState == null) {
            Utilities.displayFragment(new MsgsInboxFragment(), this, R.id.relativeLayout);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.profile_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Fragment fragment;
        switch (item.getItemId()) {
            case R.id.profile_menu_inbox:
                fragment = new MsgsInboxFragment();
                break;
            case R.id.profile_menu_outbox:
                fragment = new MsgsOutboxFragment();
                break;
            case R.id.profile_menu_who_visit_me:
                fragment = new WhoVisitMeFragment();
                break;
            case R.id.profile_menu_banned:
                fragment = new MyBannedListFragment();
                break;
            case R.id.profile_menu_privacy:
                fragment = new MyPrivacyFragment();
                break;
            case R.id.profile_menu_interests:
                fragment = new MyInterestsListFragment();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        // Each menu pick builds a new fragment instance rather than reusing the one already shown.
        Utilities.displayFragment(fragment, this, R.id.relativeLayout);
        return true;
    }
}
