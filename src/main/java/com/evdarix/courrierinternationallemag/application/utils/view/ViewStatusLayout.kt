/*
 * A FrameLayout that inflates a status layout into itself and keeps references to its error title,
 * message, code and button views. It also hands the button's clicks to a handler that is built
 * with this layout.
 */
package com.evdarix.courrierinternationallemag.application.utils.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout

import com.google.android.material.textview.MaterialTextView
import com.evdarix.courrierinternationallemag.R

import unnamed.ErrorButtonClickListener

class ViewStatusLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs, 0) {

    private val errorTitleTv: MaterialTextView
    private val errorMessageTv: MaterialTextView
    private val errorCodeTv: MaterialTextView
    private val errorBtn: Button

    var listener: Listener?
        get() = null
        set(value) {}

    init {
        // The layout must be inflated into this view first, or the lookups below would find no
        // children.
        View.inflate(context, R.layout.view_status_layout, this)
        errorTitleTv = findViewById(R.id.error_title_tv)
        errorMessageTv = findViewById(R.id.error_message_tv)
        errorCodeTv = findViewById(R.id.error_code_tv)
        errorBtn = findViewById(R.id.error_btn)
        // The click handler is given this layout instance.
        errorBtn.setOnClickListener(ErrorButtonClickListener(this))
    }

    interface Listener
}
