/*
 * Marker type with no members, implemented by result classes such as SuccessResult.
 */
package com.amplitude.core.utilities;

public interface HttpResult {}
