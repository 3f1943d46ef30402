package fenronor.mobility.internal;

/**
 * A label with its time.
 */
public final class TimedLabel {
	/**
	 * time of this label
	 */
 public long timeMillis;
	
	/**
	 * the label itself
	 */
	public	String label;
}
