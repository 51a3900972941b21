/*
 * Binds the email-sent layout's address text and its four action buttons to typed fields. inflate
 * builds the layout and hands its root to bind. bind looks up each required child by id and either
 * returns the filled binding or throws, naming the first id it didn't find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import com.quavivan.R;

/** View binding for layout/email_sent.xml, in the shape the viewBinding build feature generates. */
public final class EmailSentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emailAddress;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button changeEmailButton;

  @NonNull
  public final Button openEmailButton;

  @NonNull
  public final Button sendAgainButton;

  private EmailSentBinding(@NonNull LinearLayout rootView, @NonNull TextView emailAddress, @NonNull Button cancelButton, @NonNull Button changeEmailButton, @NonNull Button openEmailButton, @NonNull Button sendAgainButton) {
    this.rootView = rootView;
    this.emailAddress = emailAddress;
    this.cancelButton = cancelButton;
    this.changeEmailButton = changeEmailButton;
    this.openEmailButton = openEmailButton;
    this.sendAgainButton = sendAgainButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmailSentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmailSentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still applies the parent's layout params, and it returns the
    // layout's own root rather than the parent, which bind needs; attaching is done by hand
    // afterwards.
    View root = inflater.inflate(R.layout.email_sent, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmailSentBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break out of this block leaves id on the
    // missing view, and the message after the block names it.
    missingId: {
      id = R.id.emailAddress;
      TextView emailAddress = ViewBindings.findChildViewById(rootView, id);
      if (emailAddress == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.changeEmailButton;
      Button changeEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (changeEmailButton == null) {
        break missingId;
      }

      id = R.id.openEmailButton;
      Button openEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (openEmailButton == null) {
        break missingId;
      }

      id = R.id.sendAgainButton;
      Button sendAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (sendAgainButton == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a LinearLayout; any other root throws
      // ClassCastException.
      return new EmailSentBinding((LinearLayout) rootView, emailAddress, cancelButton, changeEmailButton, openEmailButton, sendAgainButton);
    }
    // Gives the full resource name, such as com.quavivan:id/cancelButton when the cancel button is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
