/*
 * Static view helpers callable from Java. They inflate an activity layout with system-bar and
 * keyboard insets applied as padding, read colours and drawables through ContextCompat, hide the
 * soft keyboard, and swap one compound drawable on a TextView. inflateLayout is the only method
 * that registers a listener, and its padding is recomputed each time the window dispatches insets,
 * not just once.
 */
package com.quavivan.util

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.quavivan.R

object ViewUtils {

    @JvmStatic
    fun inflateLayout(layout: Int, activity: Activity): View {
        // Edge-to-edge drawing and the insets listener are set up only on API 35 and above; older
        // versions get the plain inflated view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            WindowCompat.setDecorFitsSystemWindows(activity.window, false)
        }

        // The decor view is passed as parent only so the root's layout params are built.
        // attachToRoot is false, so the caller must add the view itself.
        val view = LayoutInflater.from(activity).inflate(
            layout,
            activity.window.decorView as? ViewGroup,
            false
        )

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            // apply insets paddings
            ViewCompat.setOnApplyWindowInsetsListener(view)
            { v: View, insets: WindowInsetsCompat ->
                val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                val bottomNavHeight =
                    insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
                val bottomInsets = insets.getInsets(WindowInsetsCompat.Type.ime())

                // showBottomNav is true while the IME is visible.
                val showBottomNav =
                    insets.isVisible(WindowInsetsCompat.Type.ime())

                // On the home layout the bottom padding is 0 when the IME insets are visible.
                // The background is also reset each time insets arrive, and view and v are the
                // same view here.
                if (layout == R.layout.activity_home) {
                    val bottom = if (showBottomNav) 0 else bottomNavHeight
                    v.setPadding(v.paddingLeft, systemInsets.top, v.paddingRight, bottom)
                    view.setBackgroundColor(
                        getColor(R.color.primary_dark, activity)
                    )
                } else {
                    // On other layouts the bottom padding follows the keyboard height while it
                    // shows and the navigation-bar height otherwise. On both branches the top
                    // padding matches the system-bar top.
                    val bottom = if (showBottomNav) bottomInsets.bottom else bottomNavHeight
                    v.setPadding(v.paddingLeft, systemInsets.top, v.paddingRight, bottom)
                }
                // Insets are returned unconsumed, so child views still receive them.
                insets
            }
        }
        return view
    }

    @JvmStatic
    fun getColor(drawable: Int, context: Context) = ContextCompat.getColor(context, drawable)

    @JvmStatic
    fun getDrawable(drawable: Int, context: Context) = ContextCompat.getDrawable(
        context,
        drawable
    )

    /**
     * Uses the decor view's window token with no flags; the returned Boolean is the
     * InputMethodManager result.
     */
    @JvmStatic
    fun hideKeyboard(activity: Activity) = (
            activity.getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as InputMethodManager)
        .hideSoftInputFromWindow(activity.window.decorView.windowToken, 0)

    /**
     * Position 1 sets the left drawable, 2 the right, 3 the top, and any other value the bottom;
     * the other three sides keep their current drawables.
     */
    @JvmStatic
    fun setCompoundDrawable(button: TextView, common: Int, position: Int) =
        button.setCompoundDrawable(
            getDrawable(common, button.context),
            position
        )

    /**
     * compoundDrawables is ordered left, top, right, bottom. A null drawable clears that side, and
     * all four sides use intrinsic bounds.
     */
    private fun TextView.setCompoundDrawable(common: Drawable?, position: Int) {
        var left = compoundDrawables[0]     // left
        var top = compoundDrawables[1]      // top
        var right = compoundDrawables[2]    // right
        var bottom = compoundDrawables[3]   // bottom

        when (position) {
            1 -> left = common
            3 -> top = common
            2 -> right = common
            else -> bottom = common
        }
        setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom)
    }
}
