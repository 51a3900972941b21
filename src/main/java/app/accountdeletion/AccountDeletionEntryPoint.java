/*
 * Interface installed in Hilt's ActivityComponent, through which the dependency graph supplies the
 * injected members of AccountDeletionActivity.
 */
package app.accountdeletion;

import com.quavivan.account.deletion.view.AccountDeletionActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
   topLevelClass = AccountDeletionActivity.class
)
@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
public interface AccountDeletionEntryPoint {
   // Called with the activity instance to fill its injected members.
   void inject(AccountDeletionActivity activity);
}
