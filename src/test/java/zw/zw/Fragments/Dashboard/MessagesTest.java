/*
 * Robolectric tests of the signed-in member's message and visit screens, run against the
 * in-process MembersServer. Each test seeds the server, saves member 0 as signed in and drives
 * ProfileActivity or VisitorsActivity through menus, rows and dialogs. It then checks both what
 * the screen shows and what the server's data holds afterwards. Server answers arrive as
 * main-looper callbacks, so every step that depends on one goes through waitFor, row or
 * toastAfter, which idle the looper until the condition holds.
 */
package zw.zw.Fragments.Dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zw.zw.TestSupport.row;
import static zw.zw.TestSupport.toastAfter;
import static zw.zw.TestSupport.waitFor;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.MembersServer;
import zw.zw.R;
import zw.zw.TestSupport;
import zw.zw.activities.ProfileActivity;
import zw.zw.activities.UserProfileActivity;
import zw.zw.activities.VisitorsActivity;
import zw.zw.utils.Constants;
import zw.zw.utils.Network.api.RetrofitClient;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    /**
     * A fresh server per test; the tests read and edit its data lists directly to set up and check
     * cases.
     */
    private MembersServer server;

    /**
     * startServer points RetrofitClient at the new server, and member 0 (id 1 in the checks below)
     * becomes the caller of every request.
     */
    @Before
    public void signIn() throws Exception {
        server = TestSupport.startServer(MembersServer.seed());
        TestSupport.signIn(server.data.members.get(0));
    }

    @After
    public void stopServer() {
        // Runs after every test, whether it passed or failed.
        server.stop();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call sees only the activity
     * started since the last call; 0 means the intent had no USER_ID extra.
     */
    private static int openedProfile(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getIntExtra(UserProfileActivity.USER_ID, 0);
    }

    /**
     * Opens the member area and picks a menu item. The single idle runs the fragment switch, while
     * the list rows are awaited later by row.
     */
    private ProfileActivity memberArea(int menuItem) throws InterruptedException {
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        shadowOf(activity).clickMenuItem(menuItem);
        waitFor(() -> true);
        return activity;
    }

    @Test
    public void theInboxListsReceivedMessagesNewestFirstAndTappingOneReadsIt() throws Exception {
        ProfileActivity activity = memberArea(R.id.profile_menu_inbox);
        // Row 0 is the newest received message, from Khalid.
        assertEquals("Khalid", text(row(activity, 0), R.id.userName));
        // Tapping a row asks the server to read it and shows the text in a dialog; row 1 is
        // messages[0] on the server, whose status turns to 1 once read.
        row(activity, 1).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("Hello Ahmed", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.R.id.message));
        assertEquals(1, server.data.messages.get(0).status);
    }

    @Test
    public void theOutboxOpensASentMessagesDetailsWhichLeadToTheReceiverAndBack() throws Exception {
        // The outbox shows the status of row 0 as the text Read.
        ProfileActivity activity = memberArea(R.id.profile_menu_outbox);
        assertEquals("Read", text(row(activity, 0), R.id.msgStatus));
        // Tapping opens the details fragment; the idle lets it replace the list before its views
        // are looked up.
        row(activity, 0).performClick();
        waitFor(() -> true);
        TextView content = activity.findViewById(R.id.msgContentTextView);
        // The content arrives from the server after the fragment is shown, so the wait is for text
        // rather than for the view.
        waitFor(() -> content.length() > 0);
        assertEquals("Hello Sara, nice to meet you", content.getText().toString());
        // The receiver area opens that member's profile, member id 2.
        activity.findViewById(R.id.itemContainer).performClick();
        assertEquals(2, openedProfile(activity));
        // Back puts the outbox list into relativeLayout again.
        activity.findViewById(R.id.backBtn).performClick();
        waitFor(() -> true);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.relativeLayout) instanceof MsgsOutboxFragment);

        // A direct synchronous call as member 1 for message 1 gets the server's NOT_YOURS message.
        assertEquals(MembersServer.NOT_YOURS, RetrofitClient.getInstance().getApi()
                .getSentMsgDetails(Constants.LANG, 1, "key-ahmed", 1).execute().body().getMessage());
    }

    /** The name colour of each row of the list, all bound in turn to one row, as scrolling recycles it. */
    private static int[] recycledNameColors(ProfileActivity activity) throws InterruptedException {
        RecyclerView list = (RecyclerView) row(activity, 0).getParent();
        // One holder is made once and every position is bound to it in turn. A colour that is set
        // only for unread rows and never reset would carry into the read rows bound after it.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        int[] colors = new int[list.getAdapter().getItemCount()];
        for (int i = 0; i < colors.length; i++) {
            list.getAdapter().bindViewHolder(holder, i);
            colors[i] = ((TextView) holder.itemView.findViewById(R.id.userName)).getCurrentTextColor();
        }
        return colors;
    }

    /**
     * Row 0 must have the read colour and row 1 another colour, both on the reused holder.
     */
    @Test
    public void aRecycledRowShowsAnUnreadMessageAsUnread() throws Exception {
        ProfileActivity activity = memberArea(R.id.profile_menu_inbox);
        int read = activity.getColor(R.color.read);
        int[] inbox = recycledNameColors(activity);
        assertEquals(read, inbox[0]);
        assertNotEquals(read, inbox[1]);

        // Making message 0 one that member 1 sent to member 6 puts it in member 1's outbox, so the
        // same check runs on the sent list; the new memberArea reloads from the changed data.
        server.data.messages.get(0).sender = 1;
        server.data.messages.get(0).receiver = 6;
        int[] outbox = recycledNameColors(memberArea(R.id.profile_menu_outbox));
        assertEquals(read, outbox[0]);
        assertNotEquals(read, outbox[1]);
    }

    @Test
    public void whoVisitedMeListsVisitsNewestFirstAndOpensTheVisitor() throws Exception {
        ProfileActivity activity = memberArea(R.id.profile_menu_who_visit_me);
        // The newest visit, in row 0, is shown with the visitor name Guest.
        assertEquals("Guest", text(row(activity, 0), R.id.visitorName));
        // Tapping row 1 opens the profile of visitor id 2 through its USER_ID extra.
        row(activity, 1).performClick();
        assertEquals(2, openedProfile(activity));
    }

    /**
     * Sends msg from a card's dialog. An empty text stops at the field's Required error before any
     * request, so no toast would appear and toastAfter would time out; the error text is returned
     * instead. Otherwise it returns the toast produced by the server's answer.
     */
    private static String send(View card, String msg) throws InterruptedException {
        card.findViewById(R.id.sendPrivateMessageBtn).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's custom view is a FrameLayout whose first child is the message field.
        EditText msgEditText = (EditText) ((FrameLayout) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
        msgEditText.setText(msg);
        if (msg.isEmpty()) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            return msgEditText.getError().toString();
        }
        return toastAfter(dialog.getButton(AlertDialog.BUTTON_POSITIVE)::performClick);
    }

    @Test
    public void aMemberCardSendsAMessageUnlessRefused() throws Exception {
        // Row 1 of the visitors list is Sara's card, member id 2, the member the ban below comes
        // from.
        View saraCard = row(Robolectric.buildActivity(VisitorsActivity.class).setup().get(), 1);
        assertEquals("Required", send(saraCard, ""));
        // The empty send stored nothing: the count is still the 3 seeded messages.
        assertEquals(3, server.data.messages.size());

        // The sent message becomes messages[3] and starts unread, with status 0.
        assertEquals("Your message was sent", send(saraCard, "Hi Sara"));
        assertEquals("Hi Sara", server.data.messages.get(3).content);
        assertEquals(0, server.data.messages.get(3).status);

        // A ban by Sara (2) on the sender (1) makes the server refuse with the ban text.
        MembersServer.Pair ban = new MembersServer.Pair();
        ban.from = 2;
        ban.to = 1;
        server.data.bans.add(ban);
        assertEquals("This member has banned you", send(saraCard, "Hi again"));
        server.data.bans.clear();
        // With the ban cleared, lowering member 0's allowance to 2 brings the balance refusal. The
        // count staying at 4 shows that neither refused send was stored.
        server.data.members.get(0).msgAllowance = 2;
        assertEquals("Your messages balance is used up", send(saraCard, "Hi again"));
        assertEquals(4, server.data.messages.size());
    }
}
