/*
 * ViewPager that stops forward swipes into disabled pages by refusing touch events once the finger
 * moves left of where it went down.
 */
package com.quavivan.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/** A ViewPager that does not let a swipe move on to a page set disabled. */
class PartialViewPager(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {
    private val disabledPages = mutableSetOf<Int>()
    private var downX = 0f

    fun setPageEnabled(page: Int, enabled: Boolean) {
        if (enabled) disabledPages.remove(page) else disabledPages.add(page)
    }

    private fun blocks(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) downX = ev.x
        // Example: on page 1 with page 2 disabled, a down at x 300 followed by a move to 250
        // blocks. Moving right, or the down event itself, never blocks.
        return ev.x < downX && (currentItem + 1) in disabledPages
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = !blocks(ev) && super.onInterceptTouchEvent(ev)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean = !blocks(ev) && super.onTouchEvent(ev)
}
