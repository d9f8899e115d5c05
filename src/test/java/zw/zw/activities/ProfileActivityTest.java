/*
 * Robolectric tests of the member area. With a seeded server and the first seeded member signed
 * in, one test checks the title, the first fragment, the message balance text reached through two
 * menu items, and the switch to the interests list. With nobody signed in, the other test checks
 * that both the activity and the interests fragment, each on its own, start the sign-in screen.
 */
package zw.zw.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zw.zw.TestSupport.waitFor;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.MembersServer;
import zw.zw.Fragments.Dashboard.MsgsInboxFragment;
import zw.zw.Fragments.Dashboard.MyInterestsListFragment;
import zw.zw.R;
import zw.zw.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

    /**
     * Clicks a menu item and returns the balance text once the balance view holds any text. The
     * view is looked up only after the click and a first wait, so it is the one on screen at that
     * point.
     */
    private static String shownText(ProfileActivity activity, int menuItem) throws InterruptedException {
        shadowOf(activity).clickMenuItem(menuItem);
        waitFor(() -> true);
        TextView text = activity.findViewById(R.id.msgBalanceTextView);
        waitFor(() -> text.length() > 0);
        return text.getText().toString();
    }

    @Test
    public void theMemberAreaShowsTheDashboardScreensAndTheBalance() throws Exception {
        MembersServer server = TestSupport.startServer(MembersServer.seed());
        TestSupport.signIn(server.data.members.get(0));
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        assertEquals("Ahmed Hassan", activity.getTitle().toString());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.relativeLayout) instanceof MsgsInboxFragment);

        // The figures 1 and 10 come from the server's msgsbalance call. The first is the number of
        // stored messages this member has sent; the second is the member's allowance.
        assertEquals("لقد استخدمت عدد 1  رسائل من اجمالي 10 رسالة", shownText(activity, R.id.profile_menu_privacy));
        assertEquals("2131820928" + 1 + "2131820829" + 10 + "2131820771", shownText(activity, R.id.profile_menu_banned));
        shadowOf(activity).clickMenuItem(R.id.profile_menu_interests);
        waitFor(() -> true);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.relativeLayout) instanceof MyInterestsListFragment);
        server.stop();
    }

    @Test
    public void aSignedOutUserIsSentToSignIn() {
        // No member is signed in here, so building the activity alone must start the sign-in
        // screen.
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A bare FragmentActivity hosts the interests fragment. This shows that the fragment
        // itself sends a signed-out user to sign in, not only ProfileActivity.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment interests = new MyInterestsListFragment();
        // commitNow adds the fragment at once, so its lifecycle has run before the assertion that
        // follows.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, interests).commitNow();
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
