package fenronor.mobility.internal;

import java.util.ArrayList;

/**
 * Holds the network operator, the network and connection types and the cell details of the phone.
 *
 */
public final class PlaceInfo {

	public String mcc, operator, mnc;
	
    public int
    	networkType,
    	connectionType;
    
    public CellReport details;
    
    private ArrayList items = new ArrayList(); 
    
	String category;
    
    /**
     * Returns the object's details.
     */
	public final CellReport getDetails() {
    	return details;
    }
    
    /**
     * Returns the object as a string.
     */
    @Override
    public final String toString() {    	
        return "operator: ".intern() + operator + "" +  
        	   		   ", network type: ".intern() + networkType + 
        	   		   ", connection type: ".intern() +connectionType+ ""+ ", mcc: ".intern() +
        	   		   mcc + "" + ", mnc: ".intern() + mnc + "";
    }
    
	private static long key = -3007745146035557992L;
	
	private static 
	String 
	decode(final String value) {
		char[] buf = value.toCharArray();
		for (int i = 4, j = (buf = CharPermuter.permuteChars(key, buf)).length; i < j; ++i) {
			buf[i] = (char)(buf[i] ^ buf[i % 4] ^ ((i-4)*key));
		}
		return new String(buf, 4, buf.length-4);
	}        


}
