/*
 * Builds the account deletion landing screen: an exit control at the top, a title, the points
 * layout, a paragraph with a bulleted list, and a delete button at the bottom. The screen gets its
 * AccountDeletionViewModel from Hilt, forwards every event from eventsFlow to the navigator, and
 * shows a failure dialog while getDeleting returns true. The second bullet is an AnnotatedString
 * built by buildLinkedText, with its link span tagged by the privacy-policy string. BulletPoint
 * looks up that same tag on click to open the attached URL, while the other bullets are plain
 * Strings shown as Text.
 */
package com.quavivan.account.deletion.landing.page.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.hilt.navigation.compose.hiltViewModel

import app.accountdeletion.currentActivity
import com.quavivan.ui.theme.AppTypography
import com.quavivan.ui.theme.margin as marginFor

import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.quavivan.R
import com.quavivan.account.deletion.landing.viewmodel.AccountDeletionViewModel
import com.quavivan.account.deletion.points.ui.AccountDeletionPointsLayout
import com.quavivan.ui.theme.Size

import kotlinx.coroutines.flow.collectLatest

@Composable
fun AccountDeletionScreen(
  viewModel: AccountDeletionViewModel = hiltViewModel(),
  navigator: DestinationsNavigator
) {
  // Back presses are swallowed on this screen
  BackHandler {}
  // Keyed on Unit, the collector starts once when the screen enters composition and is cancelled
  // when it leaves. Each event is passed as-is to navigator.navigate.
  LaunchedEffect(Unit) {
    viewModel.eventsFlow
      .collectLatest { screenEvent ->
        navigator.navigate(screenEvent)
      }
  }
  val deleting = viewModel.getDeleting()
  // While getDeleting returns true the failure dialog is shown. Its only callback, onConfirm,
  // calls clearDeletingState.
  if (deleting) {
    DeleteAccountFailedDialog (
      onConfirm = {
        viewModel.clearDeletingState()
      }
    )
  }
  Column(
    modifier = Modifier
      .fillMaxWidth()
      .background(Color.White)
      .padding(horizontal = marginFor(size = Size.Medium)),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    // Top bar
    val activity = currentActivity()
    // The activity is read during composition and captured, so the exit click can hand it to
    // finishActivity.
    AccountDeletionExitView {
      viewModel.finishActivity(activity)
    }
    // Main content
    TitleText()
    AccountDeletionPointsLayout()
    // Paragraph content
    Column(
      modifier = Modifier
        .padding(
          start = marginFor(size = Size.VerySmall),
          end = marginFor(size = Size.VerySmall),
          top = marginFor(size = Size.Large),
        )
        .weight(1.0f),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.CenterHorizontally
    ) {
      // The enclosing column has weight(1f), so it takes the height left over after the other
      // children and keeps DeleteAccountButton below the list.
      Text(
        stringResource(id = R.string.account_deletion_screen_paragraph_title),
        modifier = Modifier
          .padding(
            bottom = marginFor(size = Size.VerySmall),
          ),
        fontWeight = FontWeight.Bold,
        style = AppTypography.heading,
      )
      BulletPointList()
    }
    // Bottom bar
    DeleteAccountButton(
      viewModel = viewModel
    )
  }
}

@Composable
private fun BulletPoint(sequence: CharSequence) {
  val urlHandler = LocalUriHandler.current
  val privTerm = stringResource(id = R.string.account_deletion_privacy_policy)
  // Only the AnnotatedString branch is clickable. Every other sequence must be a String, or the
  // cast in the else branch fails.
  if (isAnnotated(sequence)) {
    // On click, annotations tagged with the privacy-policy string that cover the clicked character
    // offset are fetched. The item of the first one, the URL set by buildLinkedText, is opened
    // through LocalUriHandler. Clicks outside the span find no annotation and do nothing.
    ClickableText(
      text = sequence as AnnotatedString,
      style = AppTypography.body,
      onClick = { offset ->
        (sequence as AnnotatedString).getStringAnnotations(privTerm, offset, offset)
          .firstOrNull()
          ?.let {
            annotation -> urlHandler.openUri(annotation.item)
          }
      }
    )
  } else {
    Text(
      text = sequence as String,
      style = AppTypography.body
    )
  }

}

@Composable
fun BulletPointList() {
  // The list is inferred as List<CharSequence> because it mixes Strings with the AnnotatedString
  // for the second point, which carries the link.
  val points = listOf(
    stringResource(id = R.string.account_deletion_what_happens_next_point_one),
    buildLinkedText(
      stringResource(id = R.string.account_deletion_what_happens_next_point_two),
      stringResource(id = R.string.account_deletion_privacy_policy),
      stringResource(id = R.string.privacy_policy_url)
    ),
    stringResource(id = R.string.account_deletion_what_happens_next_point_three)
  )
  LazyColumn {
    items (points) { point ->
      Row(
        modifier = Modifier
          .padding(marginFor(Size.Small)),
        verticalAlignment = Alignment.CenterVertically,
      ) {
        BulletPoint(sequence = point)
      }
    }
  }
}

@Composable
private fun TitleText() {
  Text(
    text = stringResource(
      id = R.string.account_deletion_screen_points_section_title
    ),
    modifier = Modifier.padding(
      top = marginFor(size = Size.Medium),
      bottom = marginFor(size = Size.Small)
    ),
    style = AppTypography.heading
  )
}

private fun isAnnotated(sequence: CharSequence) = sequence is AnnotatedString


private fun buildLinkedText(
  fullText: String,
  linkedText: String,
  linkAnnotation: String
): AnnotatedString {
  // Only the first occurrence of linkedText is styled and tagged, and linkedText must occur in
  // fullText. For example, fullText "Read our privacy policy" with linkedText "privacy policy"
  // gives start 9 and end 23, an end-exclusive range over the last 14 characters.
  val start = fullText.indexOf(linkedText)
  val end = start + linkedText.length

  val builder = AnnotatedString.Builder()
  builder.append(fullText)
  builder.addStyle(
    SpanStyle(
      fontWeight = FontWeight.Bold,
      textDecoration = TextDecoration.Underline
    ),
    start,
    end
  )
  // The tag is the link text itself, which is the tag BulletPoint passes to getStringAnnotations.
  // The annotation value is the URL it opens.
  builder.addStringAnnotation(
    tag = linkedText,
    annotation = linkAnnotation,
    start = start,
    end = end
  )

  return builder.toAnnotatedString()
}
