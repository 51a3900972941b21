/*
 * Hilt entry point installed in FragmentComponent; HiltFragment.injectOnce casts the generated
 * component to it and calls inject for the fragment.
 */
package app.ui.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = JoinGroupFragment.class
)
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
public interface JoinGroupFragmentComponent {
  void inject(JoinGroupFragment fragment);
}
