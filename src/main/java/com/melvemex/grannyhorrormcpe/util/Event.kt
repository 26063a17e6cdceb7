/*
 * Wraps a value so only the first getContentIfNotHandled call receives it; later calls get null.
 */
package com.melvemex.grannyhorrormcpe.util

class Event<out T>(private val content: T) {

    private var handled = false

    /**
     * Returns the content and prevents its use again.
     */
    fun getContentIfNotHandled(): T? {
        return if (handled) {
            null
        } else {
            handled = true
            content
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Event<*>) return false
        // Equality also compares the handled flag, so consuming an event changes what it equals.
        if (content != other.content) return false
        if (handled != other.handled) return false
        return true
    }


}
