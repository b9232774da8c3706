package net;

/**
 * An HTTP response.
 */
public final class Response {

    /**
     * Builds a response from its headers.
     */
    public static final class Builder {
    }
}
