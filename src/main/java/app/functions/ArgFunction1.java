/*
 * Marker function type extending kotlin.Function, declaring no invoke method itself.
 */
package app.functions;

public interface ArgFunction1 extends kotlin.Function {}
