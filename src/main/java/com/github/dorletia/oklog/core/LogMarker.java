package com.github.dorletia.oklog.core;

/**
 * Marker interface with no members; implementing types gain no behavior from it.
 */
public interface LogMarker {
}
