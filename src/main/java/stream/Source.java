package stream;

/**
 * Where bytes are read from.
 */
public interface Source {
}
