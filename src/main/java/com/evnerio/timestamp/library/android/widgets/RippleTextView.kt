package com.evnerio.timestamp.library.android.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.u0_2

class RippleTextView : AppCompatTextView {

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    /**
     * Runs u0_2.h on the present background, then stores the listener, also for null.
     */
    override fun setOnClickListener( l: OnClickListener?) {

        u0_2.h(context, this, background)
        super.setOnClickListener(l)
    }

}
