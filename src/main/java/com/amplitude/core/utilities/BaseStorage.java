/*
 * Abstract base joining the EventStore and Storage contracts without implementing any members.
 */
package com.amplitude.core.utilities;

import com.amplitude.core.Storage;

public abstract class BaseStorage implements EventStore, Storage {}
