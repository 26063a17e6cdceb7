/*
 * Binds one RawResourceDto into a list item: the name and description texts, plus a lock overlay
 * for rewarded resources that are not yet unlocked. Setting the DTO or invalidating sets bits in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits under the
 * lock, and rewrites the views only when 0x1 (new DTO) or 0x2 (full invalidation) is set. During a
 * bind, 0x4 or 0x8 records which rewarded branch was taken, and only the 0x8 branch reads
 * unlocked.
 */
package com.melvemex.grannyhorrormcpe.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.google.android.material.chip.Chip
import com.melvemex.grannyhorrormcpe.R
import com.melvemex.grannyhorrormcpe.model.RawResourceDto
import com.melvemex.grannyhorrormcpe.util.toVisibility

class RawResourceItemBinding private constructor(
        bindingComponent: DataBindingComponent?,
        root: View,
        bindings: Array<Any?>
) : ItemBindingBase(
        bindingComponent,
        root,
        bindings[6] as Chip,
        bindings[0] as CardView,
        bindings[3] as TextView,
        bindings[5] as ImageView,
        bindings[2] as TextView,
        bindings[1] as FrameLayout
) {
    /**
     * Pending change bits. Every later read and write happens inside synchronized(this), so a
     * setter on one thread and a bind on another cannot lose bits.
     */
    var mDirtyFlags: Long = -1L

    /**
     * mapBindings collects the layout's 8 views into the bindings array. Indices 4 to 7 come from
     * the ids in sViewsWithIds.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) :
            this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds))

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    @Override
    override fun executeBindings() {
        var dirtyFlags: Long
        // Copying and clearing in one step means a setRawResource that arrives during a bind sets
        // fresh bits for the next pass rather than being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        var rawResourceDesc: String? = null
        var rawResourceRewardedBoolean = false
        var rawResourceName: String? = null
        val rawResource = this.rawResource
        if (dirtyFlags and 0x3L != 0L) {
            if (rawResource != null) {
                // read rawResource.rewarded
                rawResourceRewardedBoolean = rawResource.rewarded
                // read rawResource.desc
                rawResourceDesc = rawResource.desc
                // read rawResource.name
                rawResourceName = rawResource.name
            }
            // Records the branch: rewarded sets 0x8, so only then is unlocked read below. A null
            // DTO counts as not rewarded and sets 0x4.
            if (rawResourceRewardedBoolean) {
                dirtyFlags = dirtyFlags or 0x8L
            } else {
                dirtyFlags = dirtyFlags or 0x4L
            }
        }
        // unlocked is only read for rewarded resources
        var rawResourceNotUnlocked = false
        if (dirtyFlags and 0x8L != 0L) {
            // read rawResource.unlocked
            rawResourceNotUnlocked = !(rawResource?.unlocked ?: false)
        }
        var lockVisible = false
        // Example: rewarded true and unlocked false give rawResourceNotUnlocked true, so
        // lockVisible is true. Unlocked true, or not rewarded at all, leaves lockVisible false.
        if (dirtyFlags and 0x3L != 0L && rawResourceRewardedBoolean) {
            lockVisible = rawResourceNotUnlocked
        }
        if (dirtyFlags and 0x3L != 0L) {
            TextViewBindingAdapter.setText(
                    this.itemDesc,
                    rawResourceDesc
            )
            TextViewBindingAdapter.setText(
                    this.itemName,
                    rawResourceName
            )
            this.lockOverlay.visibility = lockVisible.toVisibility()
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // 0x2 alone passes the 0x3 check in executeBindings, so every view is rewritten from
            // the current DTO.
            mDirtyFlags = 2L
        }
        requestRebind()
    }

    // Variable id 1 is rawResource, the id setRawResource notifies.
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId != 1) return false
        setRawResource(variable as RawResourceDto?)
        return true
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun setRawResource(rawResource: RawResourceDto?) {
        this.rawResource = rawResource
        synchronized(this) {
            // The bit is set before the rebind request, so the next executeBindings passes its 0x3
            // check and rewrites the views.
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(1)
        super.requestRebind()
    }

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.relatif, 4)
            sViewsWithIds.put(R.id.item_image, 5)
            sViewsWithIds.put(R.id.category_chip, 6)
            sViewsWithIds.put(R.id.linear, 7)
        }
    }

    init {
        this.itemCard.setTag(null)
        this.itemDesc.setTag(null)
        this.itemName.setTag(null)
        this.lockOverlay.setTag(null)
        root.setTag(R.id.dataBinding, this)
        // mark every binding dirty and schedule the first bind
        synchronized(this) {
            mDirtyFlags = 2L
        }
        requestRebind()
    }
}
