package service;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * The service component's entry point. No service of the app is in the source, so it injects
 * nothing.
 */
@InstallIn(ServiceComponent.class)
@GeneratedEntryPoint
public interface ServiceEntryPoint {
}
