/*
 * Supplies a single long value on demand through one method that implementations define.
 */
package fenronor.mobility.internal;

public interface LongProvider {
    long getValue();
}
