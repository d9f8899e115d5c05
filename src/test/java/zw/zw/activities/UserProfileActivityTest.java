/*
 * Robolectric tests of the public profile screen against a seeded server whose visit list is
 * emptied first. Emptying it lets each test count only the visits its own profile loads record.
 * open starts the screen with a member id in the intent and waits until either the name view or
 * the error message view has text. The tests then compare the shown fields and the server's visit
 * records for four cases: a guest, a signed-in member, an unknown id and a mismatched api key.
 */
package zw.zw.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static zw.zw.TestSupport.waitFor;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.MembersServer;
import zw.zw.R;
import zw.zw.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class UserProfileActivityTest {
    private MembersServer server;

    /**
     * Every test calls startServer first; a test that skipped it would leave server null here.
     */
    @After
    public void stopServer() {
        server.stop();
    }

    private void startServer() throws Exception {
        server = TestSupport.startServer(MembersServer.seed());
        // After this, the size and index checks count only the visits made during the current
        // test.
        server.data.visits.clear();
    }

    private UserProfileActivity open(int userId) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserProfileActivity.class)
                .putExtra(UserProfileActivity.USER_ID, userId);
        UserProfileActivity activity = Robolectric.buildActivity(UserProfileActivity.class, intent).setup().get();
        // Waiting on either view lets one helper serve both a loaded profile and a refused one.
        waitFor(() -> ((TextView) activity.findViewById(R.id.userLgName)).length() > 0
                || ((TextView) activity.findViewById(R.id.msgTextView)).length() > 0);
        return activity;
    }

    private static String text(UserProfileActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aGuestOpensAProfileFromAMemberCard() throws Exception {
        startServer();
        VisitorsActivity visitors = Robolectric.buildActivity(VisitorsActivity.class).setup().get();
        // A guest reaches a profile by clicking the top of the first card. The id that the card
        // puts into the intent is reused to open the screen.
        TestSupport.row(visitors, 0).findViewById(R.id.topOfCardLinearLayout).performClick();

        Intent started = shadowOf(visitors).getNextStartedActivity();
        assertEquals(UserProfileActivity.class.getName(), started.getComponent().getClassName());
        UserProfileActivity profile = open(started.getIntExtra(UserProfileActivity.USER_ID, 0));
        assertEquals("Ahmed", text(profile, R.id.userLgName));
        assertEquals("Male . Egypt . 30 years", text(profile, R.id.ageAndWhereResidence));
        assertEquals("Engineer who loves reading", text(profile, R.id.abotuMeDetails));
        assertNotNull(((ImageView) profile.findViewById(R.id.userPhoto)).getDrawable());
        // The server records a visit whenever the visitor id differs from the profile's id. Here
        // the owner is member 1, and the guest is recorded as visitor 0.
        assertEquals(1, server.data.visits.size());
        assertEquals(1, server.data.visits.get(0).owner);
        assertEquals(0, server.data.visits.get(0).visitor);
    }

    @Test
    public void theVisitCarriesTheMembersIdAndAnUnknownIdIsRefused() throws Exception {
        startServer();
        // The second seeded member signs in, so the visit to member 1 must carry that member's id,
        // 2.
        TestSupport.signIn(server.data.members.get(1));
        open(1);
        assertEquals(2, server.data.visits.get(0).visitor);

        // The server finds no member with id 99 and answers with its error before recording
        // anything. The visit count therefore stays at the one visit from open(1).
        UserProfileActivity unknown = open(99);
        assertEquals("No member has this id", text(unknown, R.id.msgTextView));
        assertEquals(1, server.data.visits.size());
    }

    @Test
    public void aWrongApiKeyIsRefused() throws Exception {
        startServer();
        MembersServer.Member member = server.data.members.get(1);
        // The sign-in happens while this member's key is other-key. key-sara is then put back on
        // the server's record, so the two keys differ when the profile is opened.
        member.apiKey = "other-key";
        TestSupport.signIn(member);
        server.data.members.get(1).apiKey = "key-sara";
        // A nonzero user id with a key that does not match makes the profile call answer
        // NOT_SIGNED_IN before any visit is added.
        assertEquals(MembersServer.NOT_SIGNED_IN, text(open(1), R.id.msgTextView));
        assertEquals(0, server.data.visits.size());
    }
}
