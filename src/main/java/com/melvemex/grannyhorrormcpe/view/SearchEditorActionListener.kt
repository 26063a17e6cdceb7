/*
 * Starts a search on the activity when the soft keyboard's search action fires.
 */
package com.melvemex.grannyhorrormcpe.view

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.TextView.OnEditorActionListener

/** Phone keyboard action listener. */
class SearchEditorActionListener(private val activity: SearchActivitynika) : OnEditorActionListener {
    override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            activity.performSearch()
        }
        // Every action returns true, not just search, so the keyboard's default handling never
        // runs.
        return true
    }
}
