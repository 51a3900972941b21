/*
 * Hilt entry point installed in the activity component, through which the test Compose activity
 * receives its dependencies.
 */
package test;

import com.quavivan.ui.test.TestComposeActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = TestComposeActivity.class)
@GeneratedEntryPoint
public interface TestActivityComponent {
  /**
   * Fills the test activity's injected members.
   */
  void inject(TestComposeActivity activity);
}
