/*
 * An empty final class with no members or behaviour.
 */
package fenronor.mobility.internal;

@SuppressWarnings("all")
public final class ReservedHolder {
}
