/*
 * Pads every row by 24 px left, right and bottom, and gives adapter position 0 a 24 px top too.
 */
package com.melvemex.grannyhorrormcpe.view.adapter.viewholder

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        (view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition
        outRect.set(0, 0, 0, 0)

        // Later rows get no top inset, so each gap between rows is just the previous row's 24 px
        // bottom.
        val firstItem = parent.getChildAdapterPosition(view) == 0
        if (firstItem) {
            outRect.top = 24
        }
        outRect.right = 24
        outRect.left = 24
        outRect.bottom = 24
    }
}
