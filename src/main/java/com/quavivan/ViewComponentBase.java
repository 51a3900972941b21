/*
 * Abstract Hilt component type for views, adding nothing beyond its two interfaces.
 */
package com.quavivan;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ViewComponentBase implements ViewComponent, GeneratedComponent {
}
