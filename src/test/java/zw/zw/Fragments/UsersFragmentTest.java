/*
 * Robolectric tests of the action buttons on a member card in VisitorsActivity. When signed in,
 * interest, ban and report each reach the server, and a repeat of any of them is refused. As a
 * guest, every action opens LoginActivity instead. Each test starts its own server.
 */
package zw.zw.Fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static zw.zw.TestSupport.row;
import static zw.zw.TestSupport.toastAfter;

import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.MembersServer;
import zw.zw.R;
import zw.zw.TestSupport;
import zw.zw.activities.LoginActivity;
import zw.zw.activities.VisitorsActivity;

@RunWith(RobolectricTestRunner.class)
public class UsersFragmentTest {
    private MembersServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aMembersCardAddsToInterestsBansAndReportsOnce() throws Exception {
        server = TestSupport.startServer(MembersServer.seed());
        TestSupport.signIn(server.data.members.get(0));
        // Member 0 is signed in, and row 1 is Sara's card.
        View saraCard = row(Robolectric.buildActivity(VisitorsActivity.class).setup().get(), 1);
        for (int button : new int[]{R.id.addToFavBtn, R.id.banMemberBtn, R.id.reportMemberBtn}) {
            // Each button shows Done the first time and the server's repeat refusal the second
            // time, so each action is recorded only once.
            assertEquals("Done", toastAfter(saraCard.findViewById(button)::performClick));
            assertEquals("You did this before", toastAfter(saraCard.findViewById(button)::performClick));
        }
        // The first stored interest, ban and report each go from member 1 to member 2, which
        // checks the ids the card sent.
        for (MembersServer.Pair pair : new MembersServer.Pair[]{server.data.interests.get(0), server.data.bans.get(0),
                server.data.reports.get(0)}) {
            assertEquals(1, pair.from);
            assertEquals(2, pair.to);
        }
    }

    @Test
    public void aGuestsCardActionsOpenSignIn() throws Exception {
        server = TestSupport.startServer(MembersServer.seed());
        // Nothing is saved as signed in, so the app treats the user as a guest.
        VisitorsActivity activity = Robolectric.buildActivity(VisitorsActivity.class).setup().get();
        View card = row(activity, 0);
        for (int button : new int[]{R.id.sendPrivateMessageBtn, R.id.addToFavBtn, R.id.banMemberBtn, R.id.reportMemberBtn}) {
            card.findViewById(button).performClick();
            // Each of the four buttons must start LoginActivity; getNextStartedActivity consumes
            // each intent, so one button's launch cannot pass for the next button's.
            assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
