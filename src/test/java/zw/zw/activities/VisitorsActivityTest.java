package zw.zw.activities;

import static org.junit.Assert.assertEquals;
import static zw.zw.TestSupport.cardNames;
import static zw.zw.TestSupport.waitFor;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import stubserver.MembersServer;
import zw.zw.R;
import zw.zw.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class VisitorsActivityTest {
    private MembersServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    private RecyclerView openTab(VisitorsActivity activity, int position) throws InterruptedException {
        ViewPager viewPager = activity.findViewById(R.id.viewpager);
        viewPager.setCurrentItem(position);
        waitFor(() -> viewPager.getAdapter().instantiateItem(viewPager, position) != null);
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
        RecyclerView.ViewHolder card = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(card, 0);
        assertEquals("Male . Egypt . 30 years",
                ((TextView) card.itemView.findViewById(R.id.ageAndWhereResidence)).getText().toString());
    }

    @Test
    public void eachTabListsItsCategoryInItsOrder() throws Exception {
        server = TestSupport.startServer(MembersServer.seed());
        VisitorsActivity activity = Robolectric.buildActivity(VisitorsActivity.class).setup().get();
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
        assertEquals(27, adapter.getItemCount());
        for (int i = 0; i < adapter.getItemCount(); i++) {
            assertEquals("position " + i, i == 10 || i == 20 ? 1 : 0, adapter.getItemViewType(i));
        }
        assertEquals("Member 11", cardNames(list).get(10));
        RecyclerView.ViewHolder banner = adapter.createViewHolder(list, 1);
        adapter.bindViewHolder(banner, 20);
        assertEquals(AdView.class, ((ViewGroup) banner.itemView).getChildAt(0).getClass());
    }
}
