/*
 * Gathers small Android helpers as extension functions: view visibility, top-placed toasts, and
 * mappings from RawResourceDto to Resource and from Resource to ResourceProperties. The
 * ResourceUtils object forwards to each of them under other names, so callers can use either form.
 */
package com.melvemex.grannyhorrormcpe.util

import android.app.Activity
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.melvemex.grannyhorrormcpe.model.RawResourceDto
import com.melvemex.grannyhorrormcpe.model.Resource
import com.melvemex.grannyhorrormcpe.model.ResourceProperties

/**
 * A null view is skipped, yet action still runs whenever visible is true.
 */
fun View?.setViewVisible(visible: Boolean, action: () -> Unit) {
    this?.visibility = visible.toVisibility()
    if (visible) action()
}

val packageExtensions = arrayOf("mcpack", "modpkg", "mcaddon", "mcworld")
val archiveExtensions = arrayOf("zip", "rar")

/**
 * Null and false both give GONE, so the hidden view takes no layout space.
 */
fun Boolean?.toVisibility() = if (this == true) View.VISIBLE else View.GONE

/**
 * Places a short toast near the top, offset 100 by 100, and tints its background light grey only
 * when the toast exposes a view.
 */
fun Activity.showActivityToast(text: String) {
    val toast = Toast.makeText(this, text, Toast.LENGTH_SHORT)
    val toastView = toast.view
    toast.setGravity(Gravity.TOP, 100, 100)
    toastView?.background?.setColorFilter(Color.LTGRAY, PorterDuff.Mode.SRC_IN)
    toast.show()
}

fun Fragment.showFragmentToast(text: String?) {
    // requireContext throws if the fragment is not attached.
    val toast = Toast.makeText(this.requireContext(), text, Toast.LENGTH_SHORT)
    val toastView = toast.view
    toast.setGravity(Gravity.TOP, 100, 100)
    toastView?.background?.setColorFilter(Color.LTGRAY, PorterDuff.Mode.SRC_IN)
    toast.show()
}

fun RawResourceDto.toResource() = Resource(this.images, this.updatedAt, this.userId, this.rewarded, this.name, this.files, this.createdAt, this.id, this.category, this.version, this.desc)

fun Resource.toResourceProperties() = ResourceProperties(this.id, this.category, this.rewarded)

fun Any.getClassSimpleName() = this::class.java.simpleName

fun Resource.getFileExtension(): String {
    // Takes the text after the last dot of the first file name, e.g. "a.b.mcpack" gives "mcpack";
    // an empty files list throws.
    return this.files[0].split(".").last()
}

/**
 * The names the callers use, one for each top-level function or list above.
 */
object ResourceUtils {
    // Package files are opened directly in Minecraft; archives are not.
    val DIRECT_OPEN_TYPES = packageExtensions
    /**
     * These are the same array instances as the top-level values, not copies.
     */
    val ARCHIVE_TYPES = archiveExtensions

    fun tag(owner: Any) = owner.getClassSimpleName()

    fun toVisibility(visible: Boolean?) = visible.toVisibility()

    fun setVisibleIf(view: View?, visible: Boolean, action: () -> Unit) = view.setViewVisible(visible, action)

    fun showToast(activity: Activity, text: String) = activity.showActivityToast(text)

    fun showMessage(fragment: Fragment, text: String?) = fragment.showFragmentToast(text)

    fun toResource(dto: RawResourceDto) = dto.toResource()

    fun toProperties(resource: Resource) = resource.toResourceProperties()

    fun type(resource: Resource) = resource.getFileExtension()
}
