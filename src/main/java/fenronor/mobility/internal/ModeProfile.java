package fenronor.mobility.internal;

public abstract class ModeProfile  {

	final int priority;
	final String tag;

	protected ModeProfile(final int priority, final String tag) {
		this.priority = priority;
		this.tag = tag;
	}
	
}
