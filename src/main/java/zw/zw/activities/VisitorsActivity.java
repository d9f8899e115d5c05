/*
 * Hosts the visitor screen, which has two containers that take turns on screen: a tabbed pager of
 * UsersFragment lists in coordinatorLayoutVisitor, and linearLayoutVisitor, which receives a
 * single fragment for about, quick search, search by id or QR search. The side drawer and the
 * bottom navigation bar both report to one onNavigationItemSelected, which swaps the visible
 * container, places the chosen fragment and then closes the drawer. onStart, onRestart and
 * onResume reset both menus to the users item. When SharedPrefManager reports a logged-in user,
 * onCreate adds a drawer header showing that user's full name.
 */
package zw.zw.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import zw.zw.Fragments.Dashboard.AboutusFragment;
import zw.zw.Fragments.Dashboard.SearchByQRFragment;
import zw.zw.Fragments.QuickSearchFragment;
import zw.zw.Fragments.SearchByInternationalIdFragment;
import zw.zw.Fragments.UsersFragment;
import zw.zw.R;
import zw.zw.adapters.ViewPagerAdapter;
import zw.zw.storage.SharedPrefManager;
import zw.zw.utils.Utilities;
import zw.zw.utils.VendorsManager;

/**
 * Both listener interfaces declare the same onNavigationItemSelected(MenuItem) signature, so one
 * method implements both and tells the two menus apart only by item id.
 */
public class VisitorsActivity extends AppCompatActivity implements
        BottomNavigationView.OnNavigationItemSelectedListener,
        NavigationView.OnNavigationItemSelectedListener {

    private Toolbar toolbar;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private BottomNavigationView navigationViewBottom;

    DrawerLayout drawer;
    public NavigationView navigationViewDrawer;

    /**
     * Each menu case that touches these leaves exactly one visible and the other GONE: users shows
     * the coordinator, while about, quick search, search by id and QR show the linear container.
     */
    CoordinatorLayout coordinatorLayoutVisitor;
    LinearLayout linearLayoutVisitor;

    /**
     * Assigned only in the logged-in branch of onCreate, so they stay null for visitors who are
     * not logged in.
     */
    LinearLayout userLogged4Drawer;
    TextView userName4DrawerTextView;
    TextView appName4Drawer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitors3);

        coordinatorLayoutVisitor = findViewById(R.id.coordinatorLayoutVisitor);
        linearLayoutVisitor = findViewById(R.id.linearLayoutVisitor);

        viewPager = findViewById(R.id.viewpager);
        // The adapter is set before tabLayout.setupWithViewPager runs below, so the tabs are built
        // from its page titles straight away.
        setupViewPager(viewPager);

        tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        drawer = findViewById(R.id.drawer_layout);
        // Links the toolbar's menu icon to the drawer; the two strings are the accessibility
        // descriptions for opening and closing it.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this,
                drawer,
                toolbar,
                R.string.open,
                R.string.close);
        toggle.setDrawerIndicatorEnabled(true);
        drawer.addDrawerListener(toggle);
        // Called after the listener is added so that the icon matches the drawer's current open or
        // closed state.
        toggle.syncState();

        navigationViewDrawer = findViewById(R.id.nav_view);
        navigationViewDrawer.setNavigationItemSelectedListener(this);

        navigationViewBottom = findViewById(R.id.visitors_bottom_nav);
        navigationViewBottom.setOnNavigationItemSelectedListener(this);

        userLogged4Drawer = findViewById(R.id.user_logged_4_drawer);
        if (SharedPrefManager.getmInstance(this).isLoggedIn()) {
            // inflateHeaderView adds a new header view on each call; it runs once here because
            // onCreate runs once per instance.
            View headerView = navigationViewDrawer.inflateHeaderView(R.layout.nav_header_main);
            userName4DrawerTextView = headerView.findViewById(R.id.username_4_drawer);
            appName4Drawer = headerView.findViewById(R.id.app_name_4_drawer);
            userName4DrawerTextView.setText(SharedPrefManager.getmInstance(this).getUser().getFullName());
            appName4Drawer.setText("https://app-site.example/");
        }
    }

    /**
     * Builds eight or nine tabs, each a new UsersFragment with a title, this activity and a
     * number. Tab order follows call order, so when SHOW_FEMALES_ACCEPT_MULTI is not 1 the number
     * 6 is skipped and the tab numbered 7 lands at position 5 (numbers 1 to 5 take positions 0 to
     * 4).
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
     * Back first closes an open drawer; only a closed drawer lets back reach the default handling.
     */
    @Override
    public void onBackPressed() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Each case pairs a drawer id with a bottom-bar id, apart from search by id and QR, which
     * exist only as drawer ids. Every path closes the drawer and returns true.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.visitors_drawer_menu_home:
            case R.id.visitors_menu_home:
                item.setChecked(true);
                startActivity(new Intent(this, ProfileActivity.class));
                break;
            case R.id.visitors_drawer_menu_contactus:
            case R.id.visitors_menu_contactus:
                item.setChecked(true);
                sendEmail();
                break;
            case R.id.visitors_drawer_menu_aboutus:
            case R.id.visitors_menu_aboutus:
                item.setChecked(true);
                // If the fragment container is hidden, it is shown; either way the pager container
                // ends GONE. The inner checks only call setVisibility when the state would change.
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
                // A new AboutusFragment is created on every selection and placed in
                // linearLayoutVisitor.
                Utilities.displayFragment(new AboutusFragment(), this, R.id.linearLayoutVisitor);
                break;
            case R.id.visitors_drawer_menu_users:
            case R.id.visitors_menu_users:
                item.setChecked(true);
                // This is the reverse of the fragment cases: the pager container ends VISIBLE and
                // the fragment container ends GONE, whatever the starting state.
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
            case R.id.visitors_drawer_menu_quick_search:
            case R.id.visitors_menu_quick_search:
                item.setChecked(true);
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
            case R.id.visitors_drawer_menu_searchid:
                item.setChecked(true);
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
                Utilities.displayFragment(new SearchByInternationalIdFragment(), this, R.id.linearLayoutVisitor);
                break;
            case R.id.visitors_drawer_menu_qr:
                item.setChecked(true);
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
                Utilities.displayFragment(new SearchByQRFragment(), this, R.id.linearLayoutVisitor);
                break;
        }
        // Also runs for bottom-bar picks, when the drawer is usually already closed; closing a
        // closed drawer changes nothing.
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Builds a send intent addressed to VendorsManager.APP_SUPPORT_EMAIL with the contact-us
     * string as subject and an empty body. The message/rfc822 type narrows the chooser to apps
     * that accept email-style messages, and the chooser is titled with the same string.
     */
    public void sendEmail() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{VendorsManager.APP_SUPPORT_EMAIL});
        intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.contactus));
        intent.putExtra(Intent.EXTRA_TEXT, "");
        intent.setType("message/rfc822");
        startActivity(Intent.createChooser(intent, getResources().getString(R.string.contactus)));
    }

    /**
     * setSelectedItemId triggers the bottom listener, so the users case runs: the pager is shown,
     * the fragment container is hidden and the drawer is closed. On a restart the sequence is
     * onRestart, onStart, onResume, so this runs three times with the same end state.
     */
    @Override
    protected void onStart() {
        super.onStart();
        navigationViewBottom.setSelectedItemId(R.id.visitors_menu_users);
        // setCheckedItem only marks the drawer entry as checked and does not call the listener;
        // the bottom-bar call above is what switches the view.
        navigationViewDrawer.setCheckedItem(R.id.visitors_drawer_menu_users);
        SharedPrefManager.getmInstance(this).isLoggedIn();
    }

    @Override
    protected void onResume() {
        super.onResume();
        navigationViewBottom.setSelectedItemId(R.id.visitors_menu_users);
        navigationViewDrawer.setCheckedItem(R.id.visitors_drawer_menu_users);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        navigationViewBottom.setSelectedItemId(R.id.visitors_menu_users);
        navigationViewDrawer.setCheckedItem(R.id.visitors_drawer_menu_users);
    }
}
