// Stand-in for the message classes of the Batch push SDK (com.batch.android, not served by any registry).
package com.batch.android

import androidx.fragment.app.FragmentManager
import android.app.Activity
import org.json.JSONObject

/** A landing or in-app message and its raw content. */
open class BatchMessage(val content: JSONObject)

/** An in-app message; [mepContent] is its raw content. */
class BatchInAppMessage(content: JSONObject) : BatchMessage(content) {
    val mepContent: JSONObject
        get() = content
}

/** Thrown when a message cannot be displayed. */
class BatchMessagingException(message: String) : Exception(message)

/** The view a message is displayed in; the stand-in renders none. */
class BatchMessagingView(val kind: Kind) {
    enum class Kind { Fragment, View, Unsupported }

    fun showFragment(fragmentManager: FragmentManager, tag: String) {}

    fun showView(activity: Activity): Boolean = false
}
