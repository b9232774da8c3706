package stream;

/**
 * Where bytes are written.
 */
public interface Sink {
}
