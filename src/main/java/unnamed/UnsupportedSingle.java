/*
 * SingleSource subclass whose unsupported method always throws NullPointerException through throw
 * null.
 */
package unnamed;

public final class UnsupportedSingle<T, R> extends SingleSource<T> {
    public void unsupported() {
        throw null;
    }
}
