/*
 * Declares a single release call for results that hold resources.
 */
package y3;

/** A result holding resources that are freed by release(). */
public interface Releasable {
    void release();
}
