/*
 * Mutable holder for a kind code and a raw points list; sequence, lon and lat start at zero.
 */
package fenronor.mobility.internal;

import java.util.ArrayList;

public final class SampleBatch {

	public int sequence;
	public int kind;
	public ArrayList points;
	public double lon;
	public double lat;

	public SampleBatch(int kind, ArrayList points)
	{
		this.kind = kind;
		this.points = points;
	}
}
