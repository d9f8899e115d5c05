/*
 * Starts the test server with its seed and opens VisitorsActivity on a 360 by 640 dp xxhdpi
 * screen. It waits for the member list to fill, then prints every visible text and draws the
 * window into a PNG. Native graphics mode lets root.draw produce real pixels.
 */
package zw.zw;

import static org.robolectric.Shadows.shadowOf;
import static zw.zw.TestSupport.waitFor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import stubserver.MembersServer;
import zw.zw.activities.VisitorsActivity;

/**
 * The README's run command: the launcher activity against the server replacement with its seed;
 * prints the texts on the screen and writes target/visitors.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class RunApp {

    @Test
    public void run() throws Exception {
        MembersServer server = TestSupport.startServer(MembersServer.seed());
        VisitorsActivity activity = Robolectric.buildActivity(VisitorsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The list fills only after the server answers on the main looper, so it waits for items
        // before reading the screen.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // One more idle runs the work posted after the data arrived, such as layout, before the
        // screen is read.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        // The bitmap has the same size as the laid-out decor view.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist, because FileOutputStream does not create it.
        try (FileOutputStream out = new FileOutputStream("target/visitors.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/visitors.png");
        server.stop();
    }

    private static void printTexts(View view) {
        // A hidden or off-screen view is skipped together with all its children, so only what is
        // on the screen is printed.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // Empty TextViews are skipped; texts print in tree order, each parent before its children.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
