/*
 * A single Robolectric test of the second visitors screen. It first checks that there are nine
 * category tabs. It then selects the about item in the bottom navigation and expects three things:
 * the tab area hidden, the fragment area shown, and the about text as the fragment area's first
 * child.
 */
package zw.zw.activities;

import static org.junit.Assert.assertEquals;
import static zw.zw.TestSupport.waitFor;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.MembersServer;
import zw.zw.R;
import zw.zw.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class VisitorsActivity4Test {

    @Test
    public void theAboutItemBringsTheAboutTextIntoView() throws Exception {
        MembersServer server = TestSupport.startServer(MembersServer.seed());
        VisitorsActivity4 activity = Robolectric.buildActivity(VisitorsActivity4.class).setup().get();
        assertEquals(9, ((TabLayout) activity.findViewById(R.id.tabs)).getTabCount());

        ((BottomNavigationView) activity.findViewById(R.id.visitors_bottom_nav)).setSelectedItemId(R.id.visitors_menu_aboutus);
        waitFor(() -> true);
        // Choosing about swaps the two areas: the coordinator layout holding the tabs is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.coordinatorLayoutVisitor).getVisibility());
        View fragmentArea = activity.findViewById(R.id.linearLayoutVisitor);
        assertEquals(View.VISIBLE, fragmentArea.getVisibility());
        // The about text is compared with the string resource itself, so a change of wording in
        // the resources does not break this check.
        assertEquals(activity.getString(R.string.aboutus_text),
                ((TextView) ((android.view.ViewGroup) fragmentArea).getChildAt(0)).getText().toString());
        server.stop();
    }
}
