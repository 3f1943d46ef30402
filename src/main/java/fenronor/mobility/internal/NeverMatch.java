/*
 * Matcher whose matches check returns false for every argument, itself included.
 */
package fenronor.mobility.internal;

public final class NeverMatch implements ValueMatcher {
    @Override
    public final boolean matches(ValueMatcher other) {
        return false;
    }
}
