package fenronor.mobility.internal;

import fenronor.pd.service.poi.WorkMode;

public final class ModeSession {
	
	LocationUploadTask task;
	
	final WorkMode mode;
	final ModeProfile profile;
	final ModeStorage storage;
	final TimedThrottle scheduler;
	
	/**
	 * Keeps the parts that make up one {@link WorkMode}.
	 */
	public ModeSession(
			TimedThrottle scheduler, 
			ModeStorage storage,
			ModeProfile profile, 
			WorkMode mode){
		this.scheduler = scheduler;
		this.storage = storage;
		this.profile = profile;
		this.mode = mode;
	}
	
	
}
