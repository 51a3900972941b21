/*
 * Combines queue fusion negotiation with the Subscription contract in one type.
 */
package reactive;

import reactivestreams.Subscription;

public interface FuseableSubscriber extends QueueFuseable, Subscription {}
