/*
 * Abstract ClientListener base that adds no members; subclasses supply the behavior.
 */
package wrapper;

import listeners.ClientListener;

public abstract class ClientAdapter implements ClientListener {
}
