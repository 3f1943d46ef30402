package fenronor.mobility.internal;

/**
 * A condition that can be checked.
 */
public interface Condition {
    final long[] ids = {1, 2};

	/**
	 * @return true if the condition is satisfied
	 */
	public boolean isSatisfied();
}
