package app.library.core.menu.api.request;

import java.io.IOException;

/**
 Container for API-related interfaces.
 */
public class ApiTypes {

    /**
     Minimal request contract.
     Extended by {@link Identified} and {@link ApiPage}.
     */
    public interface ApiRequest {
        /** Number of path segments. */
        int count();

        /** Path segment at the given index. */
        String pathSegment(int index);

        /** Encode a given value. */
        String encodeValue(String value);

        /** Get the header name for the given index. */
        String headerName(int index);
    }
    /**
     Request contract with an id.
     */
    public interface Identified extends ApiRequest {
        /** Numeric id of the resource. */
        int id();
    }

    /**
     Paging contract for list requests.
     */
    public interface ApiPage extends ApiRequest {
        /**
         * ApiNamed extends this, so every named request also carries page and size.
         */
        int page();
        int size();
    }

    /**
     Request contract by name.
     */
    public interface ApiNamed extends ApiPage {
        /** Name of the resource requested. */
        String name();
    }

    /**
     Representation of a full HTTP call (URL, method, body).
     */
    public interface HttpCall extends Identified {
        /**
         * HttpCall also inherits id(), path segments and header names through Identified.
         */
        String url();
        String method();
        /**
         * Building the body can throw IOException, so callers must handle that failure before
         * sending.
         */
        byte[] body() throws IOException;
    }
}
