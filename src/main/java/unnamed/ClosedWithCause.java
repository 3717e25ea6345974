/*
 * Closed failure that carries a cause: two instances are equal when their causes compare equal,
 * and a null cause hashes to 0.
 */
package unnamed;

public final class ClosedWithCause extends ChannelFailure {
  public final Throwable cause;
  
  public ClosedWithCause(Throwable cause) {
    this.cause = cause;
  }
  
  @Override
  public final boolean equals(Object other) {
    Throwable val = this.cause;
    boolean bool = other instanceof ClosedWithCause;
    boolean result = false;
    if (bool)
      if (KotlinChecks.areEqual(val, ((ClosedWithCause)other).cause)) {
        result = true;
      } else {
        result = false;
      }
    return result;
  }
  
  @Override
  public final int hashCode() {
    Throwable val = this.cause;
    return (val != null) ? val.hashCode() : 0;
  }
  
  @Override
  public final String toString() {
    return "Closed(" + this.cause + ')';
  }
}
