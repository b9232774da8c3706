package connection;

/**
 * The connection that carries an exchange.
 */
public interface Connector {
}
