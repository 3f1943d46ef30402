/*
 * Collects named values into a java.util.Properties map and turns them into one delimited string.
 * No key is written in the source: each is rebuilt at call time by decryptString from a shared
 * static character table and a static long key, both filled by initTables during class
 * initialization. Each typed setter converts its argument with String.valueOf, or passes a string
 * through, and stores it under its decoded, interned key, replacing any earlier value for that
 * key. serialize then walks the map and writes, for each entry, the name, one decoded separator
 * character, the value and one decoded terminator character. Setters may be called in any order
 * and any number of times before serialize.
 */
package fenronor.pd.internal;

import java.util.Enumeration;
import java.util.Properties;

/**
 * Each instance owns its own map, while the decoding table and key are static and shared by all
 * instances; a single setProperty call is synchronized by the Hashtable that Properties extends,
 * but nothing groups several calls together.
 */
public final class PropertyBag {

	/**
	 * Encoded key characters. Each setter reads its own slice, and the slices follow one another
	 * without gaps: 0–4, 5–15, 16–22 and so on up to 1412–1425 for setString77, so the table must
	 * hold at least 1426 entries.
	 */
	private static char[] chars;
    static {
        // This block runs before the specialFlag initializer below because static initialization
        // follows textual order. key keeps the value set here only because its declaration has no
        // initializer; adding one would overwrite the value after this block has run.
        initTables();
    }

  	/**
  	 * XOR mask that is multiplied by the character index. It is set once in initTables and read by
  	 * every decode.
  	 */
  	private static long key;
	/**
	 * Read only in decryptString, where both branches do the same work, so its value does not
	 * change any decoded key.
	 */
	private static int specialFlag = 1;
	/**
	 * Backing map from decoded key to string value. It is created per instance in the constructor
	 * and never replaced.
	 */
	private Properties properties;
		
	public PropertyBag() {
		properties = new Properties();
		
	}        
    

    // Decodes a string from the character table using the XOR key
    private static String decryptString(char start, int length, int offset)
    {
        // Each output character is table[offset + i] XOR (i * key) XOR start, computed in long
        // arithmetic and cut to its low 16 bits by the casts. For i = 0 the key term is 0, so the
        // first character is just table[offset] XOR start; with start '\0' it equals the table
        // entry itself. A length of 0 yields an empty string.
        char[] varChars = new char[length];
        int i = 0;
		while (i < length) {
        	
			// With specialFlag at 1 the test is (1 + 7) % 2 == 0, which gives 0, so the condition
			// is false and the else branch runs. The two branches are identical either way.
			if (((specialFlag + 7) % 2 == 0 ? 0 : -1) != 0) {
				varChars[i] = (char) (int) (chars[i + offset] ^ i * key ^ start);
        		i++;
        	}
        	
        	else {
        		varChars[i] = (char) (int) (chars[i + offset] ^ i * key ^ start);
        		i++;
        	}
        }
        // Returns a new String on each call; callers intern it so that repeated decodes of the
        // same key map to one canonical instance.
        return new String(varChars);
    }
    // ************************************************************************************
    // START predefined entries
    // ************************************************************************************
    
    
    public final void setInt1(int $value)
    {

        // Stores the decimal text of the int under the key decoded from slots 0–4 with no start
        // mask; for example, 42 becomes "42". Calling the setter again replaces the previous
        // value.
        properties.setProperty(decryptString('\0', 5, 0).intern(), String.valueOf($value));
    }

    public final void setLong1(long $value)
    {
        // String.valueOf(long) gives decimal text with a leading minus for negative numbers; for
        // example, -7 becomes "-7".
        properties.setProperty(decryptString('\0', 11,5).intern(), String.valueOf($value));
    }

    public final void setLong2(long $value)
    {

        properties.setProperty(decryptString('\udd5a', 7, 16).intern(), String.valueOf($value));
    }

    public final void setLong3(long $value)
    {

        properties.setProperty(decryptString('\u6961', 7, 23).intern(), String.valueOf($value));
    }
    
    public final void setString1(String $value)
    {
        // The string is stored as given, and an empty string is kept as an empty value. A null
        // value makes the underlying map throw NullPointerException.
        properties.setProperty(decryptString('\0', 10, 30).intern(), $value);
    }

    public final void setLong4(long $value)
    {
        properties.setProperty(decryptString('\u3fdb', 10, 40).intern(), String.valueOf($value));
    }

    public final void setString2(String $value)
    {
        properties.setProperty(decryptString('\0', 5, 50).intern(), $value);
    }

    public final void setLong5(long $value)
    {
        properties.setProperty(decryptString('\u5670', 13, 55).intern(), String.valueOf($value));
    }

    public final void setString3(String $value)
    {
        properties.setProperty(decryptString('\u8a1f', 12, 68).intern(), $value);
    }

    public final void setString4(String $value)
    {
        properties.setProperty(decryptString('\uf349', 12, 80).intern(), $value);
    }

    public final void setString5(String $value)
    {
        properties.setProperty(decryptString('\0', 16, 92).intern(), $value);
    }


    public final void setString6(String $value)
    {
        properties.setProperty(decryptString('\u59e3', 6, 108).intern(), $value);
    }

    public final void setString7(String $value)
    {
        properties.setProperty(decryptString('\0', 14, 114).intern(), $value);
    }

    public final void setString8(String $value)
    {
        properties.setProperty(decryptString('\0', 10, 128).intern(), $value);
    }

    public final void setString9(String $value)
    {
        properties.setProperty(decryptString('\0', 7, 138).intern(), $value);
    }

    public final void setString10(String $value)
    {
        properties.setProperty(decryptString('\u5f94', 10, 145).intern(), $value);
    }

    public final void setString11(String $value)
    {
        properties.setProperty(decryptString('\u81cc', 7, 155).intern(), $value);
    }

    public final void setString12(String $value)
    {
        properties.setProperty(decryptString('\0', 11, 162).intern(), $value);
    }    
    
    public final void setCoordinates1(double latitude, double longitude, double altitude)
    {
        // Writes three separate entries, each under its own key from the consecutive slices
        // 173–184, 185–197 and 198–211. They are not added as one step, so a serialize running at
        // the same time on another thread could see only some of them.
        properties.setProperty(decryptString('\udbac', 12, 173).intern(), String.valueOf(latitude));
        
        properties.setProperty(decryptString('\ud863', 13, 185).intern(), String.valueOf(longitude));
        
        properties.setProperty(decryptString('\u9f05', 14, 198).intern(), String.valueOf(altitude));
    }     
    
    public final void setInt2(int $value)
    {
        properties.setProperty(decryptString('\u320a', 14, 212).intern(), String.valueOf($value));
    }

    public final void setString13(String $value)
    {
        properties.setProperty(decryptString('\0', 11, 226).intern(), $value);
    }

    public final void setString14(String $value)
    {
        properties.setProperty(decryptString('\0', 7, 237).intern(), $value);
    }

    public final void setString15(String $value)
    {
        properties.setProperty(decryptString('\ubc9d', 9, 244).intern(), $value);
    }

    public final void setDouble1(double $value)
    {
        // String.valueOf(double) yields Java's shortest round-trip form: 0.1 gives "0.1", 1e7
        // gives "1.0E7" and NaN gives "NaN". Readers of the serialized output must therefore
        // accept exponent notation.
        properties.setProperty(decryptString('\u097a', 14, 253).intern(), String.valueOf($value));
    }
    public final void setDouble2(double $value)
    {
        properties.setProperty(decryptString('\0', 15, 267).intern(), String.valueOf($value));
    }    
    
    public final void setInt3(int $value)
    {
        properties.setProperty(decryptString('\u1d04', 15, 282).intern(), String.valueOf($value));
    }
    
    public final void setInt4(int $value)
    {
        properties.setProperty(decryptString('\u0497', 9, 297).intern(), String.valueOf($value));
    }
    
    public final void setLong6(long $value)
    {
        properties.setProperty(decryptString('\u7d03', 8, 306).intern(), String.valueOf($value));
    } 
    
    public final void setString16(String $value)
    {
        properties.setProperty(decryptString('\0', 14, 314).intern(), $value);
    }
    
    // ************************************************************************************
    // START long list
    // ************************************************************************************
    public final void setString17(String $value)
    {
        // The setters in this list differ only in their key slice and start mask. Each slice
        // starts where the previous setter's slice ends; for example, 328 plus length 21 gives 349
        // for setString18.
        properties.setProperty(decryptString('\0', 21, 328).intern(), $value);
    }

    public final void setString18(String $value)
    {
        properties.setProperty(decryptString('\ufada', 12, 349).intern(), $value);
    }

    public final void setString19(String $value)
    {
        properties.setProperty(decryptString('\u596c', 16, 361).intern(), $value);
    }

    public final void setString20(String $value)
    {
        properties.setProperty(decryptString('\0', 17, 377).intern(), $value);
    }

    public final void setString21(String $value)
    {
        properties.setProperty(decryptString('\u8aeb', 16, 394).intern(), $value);
    }

    public final void setString22(String $value)
    {
        properties.setProperty(decryptString('\0', 16, 410).intern(), $value);
    }

    public final void setString23(String $value)
    {
        properties.setProperty(decryptString('\u33c0', 22, 426).intern(), $value);
    }

    public final void setString24(String $value)
    {
        properties.setProperty(decryptString('\u8af2', 17, 448).intern(), $value);
    }

    public final void setString25(String $value)
    {
        properties.setProperty(decryptString('\u381c', 15, 465).intern(), $value);
    }

    public final void setString26(String $value)
    {
        properties.setProperty(decryptString('\uf08e', 21, 480).intern(), $value);
    }

    public final void setString27(String $value)
    {
        properties.setProperty(decryptString('\u6a93', 19, 501).intern(), $value);
    }

    public final void setString28(String $value)
    {
        properties.setProperty(decryptString('\0', 16, 520).intern(), $value);
    }

    public final void setString29(String $value)
    {
        properties.setProperty(decryptString('\u27a6', 17, 536).intern(), $value);
    }

    public final void setString30(String $value)
    {
        properties.setProperty(decryptString('\u368a', 18, 553).intern(), $value);
    }

    public final void setString31(String $value)
    {
        properties.setProperty(decryptString('\u52b3', 20, 571).intern(), $value);
    }

    public final void setString32(String $value)
    {
        properties.setProperty(decryptString('\u8d3a', 23, 591).intern(), $value);
    }

    public final void setString33(String $value)
    {
        properties.setProperty(decryptString('\0', 23, 614).intern(), $value);
    }

    public final void setString34(String $value)
    {
        properties.setProperty(decryptString('\u4424', 11, 637).intern(), $value);
    }

    public final void setString35(String $value)
    {
        properties.setProperty(decryptString('\u6f5b', 14, 648).intern(), $value);
    }

    public final void setString36(String $value)
    {
        properties.setProperty(decryptString('\0', 11, 662).intern(), $value);
    }

    public final void setString37(String $value)
    {
        properties.setProperty(decryptString('\ubdc6', 22, 673).intern(), $value);
    }

    public final void setString38(String $value)
    {
        properties.setProperty(decryptString('\u4008', 11, 695).intern(), $value);
    }

    public final void setString39(String $value)
    {
        properties.setProperty(decryptString('\0', 11, 706).intern(), $value);
    }

    public final void setString40(String $value)
    {
        properties.setProperty(decryptString('\0', 8, 717).intern(), $value);
    }

    public final void setString41(String $value)
    {
        properties.setProperty(decryptString('\0', 15, 725).intern(), $value);
    }

    public final void setString42(String $value)
    {
        properties.setProperty(decryptString('\0', 24, 740).intern(), $value);
    }

    public final void setString43(String $value)
    {
        properties.setProperty(decryptString('\u618a', 20, 764).intern(), $value);
    }

    public final void setString44(String $value)
    {
        properties.setProperty(decryptString('\0', 20, 784).intern(), $value);
    }

    public final void setString45(String $value)
    {
        properties.setProperty(decryptString('\u4ac0', 12, 804).intern(), $value);
    }

    public final void setString46(String $value)
    {
        properties.setProperty(decryptString('\0', 13, 816).intern(), $value);
    }

    public final void setString47(String $value)
    {
        properties.setProperty(decryptString('\0', 15, 829).intern(), $value);
    }

    public final void setString48(String $value)
    {
        properties.setProperty(decryptString('\0', 23, 844).intern(), $value);
    }

    public final void setString49(String $value)
    {
        properties.setProperty(decryptString('\0', 12, 867).intern(), $value);
    }

    public final void setString50(String $value)
    {
        properties.setProperty(decryptString('\0', 21, 879).intern(), $value);
    }

    public final void setString51(String $value)
    {
        properties.setProperty(decryptString('\0', 10, 900).intern(), $value);
    }

    public final void setString52(String $value)
    {
        properties.setProperty(decryptString('\u9bdd', 22, 910).intern(), $value);
    }

    public final void setString53(String $value)
    {
        properties.setProperty(decryptString('\u8e0a', 13, 932).intern(), $value);
    }

    public final void setString54(String $value)
    {
        properties.setProperty(decryptString('\0', 17, 945).intern(), $value);
    }

    public final void setString55(String $value)
    {
        properties.setProperty(decryptString('\0', 14, 962).intern(), $value);
    }

    public final void setString56(String $value)
    {
        properties.setProperty(decryptString('\0', 19, 976).intern(), $value);
    }

    public final void setString57(String $value)
    {
        properties.setProperty(decryptString('\0', 21, 995).intern(), $value);
    }

    public final void setString58(String $value)
    {
        properties.setProperty(decryptString('\0', 20, 1016).intern(), $value);
    }

    public final void setString59(String $value)
    {
        properties.setProperty(decryptString('\0', 17, 1036).intern(), $value);
    }

    public final void setString60(String $value)
    {
        properties.setProperty(decryptString('\0', 19, 1053).intern(), $value);
    }

    public final void setString61(String $value)
    {
        properties.setProperty(decryptString('\u6f99', 16, 1072).intern(), $value);
    }

    public final void setString62(String $value)
    {
        properties.setProperty(decryptString('\uaa94', 15, 1088).intern(), $value);
    }

    public final void setString63(String $value)
    {
        properties.setProperty(decryptString('\0', 20, 1103).intern(), $value);
    }

    public final void setString64(String $value)
    {
        properties.setProperty(decryptString('\u6c68', 23, 1123).intern(), $value);
    }

    public final void setString65(String $value)
    {
        properties.setProperty(decryptString('\0', 16, 1146).intern(), $value);
    }

    public final void setString66(String $value)
    {
        properties.setProperty(decryptString('\0', 21, 1162).intern(), $value);
    }

    public final void setString67(String $value)
    {
        properties.setProperty(decryptString('\u02ce', 17, 1183).intern(), $value);
    }
    // ************************************************************************************
    // END long list
    // ************************************************************************************
    
    public final String serialize()
    {
        // Keys come from propertyNames, whose order follows the underlying hash table rather than
        // the order in which the setters were called.
        StringBuffer buffer = new StringBuffer();

        Enumeration<?> property_names = properties.propertyNames();
        while(property_names.hasMoreElements())
        {
            // Every key was stored through setProperty as a String, so this cast holds.
            String name = (String)property_names.nextElement();
            buffer.append(name);
            // The separator between name and value is the single character at slot 1200 with no
            // start mask, decoded afresh for every entry.
            buffer.append(decryptString('\0', 1, 1200).intern());
            // getProperty returns the stored string. It is not null here because the name was
            // taken from this same map.
            buffer.append(properties.getProperty(name));
            // A terminator follows every entry, including the last, and comes from slot 1201 with
            // its own start mask. An empty bag therefore serializes to an empty string.
            buffer.append(decryptString('\u7f23', 1, 1201).intern());
        }

        return buffer.toString();
    }    

    
    public final void setString68(String $value)
    {
        // The setters placed after serialize are ordinary setters; their slices continue from
        // 1202, right after the two characters that serialize uses.
        properties.setProperty(decryptString('\uc525', 21,1202).intern(), $value);
    }

    public final void setString69(String $value)
    {
        properties.setProperty(decryptString('\0', 14, 1223).intern(), $value);
    }

    public final void setString70(String $value)
    {
        properties.setProperty(decryptString('\u8f6f', 22, 1237).intern(), $value);
    }

    public final void setString71(String $value)
    {
        properties.setProperty(decryptString('\u30e4', 20, 1259).intern(), $value);
    }

    public final void setString72(String $value)
    {
        properties.setProperty(decryptString('\u46dc', 28, 1279).intern(), $value);
    }

    public final void setString73(String $value)
    {
        properties.setProperty(decryptString('\0', 30, 1307).intern(), $value);
    }

    public final void setString74(String $value)
    {
        properties.setProperty(decryptString('\0', 24, 1337).intern(), $value);
    }

    public final void setString75(String $value)
    {
        properties.setProperty(decryptString('\0', 25, 1361).intern(), $value);
    }

    public final void setString76(String $value)
    {
        properties.setProperty(decryptString('\u6605', 26, 1386).intern(), $value);
    }

    public final void setString77(String $value)
    {
        // Uses the last slice, 1412–1425, so any new key would need table entries from 1426 on.
        properties.setProperty(decryptString('\0', 14, 1412).intern(), $value);
    }       
    
    private static void initTables() {
	    // Filled once per class load. It must be assigned before any decryptString call, which the
	    // static block guarantees.
	    chars = new char[] {
	    };
        // One key serves all slices, so changing it changes every decoded key, the separator and
        // the terminator at once.
        key = -3544146907285460342L ;
	}    
}
