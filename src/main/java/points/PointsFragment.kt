package points

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.quavivan.ui.home.HomeTabFragment
import com.quavivan.ui.home.points.ComposableSingletons

/** The Points tab: the themed PointsScreen in a ComposeView. */
class PointsFragment : HomeTabFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setContent(ComposableSingletons.PointsFragmentKt.themedPointsScreen)
        }
    }

    // The licence dialog's choice: this tab has no presenter to log out through, so it quits.
    override fun onGooglePlayDownloadAction() {
        activity?.finish()
    }

    override fun onTabReselected() {
    }
}
