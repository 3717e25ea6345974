/*
 * Forwards each click to the adapter with the item captured at construction, not the invoked
 * argument.
 */
package com.dalbenex.eyecareplus.app.share

import unnamed.BottomSheetItem

class BottomSheetItemClickListener(
    private val adapter: BottomSheetRecyclerAdapter,
    private val item: BottomSheetItem,
) : Function1<BottomSheetItem, Unit> {

    override fun invoke(it: BottomSheetItem) {
        adapter.onItemClick(item)
    }
}
