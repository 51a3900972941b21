/*
 * Hilt entry point installed in the activity component, through which the intro activity receives
 * its dependencies.
 */
package intro;

import com.quavivan.ui.intro.IntroActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = IntroActivity.class)
@GeneratedEntryPoint
public interface IntroComponent {
  /**
   * Fills the intro activity's injected members.
   */
  void inject(IntroActivity intro);
}
