/*
 * Hilt entry point installed in the activity component, through which the upgrade activity
 * receives its dependencies.
 */
package upgrade;

import com.quavivan.ui.upgrade.UpgradeActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = UpgradeActivity.class)
@GeneratedEntryPoint
public interface UpgradeActivityComponent {
  /**
   * Fills the upgrade activity's injected members.
   */
  void inject(UpgradeActivity upgrade);
}
