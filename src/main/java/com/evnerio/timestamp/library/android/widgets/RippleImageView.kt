package com.evnerio.timestamp.library.android.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class RippleImageView : AppCompatImageView {

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)


    /**
     * Each call runs applyRipple on the current background first, then stores the listener, including
     * null.
     */
    override fun setOnClickListener(listener: OnClickListener?) {

        applyRipple(context, this, background)
        super.setOnClickListener(listener)
    }


}
