package http;

import connection.Connector;
import net.Request;
import net.Response;
import stream.Sink;
import stream.Source;

/**
 * Writes a single HTTP request and reads its response.
 */
public interface Exchange {
    /**
     * Returns the connection that carries this exchange.
     */
    Connector connector();

    /**
     * Returns a sink to which the request body is written.
     */
    Sink createRequestBody(Request request, long contentLength);

    /**
     * Flushes the request.
     */
    void flushRequest();

    /**
     * Finishes writing the request.
     */
    void finishRequest();

    /**
     * Writes the headers of {@code request}.
     */
    void writeRequestHeaders(Request request);

    /**
     * Returns a source that reads the body of {@code response}.
     */
    Source openResponseBody(Response response);

    /**
     * Reads the response headers.
     */
    Response.Builder readResponseHeaders(boolean expectContinue);

    /**
     * Returns the length of the body of {@code response}.
     */
    long responseBodyLength(Response response);

        /**
         * Cancels this exchange.
         */
        void cancel();
}
