/*
 * Wraps the root LinearLayout of progress_dialog_layout, inflated with no parent; no child views
 * are looked up, so the root is the binding's only view.
 */
package com.melvemex.grannyhorrormcpe.databinding

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.melvemex.grannyhorrormcpe.R

class ProgressDialogLayoutBinding private constructor(
        private val rootView: LinearLayout
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * Each call inflates a fresh view tree.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ProgressDialogLayoutBinding {
            // The root of progress_dialog_layout must be a LinearLayout.
            return ProgressDialogLayoutBinding(
                    inflater.inflate(R.layout.progress_dialog_layout, null, false) as LinearLayout
            )
        }
    }
}
