/*
 * Robolectric tests of the first visitors screen; each test starts its own members server, and
 * stopServer shuts it down afterwards. openTab pages the view pager to a tab and waits until that
 * tab's list has items. The tests check several things: tab titles, each tab's names in the
 * server's order, banner rows among the members, and switching between the tab area and the
 * fragment area through the bottom and drawer menus, including back handling. They also check the
 * drawer header name and the contact and home items.
 */
package zw.zw.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zw.zw.TestSupport.cardNames;
import static zw.zw.TestSupport.waitFor;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import stubserver.MembersServer;
import zw.zw.Fragments.SearchByInternationalIdFragment;
import zw.zw.R;
import zw.zw.TestSupport;
import zw.zw.utils.VendorsManager;

@RunWith(RobolectricTestRunner.class)
public class VisitorsActivityTest {
    private MembersServer server;

    /**
     * Every test assigns server before building the activity; without that, this call would fail
     * on null.
     */
    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Selects a page, waits until the pager adapter gives back that page's fragment, then waits
     * until the fragment's recycler view has items, because the list can still be empty right
     * after the page is selected.
     */
    private RecyclerView openTab(VisitorsActivity activity, int position) throws InterruptedException {
        ViewPager viewPager = activity.findViewById(R.id.viewpager);
        viewPager.setCurrentItem(position);
        waitFor(() -> viewPager.getAdapter().instantiateItem(viewPager, position) != null);
        // instantiateItem returns the page's fragment, which holds the list; the cast to Fragment
        // relies on the pager showing one fragment per tab.
        RecyclerView list = ((androidx.fragment.app.Fragment) viewPager.getAdapter()
                .instantiateItem(viewPager, position)).getView().findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    @Test
    public void showsTheTabsAndTheMembersOfTheFirstCategory() throws Exception {
        server = TestSupport.startServer(MembersServer.seed());
        VisitorsActivity activity = Robolectric.buildActivity(VisitorsActivity.class).setup().get();

        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(9, tabs.getTabCount());
        assertEquals("Silver members", tabs.getTabAt(0).getText());
        assertEquals("Handicapped males", tabs.getTabAt(8).getText());

        RecyclerView list = openTab(activity, 0);
        assertEquals(Arrays.asList("Ahmed", "Sara"), cardNames(list));
        // A holder for view type 0 is created and bound by hand to read the first member's line,
        // which is built from the gender word, the country and the age.
        RecyclerView.ViewHolder card = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(card, 0);
        assertEquals("Male . Egypt . 30 years",
                ((TextView) card.itemView.findViewById(R.id.ageAndWhereResidence)).getText().toString());
    }

    @Test
    public void eachTabListsItsCategoryInItsOrder() throws Exception {
        server = TestSupport.startServer(MembersServer.seed());
        VisitorsActivity activity = Robolectric.buildActivity(VisitorsActivity.class).setup().get();
        // The expected names follow the server's category rules for list types 1 to 9 in tab
        // order. For example, tab 0 holds the silver members and tab 8 the handicapped males. The
        // sorted lists show newest or most recently active members first.
        List<List<String>> expected = Arrays.asList(
                Arrays.asList("Ahmed", "Sara"),
                Arrays.asList("Khalid", "Omar", "Ahmed"),
                Arrays.asList("Huda", "Layla", "Mona", "Sara"),
                Arrays.asList("Khalid", "Ahmed", "Omar"),
                Arrays.asList("Sara", "Layla", "Mona", "Huda"),
                Arrays.asList("Sara", "Huda"),
                Arrays.asList("Mona", "Huda"),
                Arrays.asList("Layla"),
                Arrays.asList("Omar"));
        for (int tab = 0; tab < expected.size(); tab++) {
            assertEquals("tab " + tab, expected.get(tab), cardNames(openTab(activity, tab)));
        }
    }

    @Test
    public void aBannerFollowsEveryTenMembers() throws Exception {
        // Twenty-five silver males replace the seed, so the silver tab holds exactly 25 members,
        // numbered 1 to 25 in insertion order.
        MembersServer.Data data = new MembersServer.Data();
        for (int i = 1; i <= 25; i++) {
            MembersServer.Member member = new MembersServer.Member();
            member.id = i;
            member.name = "Member " + i;
            member.gender = MembersServer.MALE;
            member.silver = true;
            data.members.add(member);
        }
        server = TestSupport.startServer(data);
        RecyclerView list = openTab(Robolectric.buildActivity(VisitorsActivity.class).setup().get(), 0);

        RecyclerView.Adapter adapter = list.getAdapter();
        // 27 rows are the 25 members plus 2 banners. Positions 10 and 20 are banners (view type
        // 1). So members 1 to 10 fill positions 0 to 9, members 11 to 19 fill positions 11 to 19,
        // and members 20 to 25 fill positions 21 to 26.
        assertEquals(27, adapter.getItemCount());
        for (int i = 0; i < adapter.getItemCount(); i++) {
            assertEquals("position " + i, i == 10 || i == 20 ? 1 : 0, adapter.getItemViewType(i));
        }
        // The eleventh name is Member 11, the member right after the first banner, at position 11.
        assertEquals("Member 11", cardNames(list).get(10));
        // A banner holder bound at position 20 must have an AdView as its first child.
        RecyclerView.ViewHolder banner = adapter.createViewHolder(list, 1);
        adapter.bindViewHolder(banner, 20);
        assertEquals(AdView.class, ((ViewGroup) banner.itemView).getChildAt(0).getClass());
    }

    @Test
    public void navigationSwitchesBetweenTheTabsAndTheFragmentArea() throws Exception {
        server = TestSupport.startServer(MembersServer.seed());
        VisitorsActivity activity = Robolectric.buildActivity(VisitorsActivity.class).setup().get();
        BottomNavigationView bottom = activity.findViewById(R.id.visitors_bottom_nav);
        View tabsArea = activity.findViewById(R.id.coordinatorLayoutVisitor);
        View fragmentArea = activity.findViewById(R.id.linearLayoutVisitor);

        bottom.setSelectedItemId(R.id.visitors_menu_aboutus);
        waitFor(() -> true);
        assertEquals(View.GONE, tabsArea.getVisibility());
        assertEquals(View.VISIBLE, fragmentArea.getVisibility());
        // The about fragment's root view is itself the TextView holding the about text.
        assertEquals(activity.getString(R.string.aboutus_text),
                ((TextView) activity.getSupportFragmentManager().findFragmentById(R.id.linearLayoutVisitor).getView()).getText());

        // Selecting the users item reverses the swap, and no wait is needed before checking it.
        bottom.setSelectedItemId(R.id.visitors_menu_users);
        assertEquals(View.VISIBLE, tabsArea.getVisibility());
        assertEquals(View.GONE, fragmentArea.getVisibility());

        // Drawer items are fired through the menu. The search-by-id item puts
        // SearchByInternationalIdFragment into the fragment area and shows that area.
        activity.navigationViewDrawer.getMenu().performIdentifierAction(R.id.visitors_drawer_menu_searchid, 0);
        waitFor(() -> true);
        assertEquals(View.VISIBLE, fragmentArea.getVisibility());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.linearLayoutVisitor)
                instanceof SearchByInternationalIdFragment);

        // The drawer opens without animation, but back closes it with an animation. The loop
        // therefore calls computeScroll and advances the main looper 20 ms per frame for 100
        // frames, 2 seconds in all, so the close can finish.
        activity.drawer.openDrawer(GravityCompat.START, false);
        activity.onBackPressed();
        for (int frame = 0; frame < 100; frame++) {
            activity.drawer.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // The first back only closed the drawer and did not finish the activity. The second back,
        // with the drawer closed, finishes it.
        assertFalse(activity.drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theDrawerHeaderShowsTheSignedInMembersFullName() throws Exception {
        server = TestSupport.startServer(MembersServer.seed());
        TestSupport.signIn(server.data.members.get(0));
        VisitorsActivity activity = Robolectric.buildActivity(VisitorsActivity.class).setup().get();
        // The drawer header shows the signed-in first member's full name, not the short card name.
        TextView name = activity.navigationViewDrawer.getHeaderView(0).findViewById(R.id.username_4_drawer);
        assertEquals("Ahmed Hassan", name.getText().toString());
    }

    @Test
    public void contactUsMailsSupportAndHomeOpensTheMemberArea() throws Exception {
        server = TestSupport.startServer(MembersServer.seed());
        VisitorsActivity activity = Robolectric.buildActivity(VisitorsActivity.class).setup().get();
        BottomNavigationView bottom = activity.findViewById(R.id.visitors_bottom_nav);

        bottom.setSelectedItemId(R.id.visitors_menu_contactus);
        // Contact us starts a chooser. The mail intent it wraps carries the support address as a
        // one-element EXTRA_EMAIL array.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[]{VendorsManager.APP_SUPPORT_EMAIL}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

        // The home item starts ProfileActivity directly from the visitors screen.
        bottom.setSelectedItemId(R.id.visitors_menu_home);
        assertEquals(ProfileActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
