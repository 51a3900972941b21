/*
 * Registers VideoReviewScreen under the route video_review_screen with a Unit argument type, so it
 * takes no navigation arguments.
 */
package com.quavivan.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.quavivan.vypops.review.ui.view.VideoReviewScreen
import composable.ComposableFunction3

object VideoReviewScreenDestination : Destination {
    override val route = "video_review_screen"
    override fun getName() = route
    /**
     * The screen is given only the destinationsNavigator from the surrounding DestinationScope.
     */
    @Composable
    override fun DestinationScope<Unit>.content(dependenciesContainerBuilder: ComposableFunction3) { VideoReviewScreen(navigator = destinationsNavigator) }
}
