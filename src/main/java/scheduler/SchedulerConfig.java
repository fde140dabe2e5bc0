/*
 * Immutable value that pairs a Clock with Value settings per Priority. It implements ChartLoader's
 * getters and gives value equality.
 */
package scheduler;

import java.util.Map;

import time.Clock;
import transport.Priority;

public final class SchedulerConfig extends ChartLoader {
  public final Clock clock;
  public final Map<Priority, Value> values;

  /**
   * Both arguments are required. The map is stored as given, so later changes by the caller show
   * up in getValues, equals and hashCode.
   */
  public SchedulerConfig(Clock clock, Map<Priority, Value> values) {
    if (clock == null) {
      throw new NullPointerException("Null clock");
    }
    this.clock = clock;
    if (values == null) {
      throw new NullPointerException("Null values");
    }
    this.values = values;
  }

  @Override
  public Clock getClock() {
    return clock;
  }

  @Override
  public Map<Priority, Value> getValues() {
    return values;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares against any ChartLoader through its getters, so this can equal another
    // implementation with an equal clock and values.
    if (o instanceof ChartLoader) {
      ChartLoader that = (ChartLoader) o;
      return clock.equals(that.getClock()) && values.equals(that.getValues());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Computes ((1 * 1000003) ^ clock hash) * 1000003 ^ values hash, and int overflow wraps
    // silently.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= clock.hashCode();
    h$ *= 1000003;
    h$ ^= values.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "SchedulerConfig{"
        + "clock=" + clock + ", "
        + "values=" + values
        + "}";
  }
}
