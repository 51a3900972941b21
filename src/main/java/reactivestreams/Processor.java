/*
 * Both a Subscriber and a Publisher, so it can sit between two stages.
 */
package reactivestreams;

public interface Processor extends reactivestreams.Subscriber, reactivestreams.Publisher {}
