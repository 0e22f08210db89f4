// Stand-in for an internal class of the Batch push SDK (com.batch.android.n0.a, not served by any registry): a view of Batch's in-app messages whose clicks Batch handles.
package com.batch.android.n0

import android.view.View

open class a {
    companion object {
        /** Hands a click on one of Batch's message views back to Batch. */
        @JvmStatic
        fun a(target: a, view: View?) {
        }
    }
}
