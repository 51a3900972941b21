/*
 * Binds the wait layout, whose FrameLayout root has no child the code looks up; bind only wraps
 * the root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.quavivan.R;

/** View binding for layout/wait.xml, in the shape the viewBinding build feature generates. */
public final class WaitBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private WaitBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the FrameLayout root itself while still applying the
    // parent's layout params; attaching follows when requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.wait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaitBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a FrameLayout makes the cast throw ClassCastException.
    return new WaitBinding((FrameLayout) rootView);
  }
}
