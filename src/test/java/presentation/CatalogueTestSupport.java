package presentation;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenmevio.fgfinder.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import stubserver.SharedStubServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Test helper for the catalogue tests (issue 3): starts Home as the launcher does and follows screens. */
final class CatalogueTestSupport {

    private CatalogueTestSupport() {
    }

    /** Starts Home (registration goes to the shared stub server) and waits for a first-run sync to end. */
    static HomeActivity startHome() throws IOException {
        SharedStubServer.get();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ProgressDialog) {
                SharedStubServer.await(() -> !dialog.isShowing());
            }
        }
        return home;
    }

    /** Clicks a view of the screen and starts the screen it opens, which must be of the given class. */
    static <T extends Activity> T follow(Activity from, int viewId, Class<T> target) {
        from.findViewById(viewId).performClick();
        return start(shadowOf(from).getNextStartedActivity(), target);
    }

    static <T extends Activity> T start(Intent intent, Class<T> target) {
        assertEquals(target.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(target, intent).setup().get();
    }

    /** The row of a list showing the given text in its name (product) or item (generic) view. */
    static View row(RecyclerView list, String text) {
        shadowOf(getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView name = row.findViewById(R.id.productNameTextView);
            if (name == null) name = row.findViewById(R.id.genericListItemTextView);
            if (text.contentEquals(name.getText())) return row;
        }
        throw new AssertionError("no row " + text);
    }

    static int rowCount(RecyclerView list) {
        shadowOf(getMainLooper()).idle();
        return list.getAdapter().getItemCount();
    }

    static void assertResults(Activity list, int count) {
        assertEquals(list.getString(R.string.list_results, String.valueOf(count)),
                ((TextView) list.findViewById(R.id.resultsTextView)).getText().toString());
        assertEquals(count, rowCount(list.findViewById(R.id.genericRecyclerView)));
    }
}
