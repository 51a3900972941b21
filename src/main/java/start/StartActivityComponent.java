/*
 * Hilt entry point installed in the activity component, through which the start activity receives
 * its dependencies.
 */
package start;

import com.quavivan.ui.start.StartActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = StartActivity.class)
@GeneratedEntryPoint
public interface StartActivityComponent {
  /**
   * Fills the start activity's injected members.
   */
  void inject(StartActivity start);
}
