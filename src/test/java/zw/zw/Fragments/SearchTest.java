/*
 * Robolectric tests of the guest search screens in VisitorsActivity. Each test picks a drawer
 * item, which puts a search fragment into linearLayoutVisitor, then fills its fields and presses
 * searchBtn. It reads the result cards back from that same area. No member is signed in, which
 * fits the quick-search and ID-search calls, as they send no session. Field checks happen before
 * any request, and results arrive through the main looper and are awaited with waitFor.
 */
package zw.zw.Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static zw.zw.TestSupport.cardNames;
import static zw.zw.TestSupport.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.client.android.Intents;
import com.google.zxing.integration.android.IntentIntegrator;
import com.journeyapps.barcodescanner.CaptureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import stubserver.MembersServer;
import zw.zw.R;
import zw.zw.TestSupport;
import zw.zw.activities.VisitorsActivity;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private MembersServer server;
    private VisitorsActivity activity;
    /**
     * The fragment area that every search screen is shown in; fields and results are looked up
     * inside it.
     */
    private View area;

    @Before
    public void open() throws Exception {
        server = TestSupport.startServer(MembersServer.seed());
        activity = Robolectric.buildActivity(VisitorsActivity.class).setup().get();
        area = activity.findViewById(R.id.linearLayoutVisitor);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private void show(int drawerItem) throws InterruptedException {
        // Runs the drawer item as if it were tapped; the idle lets the fragment replacement
        // commit.
        activity.navigationViewDrawer.getMenu().performIdentifierAction(drawerItem, 0);
        waitFor(() -> true);
    }

    private EditText field(int id) {
        return area.findViewById(id);
    }

    private List<String> search() throws InterruptedException {
        area.findViewById(R.id.searchBtn).performClick();
        return results();
    }

    /**
     * Waits until the results list exists and has items, because the list may only appear after
     * the server answers; cardNames then keeps only rows of view type 0.
     */
    private List<String> results() throws InterruptedException {
        waitFor(() -> area.findViewById(R.id.recyclerView) != null
                && ((RecyclerView) area.findViewById(R.id.recyclerView)).getAdapter().getItemCount() > 0);
        return cardNames(area.findViewById(R.id.recyclerView));
    }

    @Test
    public void quickSearchFindsTheGenderWithinTheAgeRange() throws Exception {
        show(R.id.visitors_drawer_menu_quick_search);
        area.findViewById(R.id.femaleRadioButton).performClick();
        field(R.id.ageFromEditText).setText("29");
        field(R.id.ageToEditText).setText("32");
        // Females aged 29 to 32 in the seed are Mona and then Layla, in the order the list shows
        // them.
        assertEquals(Arrays.asList("Mona", "Layla"), search());
    }

    @Test
    public void quickSearchRefusesAMissingOrReversedAge() throws Exception {
        show(R.id.visitors_drawer_menu_quick_search);
        EditText ageFrom = field(R.id.ageFromEditText);
        field(R.id.ageToEditText).setText("30");
        // An empty start age and a non-numeric one both give Required, so a value that does not
        // parse counts as missing.
        for (String age : new String[]{"", "abc"}) {
            ageFrom.setText(age);
            area.findViewById(R.id.searchBtn).performClick();
            assertEquals("Required", ageFrom.getError().toString());
        }
        // A start of 40 above an end of 30 is refused on the start field.
        ageFrom.setText("40");
        area.findViewById(R.id.searchBtn).performClick();
        assertEquals("Above the end of the range", ageFrom.getError().toString());
        waitFor(() -> true);
        // After an idle no results list exists, so none of the refused presses produced results.
        assertNull(area.findViewById(R.id.recyclerView));
    }

    @Test
    public void searchByInternationalIdFindsTheMemberOrSaysThereIsNone() throws Exception {
        show(R.id.visitors_drawer_menu_searchid);
        // Pressing with an empty ID gives Required without a request.
        area.findViewById(R.id.searchBtn).performClick();
        assertEquals("Required", field(R.id.internationalIdEditText).getError().toString());
        field(R.id.internationalIdEditText).setText("ZW-1004");
        assertEquals(Arrays.asList("Mona"), search());

        // An unknown ID produces no list but a message in msgTextView, which is awaited until it
        // has text.
        field(R.id.internationalIdEditText).setText("ZW-9999");
        area.findViewById(R.id.searchBtn).performClick();
        waitFor(() -> ((TextView) area.findViewById(R.id.msgTextView)).length() > 0);
        assertEquals("No member has this international ID", ((TextView) area.findViewById(R.id.msgTextView)).getText().toString());
    }

    @Test
    public void searchByQrSearchesTheScannedIdOrSaysTheScanWasCancelled() throws Exception {
        show(R.id.visitors_drawer_menu_qr);
        // The search button launches the zxing CaptureActivity instead of searching; no scanner
        // runs, so the result is passed back by hand below.
        area.findViewById(R.id.searchBtn).performClick();
        assertEquals(CaptureActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The QR fragment sits in linearLayoutVisitor, and its onActivityResult is called directly
        // with the scanner's request code.
        Fragment qr = activity.getSupportFragmentManager().findFragmentById(R.id.linearLayoutVisitor);
        // A cancelled scan with no data only shows a toast.
        qr.onActivityResult(IntentIntegrator.REQUEST_CODE, Activity.RESULT_CANCELED, null);
        assertEquals("Scan cancelled", ShadowToast.getTextOfLatestToast());
        // A scanned text in Intents.Scan.RESULT is searched like a typed ID, giving Mona for
        // ZW-1004.
        qr.onActivityResult(IntentIntegrator.REQUEST_CODE, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, "ZW-1004"));
        assertEquals(Arrays.asList("Mona"), results());
    }
}
