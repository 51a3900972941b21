/*
 * Shows the screen seen after an account is deleted: a logo, a title, a subtitle and a support
 * line whose email part can be tapped, above a full-width log-out button. AccountDeletedScreen
 * connects the view model's event flow to the navigator and then draws the body. The body splits
 * the height into weighted main content and a fixed bottom bar. A tap on the email goes back to
 * the view model through sendSupportEmail, while the button leaves through the current activity's
 * goToIntro. Back presses are swallowed, so the button is the only way off the screen.
 */
package com.quavivan.account.deletion.deleted.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.hilt.navigation.compose.hiltViewModel
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.quavivan.ui.theme.Size
import com.quavivan.R
import app.accountdeletion.currentActivity
import com.quavivan.common.view.control.ResourceButtonColors
import kotlinx.coroutines.flow.collectLatest
import com.quavivan.ui.theme.margin as marginFor
import com.quavivan.ui.theme.AppTypography as typography
import com.quavivan.ui.theme.AppColors.white
import com.quavivan.account.deletion.deleted.viewmodel.AccountDeletedViewModel

@Composable
fun AccountDeletedScreen(
    viewModel: AccountDeletedViewModel = hiltViewModel(),
    navigator: DestinationsNavigator,
) {

    // Because the key is Unit, the collector starts once when the screen enters composition and is
    // cancelled when it leaves; each event emitted in that time is passed to navigate as a
    // destination.
    LaunchedEffect(Unit) {
        viewModel.eventsFlow.collectLatest { navigator.navigate(it) }
    }

    AccountDeletedScreenBody()
}

@Composable
private fun AccountDeletedScreenBody() {

    // Back navigation is disabled on this screen
    BackHandler { }

    Column(Modifier.fillMaxSize().background(colorResource(id = R.color.off_white)), Arrangement.Top, Alignment.CenterHorizontally) {
        // The weight gives MainContent all the height left once BottomOfScreen is measured, so the
        // button bar stays at the bottom edge.
        MainContent(modifier = Modifier.weight(1f).fillMaxWidth().padding(horizontal = marginFor()).padding(top = marginFor(Size.ExtraLarge)))
        BottomOfScreen()
    }
}


@Composable
private fun BottomOfScreen() {
    // The activity is read during composition, and the button's click later calls goToIntro on
    // that same instance.
    val activity = currentActivity()

    Box(Modifier.fillMaxWidth().background(white).padding(marginFor()), Alignment.Center) {
        Button(onClick = activity::goToIntro, modifier = Modifier.fillMaxWidth(), colors = ResourceButtonColors(R.color.dark_blue, R.color.white), content = { Text(stringResource(R.string.account_deleted_log_out)) })
    }
}

@Composable
private fun MainContent(viewModel: AccountDeletedViewModel = hiltViewModel(), modifier: Modifier = Modifier) {

    val supportEmail = stringResource(R.string.account_deleted_support_email)
    val supportStringTag = stringResource(R.string.account_deleted_support_string_tag)

    // The tag annotation covers only the email, so its range starts after the prefix and the added
    // space. The first pop closes the style and the second closes the annotation.
    val supportText = buildAnnotatedString {
        append(stringResource(R.string.account_deleted_support) + " ")
        pushStringAnnotation(tag = supportStringTag, annotation = supportEmail)
        pushStyle(SpanStyle(fontWeight = FontWeight.Bold, textDecoration = TextDecoration.Underline))
        append(supportEmail)
        pop()
        pop()
    }

    Column(modifier, Arrangement.Top, Alignment.CenterHorizontally) {
        Image(painterResource(R.drawable.vypr_logo_black), stringResource(R.string.accessibility_vypr_logo))
        Text(stringResource(R.string.account_deleted_title), Modifier.padding(vertical = marginFor()), style = typography.title)
        Text(stringResource(R.string.account_deleted_subtitle), Modifier.padding(bottom = marginFor()), style = typography.subtitle)
        ClickableText(supportText, style = typography.subtitle, onClick = {
            supportText.getStringAnnotations(supportStringTag, it, it).firstOrNull()?.let {
                viewModel.sendSupportEmail(supportEmail)
            }
        })
        // This weighted empty box takes the column's spare height, which keeps the texts grouped
        // at the top.
        Box(modifier = Modifier.weight(1f).fillMaxWidth())
    }
}
