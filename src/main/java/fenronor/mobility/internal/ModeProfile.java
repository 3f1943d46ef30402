package fenronor.mobility.internal;

public abstract class ModeProfile  {

	final int priority;
	final String url;

	protected ModeProfile(final int priority, final String url) {
		this.priority = priority;
		this.url = url;
	}
	
}
