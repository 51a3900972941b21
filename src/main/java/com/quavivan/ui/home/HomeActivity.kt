/*
 * Home screen that switches three tab fragments (points, profile and steers) inside one container
 * from a bottom navigation bar. Each tab fragment is created on first use and cached, and
 * currentFragment records which one is shown so that choosing it again calls onTabReselected
 * instead of replacing it. The presenter is attached in onCreate and detached in onDestroy. After
 * creation the activity posts a delayed FinishIntroEvent and fades in the container, then opens
 * the steers tab; pressing back twice within 1500 ms leaves the screen.
 */
package com.quavivan.ui.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import butterknife.BindView
import butterknife.ButterKnife
import com.quavivan.R
import com.quavivan.event.FinishIntroEvent
import com.quavivan.steer.view.SteersFragment
import com.quavivan.ui.home.profile.ProfileFragment
import com.quavivan.util.EventBusHelper
import com.quavivan.util.TransitionUtils
import com.quavivan.util.ViewUtils
import dagger.hilt.android.AndroidEntryPoint
import it.sephiroth.android.library.bottomnavigation.BottomNavigation
import javax.inject.Inject
import app.logging.AppLog
import points.PointsFragment

@AndroidEntryPoint
class HomeActivity
    : HiltHomeActivity(), HomeView, BottomNavigation.OnMenuItemSelectionListener {

    @Inject
    lateinit var presenter: HomePresenter

    @Inject
    lateinit var eventBusHelper: EventBusHelper

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    @BindView(R.id.logo)
    lateinit var vyprImageViewLogo: ImageView

    @BindView(R.id.bottomNavigation)
    lateinit var bottomNavigation: BottomNavigation

    @BindView(R.id.fragmentContainer)
    lateinit var fragmentContainerViewGroup: ViewGroup

    // Shared by showFragment for detecting reselection and by the back handler, which removes it
    // before leaving.
    private var currentFragment: HomeTabFragment? = null
    private var pointsFragment: PointsFragment? = null
    private var profileFragment: ProfileFragment? = null
    private var steerFragment: SteersFragment? = null
    // Starting at 0 makes the first press always fall into the toast branch, since the current
    // time is far more than 1500 ms past it.
    private var lastBackPressTime: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(ViewUtils.inflateLayout(R.layout.activity_home, this))

        // Must run before any bound view is touched, such as the logo on the next line.
        ButterKnife.bind(this)
        TransitionUtils.setTransitionName(vyprImageViewLogo, "Logo")

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)

        bottomNavigation.setOnMenuItemClickListener(this)

        // Attaching starts the presenter's startup tasks.
        presenter.attachView(this)

        onBackPressedDispatcher.addCallback(this, object: OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Example: a press at 10000 ms stores that time; a press at 11000 ms is 1000 ms
                // later, under 1500, so the screen closes; a press at 12000 ms instead shows the
                // toast again and resets the time.
                if (System.currentTimeMillis() - lastBackPressTime < 1500) {
                    currentFragment?.let {
                        supportFragmentManager.beginTransaction()
                            .remove(it)
                            .commit()
                    }
                    // Disabled so the re-dispatched back press skips this callback and reaches the
                    // default handling instead of looping back here.
                    isEnabled = false

                    // Back
                    onBackPressedDispatcher.onBackPressed()
                    // Re-enabled so the double-press check works again if the activity is still
                    // around.
                    isEnabled = true
                } else {
                    lastBackPressTime = System.currentTimeMillis()
                    showToast(R.string.back_quit, 1500)
                }
            }

        })
    }

    // The presenter is detached here, so it holds no reference to the destroyed view.
    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    // Ids other than the three tabs are ignored.
    override fun onMenuItemSelect(itemId: Int, position: Int, fromUser: Boolean) {
        when (itemId) {
            R.id.actionPoints -> showPoints()
            R.id.actionProfile -> showProfile()
            R.id.actionSteers -> showSteers()
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Fragments log this event through BaseActivityFragment's subscriber once it is delivered.
        eventBusHelper.postDelayed(FinishIntroEvent(), 500L)

        val activity: HomeActivity = this@HomeActivity

        // Animate the fragment in
        fragmentContainerViewGroup.animate()
            .setStartDelay(350L)
            .setDuration(250L)
            .alpha(1.0f)
            .withEndAction {
                // The animation can end after the activity has started finishing, when a fragment
                // transaction is no longer wanted.
                if (!activity.isFinishing) {
                    activity.showSteers()
                }
            }
            .start()
    }

    // Screenshot detection is turned on only in showSteers; the other two tabs turn it off.
    fun showPoints() {
        if (pointsFragment == null) {
            pointsFragment = PointsFragment()
        }
        showFragment(pointsFragment!!)
        setScreenshotDetection(false)
    }

    fun showProfile() {
        if (profileFragment == null) {
            profileFragment = ProfileFragment()
        }
        showFragment(profileFragment!!)
        setScreenshotDetection(false)
    }

    fun showSteers() {
        if (steerFragment == null) {
            steerFragment = SteersFragment()
        }
        showFragment(steerFragment!!)
        setScreenshotDetection(true)
    }

    private fun showFragment(fragment: HomeTabFragment) {
        // Choosing the tab already shown runs no transaction and lets the tab react to the
        // reselect instead.
        if (fragment === currentFragment) {
            currentFragment?.onTabReselected()
            return
        }
        // Exceptions from building or committing the transaction, such as committing after state
        // was saved, are logged and not rethrown.
        try {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.setCustomAnimations(R.animator.fade_in, R.animator.fade_out)
            transaction.replace(R.id.fragmentContainer, fragment)
            currentFragment = fragment
            transaction.commit()
        } catch (e: Exception) {
            AppLog.w(e, "Error opening tab: %s", e.message)
        }
    }

    // Routed through onMenuItemSelect, so reselecting the shown tab ends in onTabReselected.
    override fun onMenuItemReselect(itemId: Int, position: Int, fromUser: Boolean) {
        onMenuItemSelect(itemId, position, fromUser)
    }

    companion object {
        /**
         * Used by ViewModelFragment to return here.
         */
        @JvmStatic
        fun createIntent(context: Context) = Intent(context, HomeActivity::class.java)
    }
}
