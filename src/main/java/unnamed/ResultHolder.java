/*
 * Marker interface typed by a result R that declares no methods.
 */
package unnamed;

public interface ResultHolder<R> {

}
