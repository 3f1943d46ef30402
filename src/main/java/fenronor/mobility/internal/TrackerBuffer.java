/*
 * An empty type that PoiTracker passes into each PoiMatchTask.
 */
package fenronor.mobility.internal;

public final class TrackerBuffer {
}
