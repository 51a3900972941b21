/*
 * Hilt entry point installed in ActivityComponent whose inject method supplies the dependencies of
 * a BaseActivity.
 */
package com.quavivan.ui.base;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = BaseActivity.class)
@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
public interface BaseActivityEntryPoint {

    void inject(BaseActivity baseActivity);
}
