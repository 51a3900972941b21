/*
 * Hilt entry point installed in the activity component, through which the login activity receives
 * its dependencies.
 */
package login;

import com.quavivan.ui.login.LoginActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = LoginActivity.class)
@GeneratedEntryPoint
public interface LoginComponent {
  /**
   * Fills the login activity's injected members.
   */
  void inject(LoginActivity login);
}
