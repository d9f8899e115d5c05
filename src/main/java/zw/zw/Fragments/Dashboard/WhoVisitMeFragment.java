/*
 * Lists the visits to the signed-in member's profile, bound through a WhoVisitMeAdapter to the
 * inherited RecyclerView. Tapping a visit opens the visitor's profile only when the visit carries
 * a nonzero visitor id.
 */
package zw.zw.Fragments.Dashboard;

import android.view.View;

import zw.zw.adapters.WhoVisitMeAdapter;
import zw.zw.models.WhoVisitMe;
import zw.zw.models.Responses.WhoVisitMeResponse;
import zw.zw.utils.Constants;
import zw.zw.utils.Network.api.ApiCallback;
import zw.zw.utils.Network.api.RetrofitClient;
import zw.zw.utils.Utilities;

/**
 * The visits of the member's profile; tapping a member's visit opens the visitor's profile.
 */
public class WhoVisitMeFragment extends DashboardListFragment implements WhoVisitMeAdapter.OnItemClickListener {
    public static final int TAG_ID = Constants.WHO_VISIT_ME_SCREEN;

    @Override
    protected void load() {
        RetrofitClient.getInstance().getApi().getWhoVisitMe(Constants.LANG, user.getId(), user.getApiKey())
                .enqueue(new ApiCallback<WhoVisitMeResponse>(getContext()) {
                    @Override
                    public void onSuccess(WhoVisitMeResponse response) {
                        WhoVisitMeAdapter adapter = new WhoVisitMeAdapter(context, response.getVisits());
                        adapter.setOnClickListener(WhoVisitMeFragment.this);
                        recyclerView.setAdapter(adapter);
                    }
                });
    }

    @Override
    public void onItemClick(View itemView, WhoVisitMe visit) {
        // UserProfileActivity sends visitor id 0 when no member is signed in, so such guest visits
        // have no profile to open.
        if (visit.getVisitorId() != 0) {
            Utilities.openUserProfile(visit.getVisitorId(), getActivity());
        }
    }
}
