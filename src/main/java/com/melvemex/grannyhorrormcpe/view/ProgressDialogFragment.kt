/*
 * Displays a progress dialog from its own layout that the user cannot dismiss, so the code that
 * shows it must also dismiss it.
 */
package com.melvemex.grannyhorrormcpe.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.melvemex.grannyhorrormcpe.databinding.ProgressDialogLayoutBinding

class ProgressDialogFragment : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ProgressDialogLayoutBinding.inflate(inflater)
        return binding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Blocks dismissal by back press or an outside touch.
        setCancelable(false)
    }
}
