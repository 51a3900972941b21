/*
 * Abstract event with an optional code, a payload and a priority; both factories build a
 * CodedEvent without a code, at DEFAULT or HIGHEST priority.
 */
package event;

import com.google.android.datatransport.Priority;

public abstract class Event {
  public static Event ofDefault(Object payload) {
    return new CodedEvent(null, payload, Priority.DEFAULT);
  }

  public static Event ofHighest(Object payload) {
    return new CodedEvent(null, payload, Priority.HIGHEST);
  }

  public abstract Integer getCode();

  public abstract Object getPayload();

  public abstract Priority getPriority();
}
