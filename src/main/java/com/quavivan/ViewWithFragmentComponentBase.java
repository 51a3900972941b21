/*
 * Abstract Hilt component type for views attached to fragments, with no members of its own.
 */
package com.quavivan;

import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ViewWithFragmentComponentBase implements ViewWithFragmentComponent, GeneratedComponent {
}
