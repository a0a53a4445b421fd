package com.evnerio.timestamp.library.android.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class RippleFrameLayout : FrameLayout {
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    /**
     * Calls applyRipple with the current background before storing the listener, even when the listener
     * is null.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        applyRipple(context, this, background)
        super.setOnClickListener(l)
    }
}
