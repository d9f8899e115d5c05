package zw.zw;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.MembersServer;
import zw.zw.models.User;
import zw.zw.storage.SharedPrefManager;
import zw.zw.utils.Network.api.RetrofitClient;

/** Starts the server replacement for the app, and waits on the main looper for its answers. */
public final class TestSupport {

    public static MembersServer startServer(MembersServer.Data data) throws Exception {
        MembersServer server = new MembersServer(data);
        // Every test calls this before building its activity, so the app's calls reach this
        // server's loopback port.
        System.setProperty(RetrofitClient.BASE_URL_SETTING, server.url());
        return server;
    }

    /** Keeps a member as signed in, as LoginActivity does. */
    public static void signIn(MembersServer.Member member) {
        // Only these four fields are set. Gson fills a User from the round trip, so the keys must
        // match User's field names, and the other fields keep their defaults.
        Map<String, Object> user = new HashMap<>();
        user.put("id", member.id);
        user.put("apiKey", member.apiKey);
        user.put("name", member.name);
        user.put("fullName", member.fullName);
        Gson gson = new Gson();
        SharedPrefManager.getmInstance(RuntimeEnvironment.getApplication())
                .saveUser(gson.fromJson(gson.toJson(user), User.class));
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // This waits 10 seconds at most. Idling the main looper delivers answers posted from the
        // HTTP threads, and the 10 ms sleep lets those threads run. waitFor(() -> true) just idles
        // once.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for the server's answer");
            }
            Thread.sleep(10);
        }
    }

    /** The row view at a position of the list now on the screen, once it is bound. */
    public static View row(Activity activity, int position) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The holder is null until that row has been laid out and bound.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of the toast that an action shows once the server has answered. */
    public static String toastAfter(Runnable action) throws InterruptedException {
        // The count is taken first, so a toast shown before the action does not end the wait.
        int toasts = ShadowToast.shownToastCount();
        action.run();
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        return ShadowToast.getTextOfLatestToast();
    }

    /** The names on the member cards of a list, bound as the list binds them. */
    public static List<String> cardNames(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Type 0 is a member card and type 1 a banner. Binding a fresh holder also reads rows
            // that are off the screen.
            if (adapter.getItemViewType(i) == 0) {
                RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
                adapter.bindViewHolder(holder, i);
                names.add(((TextView) holder.itemView.findViewById(R.id.userLgName)).getText().toString());
            }
        }
        return names;
    }
}
