/*
 * Adds space before each item along the layout's axis: on the left for a horizontal
 * LinearLayoutManager, on top otherwise, including for other layout managers.
 */
package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Space between the items of a linear list: edgeSpace before the first item, space between items.
 */
class LinearSpaceItemDecoration(private val edgeSpace: Int, private val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Only position 0 gets edgeSpace; an item without a position (-1) gets space, and nothing
        // is added after the last item.
        val before = if (position == 0) edgeSpace else space
        val horizontal = (parent.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL
        if (horizontal) outRect.left = before else outRect.top = before
    }
}
