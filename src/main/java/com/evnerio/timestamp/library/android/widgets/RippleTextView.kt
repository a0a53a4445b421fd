package com.evnerio.timestamp.library.android.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class RippleTextView : AppCompatTextView {

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    /**
     * Runs applyRipple on the present background, then stores the listener, also for null.
     */
    override fun setOnClickListener( l: OnClickListener?) {

        applyRipple(context, this, background)
        super.setOnClickListener(l)
    }

}
