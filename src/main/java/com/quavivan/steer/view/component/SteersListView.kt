/*
 * Renders the steers tab as a two-column grid inside a Scaffold with pull-to-refresh.
 * SteersListView collects four StateFlows from the view model and passes their current values down
 * to SteersListContentView. That composable holds only UI state, the scaffold state and a
 * coroutine scope. It reports refresh and item clicks back through lambdas, which reach the view
 * model via refreshSteers and onSteerClicked. Any emission from the collected flows triggers a
 * recomposition with the new values.
 */
package com.quavivan.steer.view.component

import android.content.Context
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarHost
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.lifecycle.SetDisposableLifeCycleEffect as DisposableLifeCycleEffect
import com.quavivan.ui.theme.margin as marginFor
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.quavivan.R
import com.quavivan.steer.model.Steer
import com.quavivan.steer.viewmodel.SteersCollectionViewModel
import com.quavivan.ui.theme.Size
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun SteersListView(model: SteersCollectionViewModel = hiltViewModel()) {
    // collectAsState stays subscribed while this composable is in the composition. isLoadingMore
    // is read from the resetting flow and isOffline from the connected flow, so the local names
    // follow the parameters, not the flows.
    val steers = model.steers.collectAsState()
    val refreshing = model.loading.collectAsState()
    val isLoadingMore = model.resetting.collectAsState()
    val isOffline = model.connected.collectAsState()

    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current

    // A pause handler is registered for the current lifecycle owner. On pause, it asks the view
    // model to record that the tab was viewed.
    DisposableLifeCycleEffect(
        lifeCycleOwner = lifecycleOwner,
        onPause = {
            model.recordSteersTabViewed()
        }
    )

    SteersListContentView(
        steers = steers.value,
        onSteerClick = { steer, itemIndex -> onSteerClicked(model, context, steer, itemIndex) },
        refreshing = refreshing.value,
        onRefresh = { refreshSteers(model) },
        isLoadingMore = isLoadingMore.value,
        isOffline = isOffline.value
    )
}

@Composable
private fun SteersListContentView(
    steers: List<Steer>,
    onSteerClick: (Steer, Int) -> Unit,
    refreshing: Boolean,
    onRefresh: () -> Unit,
    isLoadingMore: Boolean,
    isOffline: Boolean
) {
    val scaffoldState = rememberScaffoldState()
    val coroutineScope = rememberCoroutineScope()
    val connectionErrorMessage = stringResource(id = R.string.connection_error_snackbar_message)
    // The snackbar is requested while loading is true and the connected flow reads false. Because
    // NoConnectionSnackbar uses SideEffect, it fires again on every recomposition in which this
    // condition holds.
    if (refreshing && !isOffline) {
        NoConnectionSnackbar(coroutineScope, scaffoldState, connectionErrorMessage)
    }

    Scaffold(
        modifier = Modifier
            .background(Color.White)
            .padding(bottom = 50.dp),
        scaffoldState = scaffoldState,
        snackbarHost = { snackbarHostState -> SnackbarHost(hostState = snackbarHostState) }
    ) {
        // The indicator is driven by the loading flag, so it stays visible until the view model
        // sets loading back to false.
        SwipeRefresh(
            state = rememberSwipeRefreshState(isRefreshing = refreshing),
            onRefresh = { onRefresh() },
            modifier = Modifier
                .background(Color.White)
                .fillMaxWidth()
                .padding(top = dimensionResource(id = R.dimen.toolbar_height)),
            indicatorPadding = PaddingValues(top = marginFor(Size.Large))
        ) {
            // Box stacks its children, so the counter banner and the list overlap. The 42.dp top
            // padding on the inner Box keeps the list below the banner.
            Box(modifier = Modifier) {
                SteersCounterBanner(steers.size)
                Box(modifier = Modifier.padding(top = 42.dp)) {
                    // An empty list replaces the grid with the empty view. The grid's remembered
                    // scroll state is then discarded and created anew when steers arrive.
                    if (steers.isEmpty()) {
                        EmptySteersView()
                    } else {
                        SteersCollection(steers, onSteerClick, isLoadingMore)
                    }
                }
            }
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun SteersCollection(
    steers: List<Steer>,
    onSteerClick: (Steer, Int) -> Unit,
    isLoadingMore: Boolean
) {
    val collectionState = rememberLazyGridState()
    // Jump back to the first item whenever the flag changes.
    LaunchedEffect(isLoadingMore) {
        collectionState.scrollToItem(0)
    }

    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = Modifier.fillMaxWidth(),
        state = collectionState,
        contentPadding = PaddingValues(
            horizontal = 20.dp,
            vertical = 10.dp
        )
    ) {
        // Items are keyed by their position in the list. The placement animation uses a 250 ms
        // tween.
        items(
            count = steers.size,
            key = { index -> index },
            itemContent = { index ->
                SteerItem(
                    steer = steers[index],
                    index = index,
                    onSteerClicked = onSteerClick,
                    modifier = Modifier.animateItemPlacement(tween(250))
                )
            }
        )
    }
}

@Composable
private fun NoConnectionSnackbar(
    coroutineScope: CoroutineScope,
    scaffoldState: ScaffoldState,
    noInternetConnectionMessage: String
) {
    // SideEffect runs after each successful recomposition that includes this call, launching a new
    // coroutine each time.
    SideEffect {
        coroutineScope.launch {
            with(scaffoldState.snackbarHostState) {
                // showSnackbar waits while another snackbar is showing and suspends until its own
                // snackbar is dismissed or times out. Dismissing the current one first lets the
                // new message appear at once.
                currentSnackbarData?.dismiss()
                showSnackbar(
                    message = noInternetConnectionMessage,
                )
            }
        }
    }
}

private fun refreshSteers(model: SteersCollectionViewModel) {
    // Pull-to-refresh only signals the view model. The indicator then follows the loading flow.
    model.onSyncStarted()
}

private fun onSteerClicked(
    model: SteersCollectionViewModel,
    context: Context,
    clickedSteer: Steer,
    index: Int
) {
    // Forwards the clicked steer together with the composition's Context and the item's position
    // in the grid.
    model.onSteerClicked(clickedSteer, context, index)
}
