/*
 * Immutable Event holding an optional integer code, a required payload and a required priority.
 * The constructor rejects a null payload or priority, so equals, hashCode and toString can use
 * them without null checks.
 */
package event;

import com.google.android.datatransport.Priority;

final class CodedEvent extends Event {
  private final Integer code;
  private final Object payload;
  private final Priority priority;

  CodedEvent(Integer code, Object payload, Priority priority) {
    this.code = code;
    if (payload == null) {
      throw new NullPointerException("Null payload");
    } else {
      this.payload = payload;
      if (priority == null) {
        throw new NullPointerException("Null priority");
      } else {
        this.priority = priority;
      }
    }
  }

  @Override
  public Integer getCode() {
    return this.code;
  }

  @Override
  public Object getPayload() {
    return this.payload;
  }

  @Override
  public Priority getPriority() {
    return this.priority;
  }

  @Override
  public boolean equals(Object value) {
    Event event;
    Integer code;
    // Compares against any Event through its getters, not only CodedEvent, and treats two null
    // codes as equal.
    if (value == this) {
      return true;
    } else if ((value instanceof Event)
        && (((code = this.code) == null)
            ? (event = (Event) value).getCode() == null
            : code.equals((event = (Event) value).getCode()))
        && this.payload.equals(event.getPayload())
        && this.priority.equals(event.getPriority())) {
      return true;
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    Integer code = this.code;
    // Each field's hash is XORed into a running value that is multiplied by 1000003 (0xf4243 is
    // that same number in hex); a null code contributes 0.
    return (((((code == null ? 0 : code.hashCode()) ^ 0xf4243) * 1000003) ^ this.payload.hashCode())
                * 1000003)
            ^ this.priority.hashCode();
  }

  @Override
  public String toString() {
    return "Event{code="
        + this.code
        + ", payload="
        + this.payload
        + ", priority="
        + this.priority
        + "}";
  }
}
