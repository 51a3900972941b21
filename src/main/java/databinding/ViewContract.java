/*
 * Binds the view_contract layout's email field and its resend and submit buttons to typed fields.
 * inflate builds the layout and passes the root to bind. bind checks the three ids in order and
 * returns a binding only when all are found; otherwise it throws, naming the first one missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import com.quavivan.R;

/** View binding for layout/view_contract.xml, in the shape the viewBinding build feature generates. */
public final class ViewContract implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText emailText;

  @NonNull
  public final Button resendButton;

  @NonNull
  public final Button submitButton;

  private ViewContract(@NonNull LinearLayout rootView, @NonNull EditText emailText, @NonNull Button resendButton, @NonNull Button submitButton) {
    this.rootView = rootView;
    this.emailText = emailText;
    this.resendButton = resendButton;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewContract inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewContract inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the return value is the layout root, not the parent; the parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.view_contract, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewContract bind(@NonNull View rootView) {
    int id;
    // If emailText is present but resendButton is absent, the break leaves id as
    // R.id.resendButton, and the exception names that id.
    missingId: {
      id = R.id.emailText;
      EditText emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.resendButton;
      Button resendButton = ViewBindings.findChildViewById(rootView, id);
      if (resendButton == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws.
      return new ViewContract((LinearLayout) rootView, emailText, resendButton, submitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
