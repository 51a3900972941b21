/*
 * Supplies a RedemptionSingle through a single getter and has no other members.
 */
package reactive;

import rx.RedemptionSingle;

public interface PublisherProvider {
  RedemptionSingle getPublisher();
}
