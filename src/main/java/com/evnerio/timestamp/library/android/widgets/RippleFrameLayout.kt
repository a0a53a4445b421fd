package com.evnerio.timestamp.library.android.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.fragment.app.u0_2

class RippleFrameLayout : FrameLayout {
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    /**
     * Calls u0_2.h with the current background before storing the listener, even when the listener
     * is null.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        u0_2.h(context, this, background)
        super.setOnClickListener(l)
    }
}
