/*
 * Writes the injected EventBusHelper into UpgradeActivity's package-private eventBus field.
 */
package com.quavivan.ui.upgrade;

import com.quavivan.util.EventBusHelper;

public abstract class UpgradeActivityInjector {
    public static void injectEventBus(UpgradeActivity activity, EventBusHelper eventBus) {
        activity.eventBus = eventBus;
    }
}
