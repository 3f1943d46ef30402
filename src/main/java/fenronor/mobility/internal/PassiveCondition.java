package fenronor.mobility.internal;

import fenronor.pd.service.ServicePositionSnapshot;

/**
 * Condition backed by {@link PositionSnapshot#isFromCache()}.
 */
public final class PassiveCondition implements Condition {
	private PositionSnapshot snapshot;

	/**
	 * @param snapshot the snapshot to check
	 */
	public PassiveCondition(ServicePositionSnapshot snapshot) {
		this.snapshot = snapshot;
	}

	@Override
	public final boolean isSatisfied() {
		return snapshot.isFromCache();
	}
}
