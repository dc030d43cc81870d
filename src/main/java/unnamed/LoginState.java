package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * State of the long connection shared with the HTTP layer.
 */
public class LoginState {

    /**
     * True once the long connection was closed on purpose (ConnectionManager.close, service
     * stopped); false while it is wanted, even between reconnects.
     */
    public static final AtomicBoolean closed = new AtomicBoolean(true);
}
