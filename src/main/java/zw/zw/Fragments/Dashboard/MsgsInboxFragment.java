/*
 * Lists the messages the signed-in member received by requesting the "in" box and binding the
 * reply to the inherited RecyclerView. Tapping a message sends a read request for that one message
 * id. The reply's sender name and text are then shown in a dialog, and load() runs again so the
 * list is fetched fresh from the server.
 */
package zw.zw.Fragments.Dashboard;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import zw.zw.adapters.InternalMessageAdapter;
import zw.zw.models.InternalMessage;
import zw.zw.models.Responses.InternalMessageResponse;
import zw.zw.utils.Constants;
import zw.zw.utils.Network.api.ApiCallback;
import zw.zw.utils.Network.api.RetrofitClient;

/**
 * The messages the member received; tapping one shows it, and the server marks it read.
 */
public class MsgsInboxFragment extends DashboardListFragment implements InternalMessageAdapter.OnItemClickListener {
    public static final int TAG_ID = Constants.MY_INBOX_SCREEN;

    @Override
    protected void load() {
        RetrofitClient.getInstance().getApi().getMsgs(Constants.LANG, user.getId(), user.getApiKey(), "in")
                .enqueue(new ApiCallback<InternalMessageResponse>(getContext()) {
                    @Override
                    public void onSuccess(InternalMessageResponse response) {
                        // Each successful load builds a new adapter rather than updating the old
                        // one, so the whole list is replaced.
                        InternalMessageAdapter adapter = new InternalMessageAdapter(context, response.getInternalMessages());
                        // The fragment itself takes the clicks, so onItemClick below receives the
                        // tapped message.
                        adapter.setOnClickListener(MsgsInboxFragment.this);
                        recyclerView.setAdapter(adapter);
                    }
                });
    }

    @Override
    public void onItemClick(View itemView, InternalMessage message) {
        RetrofitClient.getInstance().getApi().readMsg(Constants.LANG, user.getId(), user.getApiKey(), message.getId())
                .enqueue(new ApiCallback<InternalMessageResponse>(getContext()) {
                    @Override
                    public void onSuccess(InternalMessageResponse response) {
                        new AlertDialog.Builder(context)
                                .setTitle(response.getInternalMessage().getSenderName())
                                .setMessage(response.getInternalMessage().getMsgContent())
                                .show();
                        // Refetching after the dialog opens lets the list show whatever status the
                        // server now reports for the message just read.
                        load();
                    }
                });
    }
}
