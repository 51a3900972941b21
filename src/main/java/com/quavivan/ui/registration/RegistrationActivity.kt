/*
 * Runs a multi-page registration flow in a PartialViewPager with dot indicators. Which pages
 * appear depends on two intent flags, read through isFormValid ("IsRedeem") and isInputComplete
 * ("IsUpdate"). With either flag set there are four form pages; otherwise there are four
 * onboarding pages followed by name and email. RegistrationPresenter validates the current step on
 * start, on every page change and on each DataEnteredEvent from the event bus. It answers through
 * setNextEnabled, setLoading, showErrorResource and the navigation methods. Back pages backwards
 * only while "IsRedeem" is unset.
 */
package com.quavivan.ui.registration

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import butterknife.BindView
import butterknife.ButterKnife
import com.google.android.material.snackbar.Snackbar
import com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator
import com.quavivan.R
import com.quavivan.data.local.PrefsHelper
import com.quavivan.event.DataEnteredEvent
import com.quavivan.ui.LocalizedException
import com.quavivan.ui.base.PlaceholderFragment
import com.quavivan.ui.home.HomeActivity
import com.quavivan.ui.terms.TermsActivity
import com.quavivan.ui.widget.PartialViewPager
import com.quavivan.util.EventBusHelper
import android.text.TextUtils
import com.quavivan.util.ViewUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.logging.AppLog
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@SuppressLint("NonConstantResourceId")
@AndroidEntryPoint
class RegistrationActivity : RegistrationActivityBase(), RegistrationView {
    companion object {
        @JvmStatic
        fun createIntent(context: Context?): Intent {
            return Intent(context, RegistrationActivity::class.java)
        }

        /**
         * Setting "IsRedeem" makes isFormValid true. That selects the four form pages and lets
         * onCreate resume at startPageIndex.
         */
        fun createRedeemIntent(context: Context?): Intent {
            val intent = Intent(context, RegistrationActivity::class.java)
            intent.putExtra("IsRedeem", true)
            return intent
        }
    }

    @Inject
    lateinit var prefsHelper: PrefsHelper

    @Inject
    lateinit var eventBusHelper: EventBusHelper

    @Inject
    lateinit var presenter: RegistrationPresenter

    @JvmField
    @BindView(R.id.nextButton)
    var nextButton: View? = null

    @JvmField
    @BindView(R.id.doneButton)
    var doneButton: View? = null

    @JvmField
    @BindView(R.id.viewPager)
    var viewPager: PartialViewPager? = null

    @JvmField
    @BindView(R.id.dotIndicators)
    var dotIndicators: BaseDotsIndicator? = null

    @JvmField
    @BindView(R.id.regProgFrame)
    var regProgFrame: ViewGroup? = null

    lateinit var adapter: RegistrationPagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ViewUtils.inflateLayout(R.layout.reg_frame, this))
        ButterKnife.bind(this)

        // The adapter must exist before the pager is given it, because the dot indicator reads its
        // page count from the pager.
        adapter = RegistrationPagerAdapter(supportFragmentManager)
        viewPager?.let { pager ->
            pager.adapter = adapter
            dotIndicators?.setViewPager(pager)
            pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    // Every page change revalidates the newly shown step. Leaving page 1 hides the
                    // keyboard.
                    presenter.validateStep(position, false, isFormValid(), isInputComplete())
                    if (position == 1) {
                        ViewUtils.hideKeyboard(activity)
                    }
                }
            })
        }

        nextButton?.setOnClickListener { presenter.onNextClicked() }

        presenter.attachView(this)

        // Only the "IsUpdate" flow shows the done button and wires it to submit. Otherwise it
        // stays invisible with no listener.
        if (isInputComplete()) {
            doneButton?.setVisibility(View.VISIBLE)
            doneButton?.setOnClickListener { presenter.submit() }
        } else {
            doneButton?.setVisibility(View.INVISIBLE)
        }
        nextButton?.isEnabled = true
        nextButton?.isClickable = true

        // Example: a redeem intent where the profile is incomplete, gender and birth date are
        // saved and the postcode is empty. startPageIndex gives 2, so pages 0 to 2 are enabled and
        // the pager opens on 2 without animation. Without the flag, or with a complete profile, it
        // opens on 0.
        var curItem = if (isFormValid() && !prefsHelper.consumer.isProfileComplete())
            startPageIndex
        else
            0

        for (index in 0..curItem) {
            setStepState(index, true)
        }
        viewPager?.setCurrentItem(curItem, false)
        presenter.validateStep(curItem, false, isFormValid(), isInputComplete())
        // Back steps through the pages before leaving the flow
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (!isFormValid() && hasPreviousPage()) {
                    moveToPreviousPage()
                } else {
                    // The callback is disabled before dispatching again so the press falls through
                    // to the next handler or the default behaviour instead of re-entering this
                    // callback. It is re-enabled afterwards for the next press.
                    isEnabled = false
                    onBackPressedDispatcher.onBackPressed()
                    isEnabled = true
                }
            }
        })
    }

    override fun setStepState(pageIndex: Int, enabled: Boolean) {
        viewPager?.setPageEnabled(pageIndex, enabled)
    }

    /**
     * @return The index of the screen that should be displayed when opening the activity
     */
    private val startPageIndex: Int
        get() {
            // Saved gender and birth date with an empty postcode gives 2. A postcode but no PayPal
            // address gives 3. Both filled gives 4. No gender or no birth date gives 1.
            if (prefsHelper.hasConsumerGender() && prefsHelper.birthDate != null) {
                if (TextUtils.isEmpty(prefsHelper.postcode)) {
                    return 2
                }
                if (TextUtils.isEmpty(prefsHelper.paypal)) {
                    return 3
                }
                return 4
            } else return 1
        }

    private fun hasPreviousPage(): Boolean {
        // An unbound pager counts as page 0, so there is no previous page.
        val curItem = viewPager?.currentItem ?: 0
        return curItem > 0
    }

    private fun moveToPreviousPage() {
        viewPager?.let { it.setCurrentItem(it.currentItem - 1, true) }
    }

    override fun isFormValid(): Boolean = getBooleanExtra("IsRedeem")

    override fun isInputComplete(): Boolean = getBooleanExtra("IsUpdate")

    override fun getStepIndex(): Int = viewPager?.currentItem ?: 0

    /**
     * Because of ThreadMode.BACKGROUND, validation runs off the main thread. onNextClicked is
     * posted to the UI thread, and only when the event is a submit and the step passes validation.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onDataEvent(e: DataEnteredEvent) {
        AppLog.debug("onDataEvent(DataEnteredEvent) isSubmit:%s", e.isSubmit)
        if (presenter.validateStep(viewPager?.currentItem ?: 0, e.isSubmit, isFormValid(), isInputComplete())) {
            if (e.isSubmit) {
                runOnUiThread { presenter.onNextClicked() }
            }
        }
    }

    /**
     * May be called from the background event handler, hence runOnUiThread. While Next is
     * disabled, tapping regProgFrame posts DataEnteredEvent(true). That event returns through
     * onDataEvent to revalidate the current step and advances if it passes.
     */
    override fun setNextEnabled(enabled: Boolean) {
        AppLog.debug("enableNextButton(%s)", enabled)
        runOnUiThread {
            nextButton?.isEnabled = enabled
            nextButton?.isClickable = enabled
            if (enabled) {
                regProgFrame?.setOnClickListener(null)
            } else {
                regProgFrame?.setOnClickListener { eventBusHelper.post(DataEnteredEvent(true)) }
            }
        }
    }

    override fun setLoading(enabled: Boolean) {
        AppLog.debug("enableDoneButton(%s)", enabled)
        runOnUiThread {
            doneButton?.isEnabled = enabled
            doneButton?.isClickable = enabled
        }
    }

    /**
     * Scrolls back to the failing step. hideKeyboard is only called when the current page is 4,
     * because the && short-circuits. If it returns true the scroll waits 500 ms; otherwise it is
     * posted with no delay. Example: page 4 with the keyboard hidden gives 500 ms, while page 2
     * gives 0.
     */
    override fun showErrorResource(fetchStep: Int) {
        fun setErrorState() {
            viewPager?.setCurrentItem(fetchStep, true)
        }
        val curPos = getStepIndex()
        val pos1 = if (curPos == 4 && ViewUtils.hideKeyboard(activity)) 500 else 0
        handler.postDelayed({ setErrorState() }, pos1.toLong())
    }

    override fun isIntroFlow(): Boolean = true

    override fun showException(e: LocalizedException) {
        var msg = e.getLocalizedMessage(this)
        showFieldError(msg!!)
    }

    /**
     * The snackbar is anchored to the dot indicators, not to a field, so it works whichever page
     * is showing.
     */
    fun showFieldError(error: String) {
        AppLog.warn("showFieldError: %s", error)
        Snackbar.make(dotIndicators!!, error, Snackbar.LENGTH_SHORT).show()
    }

    override fun clearErrors() {
        // This finishes with RESULT_OK. openHomeAfterTerms opens Home and leaves this activity in
        // place.
        setResult(RESULT_OK)
        finish()
    }

    override fun openHomeAfterTerms() {
        startActivity(HomeActivity.createIntent(this))
    }

    override fun hideContent() {
        regProgFrame?.visibility = View.INVISIBLE
    }

    override fun showEmptyState() {
        startActivity(TermsActivity.createIntent(this))
    }

    override fun onDestroy() {
        // The presenter is detached before the base class tears down, so it stops calling back
        // into a dying view.
        presenter.detachView()
        super.onDestroy()
    }

    inner class RegistrationPagerAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm) {

        /**
         * Both getItem and getCount read the same two flags, so the page set and the count always
         * agree. Any other position returns a PlaceholderFragment.
         */
        override fun getItem(position: Int): Fragment {
            if (isFormValid() || isInputComplete()) {
                return when (position) {
                    0 -> RegNameFragment()
                    1 -> RegistrationGenderFragment()
                    2 -> RegLocationFragment()
                    3 -> RegPaypalFragment()
                    else -> PlaceholderFragment()
                }
            } else {
                return when (position) {
                    0 -> OnboardingFragment()
                    1 -> Onboarding2Fragment()
                    2 -> Onboarding3Fragment()
                    3 -> Onboarding4Fragment()
                    4 -> RegNameFragment()
                    5 -> RegEmailFragment()
                    else -> PlaceholderFragment()
                }
            }
        }

        override fun getCount(): Int {
            return if (isFormValid() || isInputComplete()) {
                4
            } else {
                6
            }
        }
    }
}
