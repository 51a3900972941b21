package event;

/**
 * Contract to send an event, optionally reporting the outcome to a callback.
 */
public interface EventSender {
  void send(Event event);

  void sendWithCallback(Event event, EventCallback callback);
}
