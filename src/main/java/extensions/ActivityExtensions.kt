/*
 * Gives any Activity one call that sets up a RecyclerView as a linear list with an adapter and
 * divider lines.
 */
package extensions

import android.app.Activity
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

fun Activity.configRecyclerView(
    recyclerView: RecyclerView,
    myAdapter: RecyclerView.Adapter<*>
) {
    val manager = LinearLayoutManager(this)
    // Dividers follow the manager's orientation, vertical by default, so they run between rows.
    val decoration =
        DividerItemDecoration(recyclerView.context, manager.orientation)
    recyclerView.apply {
        layoutManager = manager
        adapter = myAdapter
        addItemDecoration(decoration)
    }
}
