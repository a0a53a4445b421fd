package com.evnerio.timestamp.library.android.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.u0_2

class RippleImageView : AppCompatImageView {

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)


    /**
     * Each call runs u0_2.h on the current background first, then stores the listener, including
     * null.
     */
    override fun setOnClickListener(listener: OnClickListener?) {

        u0_2.h(context, this, background)
        super.setOnClickListener(listener)
    }


}
