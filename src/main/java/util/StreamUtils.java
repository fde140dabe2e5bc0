package util;

/** The nullable string I/O of listeners.ArgumentChecks. */
public class StreamUtils extends listeners.ArgumentChecks {
}
