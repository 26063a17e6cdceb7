/*
 * Data binding for activity_item_detail: it exposes six views by id and sets the toolbar title
 * from the name in the view model's resourceItem LiveData. Changes are tracked as bits in
 * mDirtyFlags: 0x1 when that LiveData changes, 0x2 when viewModel is set, 0x4 from invalidateAll.
 * Each change requests a rebind, and executeBindings takes and clears the flags under the lock,
 * then rereads resourceItem and sets the title.
 */
package com.melvemex.grannyhorrormcpe.databinding

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.viewpager.widget.ViewPager
import com.melvemex.grannyhorrormcpe.R
import com.melvemex.grannyhorrormcpe.viewmodel.ResourceViewModel

/**
 * The 1 passed to ViewDataBinding is the number of observed local fields, here only resourceItem
 * as field 0.
 */
class ActivityItemDetailBinding private constructor(
        bindingComponent: DataBindingComponent?,
        root: View,
        bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, root, 1) {

    /**
     * Each index into bindings matches the number the view's id is mapped to in sViewsWithIds.
     */
    @JvmField val bannerAdContainer: FrameLayout = bindings[0] as FrameLayout
    @JvmField val downloadButton: Button = bindings[1] as Button
    @JvmField val fragmentDetailImages: ViewPager = bindings[2] as ViewPager
    @JvmField val installButton: Button = bindings[3] as Button
    @JvmField val openButton: LinearLayout = bindings[4] as LinearLayout
    @JvmField val toolbar: Toolbar = bindings[5] as Toolbar

    /**
     * Starts with every bit set, so the binding counts as pending before the first pass.
     */
    private var mDirtyFlags: Long = -1L

    /**
     * The layout reads viewModel.resourceItem for the toolbar title; with a lifecycle owner set, the
     * title follows the LiveData while the owner is started. Bindings run after onPostCreate, so the
     * activity's label does not replace the name.
     */
    var viewModel: ResourceViewModel? = null
        set(value) {
            field = value
            // Flags are updated under the lock because LiveData callbacks and executeBindings may
            // touch them from different calls.
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            notifyPropertyChanged(BR_VIEW_MODEL)
            super.requestRebind()
        }

    constructor(bindingComponent: DataBindingComponent?, root: View) :
            this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds))

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId == BR_VIEW_MODEL) {
            // A variable that is not a ResourceViewModel throws ClassCastException here instead of
            // returning false.
            viewModel = variable as ResourceViewModel?
            return true
        }
        return false
    }

    // Local field 0 is viewModel.resourceItem.
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        if (localFieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        var resourceName: String? = null
        val viewModel = this.viewModel
        // The 0x7 mask covers all three flag bits, so any change rereads resourceItem and the
        // title.
        if (dirtyFlags and 0x7L != 0L) {
            // read viewModel.resourceItem
            val resourceItem = viewModel?.getResourceItem()
            // Moves the observation to the current LiveData, so a new view model's LiveData is
            // watched and the old one's no longer marks this binding dirty.
            updateLiveDataRegistration(0, resourceItem)
            // read viewModel.resourceItem.getValue().name
            resourceName = resourceItem?.value?.name
            this.toolbar.title = resourceName
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigned rather than OR-ed, but 0x4 alone still falls within the 0x7 mask and
            // triggers a full pass.
            mDirtyFlags = 0x4L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    companion object {
        const val BR_VIEW_MODEL = 1

        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            // The second numbers are slots in the bindings array; their count, 6, must equal the
            // count passed to mapBindings.
            sViewsWithIds.put(R.id.banner_ad_container, 0)
            sViewsWithIds.put(R.id.download_button, 1)
            sViewsWithIds.put(R.id.fragment_detail_images, 2)
            sViewsWithIds.put(R.id.install_button, 3)
            sViewsWithIds.put(R.id.open_button, 4)
            sViewsWithIds.put(R.id.toolbar, 5)
        }

        /**
         * No generated DataBinderMapper exists, so the view is inflated and bound here.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityItemDetailBinding {
            // Inflated with no parent, so the root gets no layout params from a container.
            return ActivityItemDetailBinding(null, inflater.inflate(R.layout.activity_item_detail, null, false))
        }
    }

    init {
        this.toolbar.setTag(null)
        // Tagging the root lets DataBindingUtil find this binding from the root view later.
        root.setTag(R.id.dataBinding, this)
        // Stays the last step in construction, after the view fields and flags are initialized, so
        // the first binding pass is scheduled with everything in place.
        invalidateAll()
    }
}
