/*
 * Lists the messages the member sent by requesting the "out" box and binding the reply through an
 * outbox adapter. Tapping a message replaces the dashboard container R.id.relativeLayout with a
 * MsgsSentDetailsFragment, which receives only the message id under "msgId".
 */
package zw.zw.Fragments.Dashboard;

import android.os.Bundle;
import android.view.View;

import zw.zw.R;
import zw.zw.adapters.InternalMessageOutboxAdapter;
import zw.zw.models.InternalMessage;
import zw.zw.models.Responses.InternalMessageResponse;
import zw.zw.utils.Constants;
import zw.zw.utils.Network.api.ApiCallback;
import zw.zw.utils.Network.api.RetrofitClient;
import zw.zw.utils.Utilities;

/**
 * The messages the member sent; tapping one opens its details.
 */
public class MsgsOutboxFragment extends DashboardListFragment implements InternalMessageOutboxAdapter.OnItemClickListener {
    public static final int TAG_ID = Constants.MY_OUTBOX_SCREEN;

    @Override
    protected void load() {
        // "out" selects sent messages; the inbox screen passes "in" to the same call.
        RetrofitClient.getInstance().getApi().getMsgs(Constants.LANG, user.getId(), user.getApiKey(), "out")
                .enqueue(new ApiCallback<InternalMessageResponse>(getContext()) {
                    @Override
                    public void onSuccess(InternalMessageResponse response) {
                        InternalMessageOutboxAdapter adapter = new InternalMessageOutboxAdapter(context, response.getInternalMessages());
                        adapter.setOnClickListener(MsgsOutboxFragment.this);
                        recyclerView.setAdapter(adapter);
                    }
                });
    }

    @Override
    public void onItemClick(View itemView, InternalMessage message) {
        Bundle bundle = new Bundle();
        bundle.putInt("msgId", message.getId());
        MsgsSentDetailsFragment fragment = new MsgsSentDetailsFragment();
        fragment.setArguments(bundle);
        // R.id.relativeLayout is the container ProfileActivity uses for dashboard screens, so the
        // details take the outbox list's place there.
        Utilities.displayFragment(fragment, getContext(), R.id.relativeLayout);
    }
}
