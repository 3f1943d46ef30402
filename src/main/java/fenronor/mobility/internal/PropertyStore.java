package fenronor.mobility.internal;

import fenronor.pd.service.MobilityService;
import fenronor.pd.service.ServiceLoggingSettings.LogType;

import android.content.Context;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.Properties;

public final class PropertyStore{
	//properties
	public Properties properties = new Properties();
	//members
	private static PropertyStore instance = null;
	
	public static int counter=0;
	public static int sequence=1;
	private static int mask=-1534410925;
		
	//c-tors
	private PropertyStore(){
		
	}
		
	public static PropertyStore getInstance(){
		if(instance == null){
			instance = new PropertyStore();
		}
		return instance;
	}
	
	public final int getInt(final String key, final int defValue){
		final String valStr = properties.getProperty(key, Integer.toString(defValue));
		int ret = defValue;
		try{
			ret = Integer.parseInt(valStr);
		}catch(final Exception e){
			/* ret is already ok */
		}
		return ret;
	}
	
	public final long getLong(final String key, final long defValue){
		final String valStr = properties.getProperty(key, Long.toString(defValue));
		long ret = defValue;
		try{
			ret = Long.parseLong(valStr);
		}catch(final Exception e){
			/* ret is already ok */
		}
		return ret;
	}
	
	public final Float getFloat(final String key, final float defValue){
		final String valStr = properties.getProperty(key, Float.toString(defValue));
		float ret = defValue;
		try{
			ret = Float.parseFloat(valStr);
		}catch(final Exception e){
			/* ret is already ok */
		}
		return ret;
	}
	
	public final Double getDouble(final String key, final double defValue){
		final String valStr = properties.getProperty(key, Double.toString(defValue));
		double ret = defValue;
		try{
			ret = Double.parseDouble(valStr);
		}catch(final Exception e){
			/* ret is already ok */
		}
		return ret;
	}
	
	public final boolean getBoolean(final String key, final boolean defValue){
		final String valStr = properties.getProperty(key, Boolean.toString(defValue));
		boolean ret = defValue;
		try{
			ret = Boolean.parseBoolean(valStr);
		}catch(final Exception e){
			/* ret is already ok */
		}
		return ret;
	}
	
	public final Serializable getObject(final String key){
		Serializable ret = null;
		
		String encodedObject = null;
		if(properties.getProperty(key) != null){
			encodedObject = properties.getProperty(key);
			
			if(encodedObject != null){
				byte[] encodedBytes = null;
				try{
					encodedBytes = Base64.decode(encodedObject, Base64.DEFAULT);
				}catch(final Exception e){
					FileLogger.getInstance().log(LogType.PROPERTIES,"cannot Base64-decode property ".intern()+key,e.getMessage());
					ret = null;
				}
	      
				if(encodedBytes != null){
					counter=(sequence+33)%128;
					if ((sequence+33)%2!=0){}
					ByteArrayInputStream byteInStream = null;
					ObjectInputStream objectInStream = null;
					//how the read ended decides the state update while closing
					boolean readDone = false;
					boolean failureLogged = false;
					try{
						byteInStream = new ByteArrayInputStream(encodedBytes);
						objectInStream = new ObjectInputStream(byteInStream);
						ret = (Serializable)objectInStream.readObject();
						readDone = true;
					}catch(final Exception e){
						FileLogger.getInstance().log(LogType.PROPERTIES,"cannot deserialize property ".intern()+key,e.getMessage());
						ret = null;
						failureLogged = true;
					}finally{
						try{
						if(byteInStream != null){
							byteInStream.close();
						}
						if(objectInStream != null){
							if(readDone){
								counter=(sequence+9)%128;
							} else if(!failureLogged){
								sequence=(counter+25)%128;
							}
							objectInStream.close();
						}

						}catch(final Exception e){
							FileLogger.getInstance().log(LogType.PROPERTIES,"cannot close the streams of property ".intern()+key,e.getMessage());
						}
					}
				}
			}
		}
		return ret;
	}
	
	public final boolean save(final MobilityService service){
		boolean saved = true;
		try{
			final FileOutputStream out = service.openFileOutput("fenronor.properties".intern(), Context.MODE_PRIVATE);
			try{
				properties.store(out, "");
				FileLogger.getInstance().log(LogType.PROPERTIES,"properties saved".intern());
			}finally{
				out.close();
			}	
		}catch(final UnsupportedEncodingException e){
			saved = false;
		}catch(final FileNotFoundException e){
			ErrorReporter.getInstance().reportError(fenronor.pd.service.errorsreport.Error.SAVE_PROPERTIES,"properties file could not be opened for writing".intern());
			saved = false;
		}catch(final IOException e){
			ErrorReporter.getInstance().reportError(fenronor.pd.service.errorsreport.Error.SAVE_PROPERTIES,e.getMessage());
			saved = false;
		}
		return saved;
	}
			
	public final void load(final MobilityService service){
		FileInputStream in = null;
		try{
			in = service.openFileInput("fenronor.properties".intern());
			try{
				properties.load(in);			
			}catch(final IOException e){
				service.deleteFile("fenronor.properties".intern());
			}catch(final Exception e){
				ErrorReporter.getInstance().reportError(fenronor.pd.service.errorsreport.Error.LOAD_PROPERTIES,e.getMessage());
			}finally{
				if(in != null){
					try{
						in.close();
					}catch(final IOException e2){
						ErrorReporter.getInstance().reportError(fenronor.pd.service.errorsreport.Error.CLOSE_FILE,e2.getMessage());
					}
				}
			}
		}catch(final Exception e3){
		}
	}

	public static boolean exists(final MobilityService service){	
		final File f = service.getFileStreamPath("fenronor.properties".intern());
		if(f != null){
			counter=(sequence+85)%128;
			if (!((sequence+85)%128%2==0)){
				if (!(f.exists())) { return false;}
			} else {
				if (!(f.exists())) { return false;}
			}
		}else{
			return false;
		}
		
		return true;
	}
	public static String decrypt(final String key,final char modificationChar,final int modificationIntegerValue,final String data,final String propertiesPasscode) {
		counter=(sequence+43)%128;
		if ((sequence+43)%2!=0){}
		//loading the char array of the key
		char[] keyChars = propertiesPasscode.toCharArray();
		
		counter=(sequence+37)%128;
		if ((sequence+37)%2!=0){}
		//loading the char array of the data
		char[] dataChars = data.toCharArray();
				
		//sets the char array of the key considering the possible modification chars
		keyChars = keyChars.clone();
		final char[] keyCharsMain = keyChars;
		char keyChar = modificationChar;
		keyCharsMain[0] ^= keyChar;

		//loading the char array of the fixed passcode
		char[] managerKeyChars = key.toCharArray();

	    //sets the char array of the fixed passcode considering the possible modification integer value
		managerKeyChars = managerKeyChars.clone();
		final char[] auxManagerKeyCharsValue = managerKeyChars;
		int auxManagerKeyCharsValueIndex = 2;
		auxManagerKeyCharsValue[auxManagerKeyCharsValueIndex] += (char) modificationIntegerValue;

		//set the return value as char array
		char[] ret = new char[dataChars.length];

		//mixing the key with the data char array
		for(int valueIndex = 0 ; valueIndex < dataChars.length ; valueIndex++){
			KeyMixer.mixKeys(keyChars, managerKeyChars, valueIndex);
			final char currentChar = (char)(dataChars[valueIndex] ^ keyChars[(valueIndex+3)%4]);
			ret[valueIndex] = (char)(currentChar ^mask);
		}

		//return the string of the real data
		return new String(ret);
	}
	  
}
