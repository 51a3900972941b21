/*
 * Abstract Hilt service component type that also exposes the app's ServiceEntryPoint to service
 * code.
 */
package com.quavivan;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

import service.ServiceEntryPoint;

public abstract class ServiceComponentBase implements ServiceEntryPoint, ServiceComponent, GeneratedComponent {
}
