/*
 * Compares a value with another of its own kind. The implementations here throw for any other
 * type.
 */
package fenronor.mobility.internal;

public interface ValueMatcher {

    boolean matches(ValueMatcher candidate);
}
