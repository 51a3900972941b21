/*
 * Static setters, one for each package-private dependency field of BaseActivity: the event bus
 * helper, prefs, data manager, steer sync scheduler and update service. Each setter only assigns
 * its field. BaseActivity calls lifecycleRegistrar.register in onCreate and uses the others in its
 * lifecycle and event methods, so all of them must be set before onCreate runs.
 */
package com.quavivan.ui.base;

import com.quavivan.appupdate.service.AppUpdateService;
import com.quavivan.data.DataManager;
import com.quavivan.data.local.PrefsHelper;
import com.quavivan.steer.network.SteerSyncScheduler;
import com.quavivan.util.EventBusHelper;

public abstract class BaseActivityFieldInjector {

    public static void injectAppUpdateService(BaseActivity baseActivity, AppUpdateService appUpdateService) {
        baseActivity.appUpdateService = appUpdateService;
    }

    public static void injectDataManager(BaseActivity baseActivity, DataManager dataManager) {
        baseActivity.dataManager = dataManager;
    }

    public static void injectLifecycleRegistrar(BaseActivity baseActivity, EventBusHelper eventBusHelper) {
        baseActivity.lifecycleRegistrar = eventBusHelper;
    }

    public static void injectPrefs(BaseActivity baseActivity, PrefsHelper prefsHelper) {
        baseActivity.prefs = prefsHelper;
    }

    public static void injectSteerSyncer(BaseActivity baseActivity, SteerSyncScheduler steerSyncScheduler) {
        baseActivity.steerSyncer = steerSyncScheduler;
    }
}
