/*
 * Robolectric tests of the sign-in screen, run against a local members server that is started with
 * the seed data before each test and stopped after it. signIn fills both fields and clicks the
 * button. A good sign-in is judged by the member kept in SharedPrefManager and by the next
 * activity started. A refused one is judged by the field errors and by the toast.
 */
package zw.zw.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static zw.zw.TestSupport.waitFor;

import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.MembersServer;
import zw.zw.R;
import zw.zw.TestSupport;
import zw.zw.storage.SharedPrefManager;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private MembersServer server;
    private LoginActivity activity;
    private EditText email, password;

    @Before
    public void open() throws Exception {
        server = TestSupport.startServer(MembersServer.seed());
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        email = activity.findViewById(R.id.emailEditText);
        password = activity.findViewById(R.id.passwordEditText);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Each call sets both fields again, so a later attempt in the same test never keeps text left
     * by an earlier one.
     */
    private void signIn(String emailText, String passwordText) {
        email.setText(emailText);
        password.setText(passwordText);
        activity.findViewById(R.id.loginBtn).performClick();
    }

    @Test
    public void signingInKeepsTheMemberAndOpensTheMemberArea() throws Exception {
        signIn("ahmed@example.com", "ahmed123");
        SharedPrefManager prefs = SharedPrefManager.getmInstance(activity);
        // The member is read only after the preferences report a signed-in state, because the
        // sign-in answer arrives after the click returns.
        waitFor(prefs::isLoggedIn);
        // key-ahmed is the api key that the server's login reply adds to the member it found for
        // this email and password.
        assertEquals("key-ahmed", prefs.getUser().getApiKey());
        assertEquals("Ahmed Hassan", prefs.getUser().getFullName());
        assertEquals(ProfileActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anEmptyFieldOrAWrongPasswordIsRefused() throws Exception {
        signIn("", "ahmed123");
        // An empty field is marked on the field itself with the error "Required".
        assertEquals("Required", email.getError().toString());
        signIn("ahmed@example.com", "");
        assertEquals("Required", password.getError().toString());
        waitFor(() -> true);
        // Neither attempt with an empty field may leave a toast, even after the wait above.
        assertNull(ShadowToast.getLatestToast());

        signIn("ahmed@example.com", "wrong");
        waitFor(() -> ShadowToast.getLatestToast() != null);
        // No seeded member has this email and password pair, so the server's login call answers
        // with this error text, and the screen shows it as a toast.
        assertEquals("Wrong email or password", ShadowToast.getTextOfLatestToast());
        assertFalse(SharedPrefManager.getmInstance(activity).isLoggedIn());
    }
}
