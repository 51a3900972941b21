package event;

/**
 * Creates a named EventSender for a given type, using the supplied encoder and decoder.
 */
public interface EventSenderFactory {
  EventSender newSender(String name, Class type, EventEncoder encoder, EventDecoder decoder);
}
