package net;

/**
 * An HTTP request.
 */
public final class Request {
}
