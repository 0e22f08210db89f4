/*
 * Error view that inflates its own layout with title, message and code text views and a retry
 * button, and forwards button clicks to an optional Listener.
 */
package fr.torralio.editorial.features.article

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.FrameLayout

import androidx.compose.runtime.internal.StabilityInferred

import com.google.android.material.textview.MaterialTextView
import com.evdarix.courrierinternationallemag.R

@StabilityInferred(parameters = 0)
class ViewStatusLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs, 0) {

    init {
        // The layout must be inflated before the child views are looked up
        inflate(context, R.layout.lmd_editorial_view_status_layout, this)
    }

    /**
     * Declaration order matters here, because Kotlin runs these lookups after the inflating init
     * block only since they appear below it.
     */
    private val errorTitleTv: MaterialTextView = findViewById(R.id.error_title_tv)
    private val errorMessageTv: MaterialTextView = findViewById(R.id.error_message_tv)
    private val errorCodeTv: MaterialTextView = findViewById(R.id.error_code_tv)
    private val errorBtn: Button = findViewById(R.id.error_btn)

    init {
        // The listener is read on each click, so it can be set or replaced after construction;
        // with none set, a click does nothing.
        errorBtn.setOnClickListener {
            listener?.onRetry()
        }
    }

    var listener: Listener? = null

    fun interface Listener {

        fun onRetry()
    }
}
