/*
 * Shows the tabbed UsersFragment pager in the activity_visitors layout, with an up arrow on the
 * toolbar and navigation only through a bottom bar. Bottom-bar choices reach
 * onNavigationItemSelected, which opens ProfileActivity, composes a support email, passes about-us
 * to Utilities.getAboutusFragment, or switches between the pager container and a fragment
 * container for quick search. onStart, onRestart and onResume each select the users item, so the
 * user lists are shown whenever the activity comes back to the foreground.
 */
package zw.zw.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import zw.zw.Fragments.QuickSearchFragment;
import zw.zw.Fragments.UsersFragment;
import zw.zw.R;
import zw.zw.adapters.ViewPagerAdapter;
import zw.zw.storage.SharedPrefManager;
import zw.zw.utils.Utilities;
import zw.zw.utils.VendorsManager;

public class VisitorsActivity4 extends AppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener,
        NavigationView.OnNavigationItemSelectedListener {

    public static final String TAG = "VisitorsActivity4";
    private Toolbar toolbar;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private BottomNavigationView navigationView;
    /**
     * The pager container and the fragment container take turns on screen: the users case shows
     * the first and hides the second, and quick search does the opposite.
     */
    CoordinatorLayout coordinatorLayoutVisitor;
    LinearLayout linearLayoutVisitor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitors);

        coordinatorLayoutVisitor = findViewById(R.id.coordinatorLayoutVisitor);
        linearLayoutVisitor = findViewById(R.id.linearLayoutVisitor);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The action bar exists at this point because setSupportActionBar was just given the
        // toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        viewPager = findViewById(R.id.viewpager);
        setupViewPager(viewPager);

        tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);

        navigationView = findViewById(R.id.visitors_bottom_nav);
        navigationView.setOnNavigationItemSelectedListener(this);
    }

    /**
     * Adds eight tabs, or nine when VendorsManager.SHOW_FEMALES_ACCEPT_MULTI equals 1. Without the
     * flag, number 6 is skipped and later tabs move one position left, so the tab numbered 7 sits
     * at position 5.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new UsersFragment(), getResources().getString(R.string.silverMembership), this, 1);
        adapter.addFragment(new UsersFragment(), getResources().getString(R.string.newRegMales), this, 2);
        adapter.addFragment(new UsersFragment(), getResources().getString(R.string.newRegFemales), this, 3);
        adapter.addFragment(new UsersFragment(), getResources().getString(R.string.latestLogMales), this, 4);
        adapter.addFragment(new UsersFragment(), getResources().getString(R.string.latestLogFemales), this, 5);
        if (VendorsManager.SHOW_FEMALES_ACCEPT_MULTI == 1) {
            adapter.addFragment(new UsersFragment(), getResources().getString(R.string.femalesAcceptMulti), this, 6);
        }
        adapter.addFragment(new UsersFragment(), getResources().getString(R.string.divorcedFemales), this, 7);
        adapter.addFragment(new UsersFragment(), getResources().getString(R.string.handicappedFemales), this, 8);
        adapter.addFragment(new UsersFragment(), getResources().getString(R.string.handicappedMales), this, 9);
        viewPager.setAdapter(adapter);
    }

    /**
     * Selecting the users item triggers the bottom listener, which shows the pager. On a restart,
     * onRestart, onStart and onResume all do this in turn, with the same end state.
     */
    @Override
    protected void onStart() {
        super.onStart();
        navigationView.setSelectedItemId(R.id.visitors_menu_users);
        SharedPrefManager.getmInstance(this).isLoggedIn();
    }

    @Override
    protected void onResume() {
        super.onResume();
        navigationView.setSelectedItemId(R.id.visitors_menu_users);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        navigationView.setSelectedItemId(R.id.visitors_menu_users);
    }

    /**
     * Handles the bottom-bar ids only; unknown ids fall through the switch without effect.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.visitors_menu_home:
                item.setChecked(true);
                startActivity(new Intent(this, ProfileActivity.class));
                break;
            case R.id.visitors_menu_contactus:
                item.setChecked(true);
                sendEmail();
                break;
            case R.id.visitors_menu_aboutus:
                item.setChecked(true);
                Utilities.getAboutusFragment(this);
                break;
            case R.id.visitors_menu_users:
                item.setChecked(true);
                // Whatever the starting state, this ends with the pager container VISIBLE and the
                // fragment container GONE.
                if (coordinatorLayoutVisitor.getVisibility() == View.GONE) {
                    if (linearLayoutVisitor.getVisibility() == View.VISIBLE) {
                        linearLayoutVisitor.setVisibility(View.GONE);
                    }
                    coordinatorLayoutVisitor.setVisibility(View.VISIBLE);
                } else {
                    if (linearLayoutVisitor.getVisibility() == View.VISIBLE) {
                        linearLayoutVisitor.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.visitors_menu_quick_search:
                item.setChecked(true);
                // Shows the fragment container and hides the pager container, then places a new
                // QuickSearchFragment in it.
                if (linearLayoutVisitor.getVisibility() != View.VISIBLE) {
                    if (coordinatorLayoutVisitor.getVisibility() != View.GONE) {
                        coordinatorLayoutVisitor.setVisibility(View.GONE);
                    }
                    linearLayoutVisitor.setVisibility(View.VISIBLE);
                } else {
                    if (coordinatorLayoutVisitor.getVisibility() != View.GONE) {
                        coordinatorLayoutVisitor.setVisibility(View.GONE);
                    }
                }
                Utilities.displayFragment(new QuickSearchFragment(), this, R.id.linearLayoutVisitor);
                break;
        }
        return false;
    }
    /**
     * Addresses a send intent to VendorsManager.APP_SUPPORT_EMAIL with the contact-us string as
     * subject and an empty body. It is offered through a chooser limited by the message/rfc822
     * type to email-capable apps.
     */
    public void sendEmail(){
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{VendorsManager.APP_SUPPORT_EMAIL});
        intent.putExtra(Intent.EXTRA_SUBJECT,
                getResources().getString(R.string.contactus));
        intent.putExtra(Intent.EXTRA_TEXT, "");
        intent.setType("message/rfc822");
        startActivity(Intent.createChooser(intent,
                getResources().getString(R.string.contactus)));
    }

}
