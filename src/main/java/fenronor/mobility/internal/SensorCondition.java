package fenronor.mobility.internal;

import fenronor.pd.service.ServicePositionSnapshot;

/**
 * Condition backed by {@link PositionSnapshot#isValid()}.
 */
public final class SensorCondition implements Condition {
	private PositionSnapshot snapshot;

	/**
	 * @param snapshot the snapshot to check
	 */
	public SensorCondition(ServicePositionSnapshot snapshot) {
		this.snapshot = snapshot;
	}

	@Override
	public final boolean isSatisfied() {
		return snapshot.isValid();
	}
}
