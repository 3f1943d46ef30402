package fenronor.mobility.internal;

import fenronor.pd.service.ServiceLoggingSettings;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Utility class for logging to file.
 */
public final class FileLogger {

    /** Encoded data of the obfuscated strings */
    private static char[] stringData = {'\u06b1', '\u7dc2', '\uf07c', '\u7490', '\ueb36', '\ub720', '\ucc48', '\u41e4', '\uc516', '\u5afa', '\ude29', '\u5343', '\ue8f0', '\u6c19', '\ue1bc', '\u6532', '\ufa0b', '\u7ff3', '\uf31e', '\u0890', '\u8c26', '\u0140', '\u86f0', '\u1a0c', '\u9f86', '\u132e', '\ua819', '\u2dbc', '\ua170', '\u269c', '\uba20', '\u3f44', '\ub4f2', '\uc86c', '\u4d8a', '\uc174', '\u4653', '\udbc9', '\u5f66', '\ud4c8', '\u6835', '\ued53', '\u62c9', '\ue669', '\u7bd9', '\u1e8b', '\u65e3', '\ue84f', '\u6cbd', '\uf351', '\u7782', '\ufae8', '\u415b', '\uc5b2', '\u4817', '\ucc99', '\u53a0', '\ud65d', '\u5ab3', '\ua12e', '\u2587', '\ua8e9', '\u2f53', '\ub3a5', '\u3629', '\uba95', '\u01fb', '\u8453', '\u0880', '\u8f65', '\u1391', '\u96ef', '\u1d5f', '\u61d9', '\ue436', '\u689a', '\ueff0', '\u722d', '\uf6dd', '\u7d31', '\uc191', '\u44e5', '\ucb67', '\u4fc9', '\ud23b', '\u56db', '\u32de', '\u49bb', '\uc408', '\u40e8', '\udf5b', '\u5bd5', '\ud6bd', '\u0050', '\u7b23', '\uf69d', '\u7271', '\uedd7', '\u695c', '\ue426', '\u5f9e', '\udb7f', '\u0064', '\u7b06', '\uf6ba', '\u7250', '\ueda7', '\u6977', '\ue403', '\u5fbc', '\udb5d', '\u56ec', '\ud272', '\u4d0c', '\uc8b9', '\u444b', '\ubf99', '\u3b7d', '\ub609', '\u31a7', '\uad5b', '\u289e', '\ua461', '\u1f16', '\u9aa9', '\u1632', '\u91c9', '\u0d68', '\u8813', '\u03e6', '\u7f20', '\uface', '\u7666', '\uf118', '\u6c89', '\ue82b', '\u63dd', '\udf18', '\u5a76', '\r', '\u7b6d', '\u0079', '\u7b1e', '\uf6b7', '\u724c', '\uedb1', '\u694e', '\ue427', '\u5ffc', '\udb5c', '\u56fb', '\ud226', '\u4d25', '\uc89c', '\u4401', '\ubfcf', '\u3b64', '\ub64a', '\u31a4', '\uad4d', '\u288b', '\ua45f', '\u1f20', '\u9a89', '\u006c', '\u7b08', '\uf6a9', '\u003b', '\u0020', '\u7b47', '\uf6e3', '\u7218', '\uedb1', '\u692e', '\ue44a', '\u5ff1', '\u635b', '\u183d', '\u958f', '\u1169', '\u8eca', '\u0a53', '\u875f', '\u003b', '\u7b02', '\uf6f5', '\u7241', '\uede5', '\u6973', '\ue40f', '\u5ff1', '\udb5d', '\u56bf', '\ud263', '\u4d03', '\uc8a0', '\u4449', '\ubfdb', '\u3b29', '\ub618', '\u31b6', '\uad4d', '\u2885', '\ua46a', '\u1f16', '\u9aad', '\u1624', '\u91da', '\u0d2f', '\u8802', '\u03b5', '\u7f25', '\ufac5', '\u7632', '\uf11f', '\u6c8f', '\ue832', '\u63dc', '\udf35', '\u5a0a', '\ud582', '\u5138', '\uccd8', '\u4879', '\uc31d', '\u3e8a', '\uba28', '\u35c7', '\u006e', '\u7b12', '\uf6a2', '\u7259', '\ueda7', '\u0020', '\u7b47', '\uf6e3', '\u7218', '\uedb1', '\u692e', '\ue44a', '\u5ff1', '\udb4d', '\u56f1', '\ud26d', '\u4d03', '\uc8bb', '\u444c', '\ubfcc', '\u19dd', '\u62f7', '\uef56', '\u6bbc', '\uf409', '\u7091', '\ufdf3', '\u4616', '\uc2e5', '\u0020', '\u7b0b', '\uf6a7', '\u725b', '\uedf9', '\u6939', '\ue44a', '\u0055', '\u7b09', '\uf6a5', '\u725b', '\uedf3', '\u6974', '\ue404', '\u5ff1', '\udb5d', '\u56ed', '\ud274', '\u4d02', '\uc8a6', '\u004e', '\u7b08', '\uf6ba', '\u7215', '\uedfd', '\u696d', '\ue44a', '\u5fb4', '\udb4a', '\u56ed', '\ud269', '\u4d1f', '\uc8fa', '\udee2', '\ua5b8', '\u2815', '\uace6', '\u3345', '\ub7c0', '\u3aa8', '\u8147', '\u05eb', '\u885b', '\u0cc2', '\u93b4', '\u1610', '\u5fd8', '\u2493', '\ua93b', '\u2dc0', '\ub262', '\u36fb', '\ubb85', '\u0023', '\u84cc', '\u096a', '\u8dbd', '\u1284', '\u972a', '\u1bc6', '\ue04c', '\u64e1', '\ue98e', '\u6e28', '\u0053', '\u7b02', '\uf6bc', '\u7243', '\uedf9', '\u6971', '\ue44a', '\u5fb4', '\udb4a', '\u56ed', '\ud269', '\u4d1f', '\u0049', '\u7b09', '\uf6b8', '\u7254', '\uedf0', '\u696a', '\ue40e', '\u5ff1', '\udb48', '\u56fe', '\ud274', '\u4d0c', '\uc8b9', '\u445e', '\ubfd6', '\u3b6c', '\ub602', '\u31a4', '\ua1f5', '\udaa5', '\u571a', '\ud3e2', '\u4c54', '\uc8ca', '\u45be', '\ufe13', '\u7abf', '\uf75d', '\u73d3', '\uecb8', '\u691c', '\ue5ee'};

    /** Key for decoding the obfuscated strings */
    private static long stringKey = -5826092401415586969L;

    public static Object lock = new Object();

    private static FileLogger instance = null;

    /** the "directory" where the log file is written to */
    public File logDir;
    /** the "file" where the log file is written to */
    public File logFile;
	
	/**
	 * A xor key for encoding the logs
	 */
	private final char[] xorKey = {'P', 'D', 'S', 'D', 'K'};

    /** Whether to log type b entries */
    public boolean fEnabled = false;

    /** Whether to log type e entries */
    public boolean eEnabled = false;

    /** Whether to log type f entries */
    public boolean hEnabled = false;

    /** Whether to log type h entries */
    public boolean iEnabled = false;

    /** Whether to log type g entries */
    public boolean gEnabled = false;

    /** Logging switch not consulted by {@link #log} */
    public boolean kEnabled = false;

    /** Whether the log file is encrypted */
    public boolean encrypted = false;

    /** Whether the logger is active at all. Can be disabled to silence it. Setting this flag to false must
     * go through {@link #setActive(boolean)} to log that event to the file itself
     */
    private boolean active = false;

    /** Log level verbosity */
    public float verbosity = 1;

    /** Logging switch not consulted by {@link #log} */
    public boolean mEnabled = false;

    /** Whether to log type m entries */
    public boolean oEnabled = false;

    /** Whether to log type i entries */
    public boolean sEnabled = false;

    /** Whether to log type j entries */
    public boolean pEnabled = false;

    /** Whether to log type k entries */
    public boolean qEnabled = false;

    /** Whether to log type l entries */
    public boolean tEnabled = false;

    /**
     * Settings whose type enables logging of the type d and c entries.
     */
    public ArrayList<ServiceLoggingSettings> enabledSettings;

    /** Whether to omit the source location of each logged message - keeping it can make the log file bigger */
    public boolean skipStackInfo = false;

    private final String tagPrefix = decode('\u06e1', 5, 0).intern();

    public String label;

    public String tag;
    
    

    /** Private constructor for a singleton pattern */
    private FileLogger() {
        logDir = new File(Environment.getExternalStorageDirectory(), tagPrefix);
        logFile = new File(logDir, tagPrefix + "." + decode('\0', 3, 164).intern());
    };

    /**
     * Decodes an obfuscated string.
     * @param mask the value xored into every char
     * @param length the length of the resulting string
     * @param offset the start of the string in the encoded data
     */
    private static String decode(char mask, int length, int offset) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (int) (stringData[offset + i] ^ i * stringKey ^ mask);
        }
        return new String(chars);
    }

    public static synchronized FileLogger getInstance() {
        if (FileLogger.instance == null) {
            FileLogger.instance = new FileLogger();
        }

        return FileLogger.instance;
    }

    /**
     * Sets whether the logger is active at all.
     * 
     * @param active whether to log
     */
    public final void setActive(boolean active) {
        synchronized (lock) {
            if (active && !this.active) {
                this.log(ServiceLoggingSettings.LogType.a, decode('\ub746', 40, 5).intern());
            } else if (!active && this.active) {
                this.log(ServiceLoggingSettings.LogType.a, decode('\u1eed', 41, 45).intern());
            }
            
            this.active = active;
        }
    }

    /**
     * Recreates the log file, deleting any existing one.
     *
     * @return false if the storage is not available or the file could not be created
     */
    private boolean createLogFile() {
        synchronized (lock) {
            String state = Environment.getExternalStorageState();

            if (decode('\u32b3', 7, 86).intern().equals(state)) {
                if (logFile.exists()) {
                    logFile.delete();
                }
                if (!logDir.exists()) {
                    logDir.mkdirs();
                }
                try {
                    logFile.createNewFile();
                } catch (IOException e) {
                    return false;
                }
                return true;
            }
        }

        return false;
    }

    /**
     * Appends the given entry to the log file, and to logcat when not encrypted.
     *
     * @param stringToLog a line of text to append to the log file
     * @return whether the operation was successful.
     */
    private boolean writeToFile(String stringToLog) {
        boolean success = false;

        if (! encrypted) {
            Log.d(decode('\0', 9, 93).intern(), stringToLog);
        }
        
        synchronized (lock) {
            String state = Environment.getExternalStorageState();
            if (decode('\u32b3', 7, 86).intern().equals(state)) {
            	String stringFromFile = "";

                if (! logFile.exists()) {
                    try {
                        createLogFile();
                    } catch (Exception e) {
                        return false;
                    }
                    // a new file starts with a header
                    stringFromFile = decode('\0', 37, 102).intern();
                }

                FileOutputStream fos;
                try {
                    fos = new FileOutputStream(logFile, true); // Open the file for the next
                    // write operation.
                } catch (FileNotFoundException e) {
                    return false;
                }

                stringToLog = stringFromFile + stringToLog + decode('\0', 2, 139).intern();

				if (encrypted) {
					stringToLog = applyXorKey(stringToLog);
				} 
				
                boolean written = true;
                try {
					if (!encrypted) {
						fos.write(stringToLog.getBytes());
					} else {
						byte[] byteToSave = stringToLog.getBytes();
						int len = byteToSave.length;
						fos.write( ByteBuffer.allocate(4).putInt(len).array());
						fos.write( byteToSave );
					}
                } catch (IOException e) {
                    written = false;
                }

                try {
                    fos.close();
                    success = written;
                } catch (IOException e) {}
            }
        }

        return success;
    }

    /**
     * Logs the given information to the log.
     * <br />
     * @param type the log type
     * @param vars the variables to log. What these correspond to depends on the log type.
     * @return whether the action was successful.
     */
    public final boolean log(ServiceLoggingSettings.LogType type, Object... vars) {


        // type o is logged even when inactive
        if (type != ServiceLoggingSettings.LogType.CRASH) {
            // when inactive only type a is logged
            if (! active && type != ServiceLoggingSettings.LogType.a) {
                return false;
            }

            // types d and c need the enabled settings
            if ((type == ServiceLoggingSettings.LogType.DISABLED || type == ServiceLoggingSettings.LogType.ENABLED) && this.enabledSettings == null) {
                return false;
            }

            if (type == ServiceLoggingSettings.LogType.GENERAL && !fEnabled) {
                return false;
            }

            if (type == ServiceLoggingSettings.LogType.e && !eEnabled) {
                return false;
            }

            if (type == ServiceLoggingSettings.LogType.f && !hEnabled) {
                return false;
            }

            if (type == ServiceLoggingSettings.LogType.g && !gEnabled) {
                return false;
            }

            if (type == ServiceLoggingSettings.LogType.h && !iEnabled) {
                return false;
            }

            if (type == ServiceLoggingSettings.LogType.m && !oEnabled) {
                return false;
            }

            if (type == ServiceLoggingSettings.LogType.ACTIVITY && !sEnabled) {
                return false;
            }

            if (type == ServiceLoggingSettings.LogType.j && !pEnabled) {
                return false;
            }

            if (type == ServiceLoggingSettings.LogType.k && !qEnabled) {
                return false;
            }

            if (type == ServiceLoggingSettings.LogType.l && !tEnabled) {
                return false;
            }
        }

        DateFormat df = new SimpleDateFormat(decode('\0', 23, 141).intern());
        Date nowDate = new Date();
        String nowString = df.format(nowDate);
        String logString;

        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        int indexOfSelfLog = -1;

        for (int i = 0; i < stack.length; i++) {
            if(stack[i].getMethodName().equalsIgnoreCase(decode('\0', 3, 164).intern())) {
                indexOfSelfLog=i;
                break;
            }
        }

        synchronized(lock) {
            if (vars.length == 0) {
                return false;
            }

            // type o has its own format
            if (type == ServiceLoggingSettings.LogType.CRASH) {
                logString = nowString + decode('\0', 1, 167).intern() + nowDate.getTime() + decode('\0', 1, 167).intern() + type.toString();
                logString += decode('\0', 8, 168).intern() + decode('\u6315', 7, 176).intern() + vars[0];
                return writeToFile(logString);
            }

            if (type == ServiceLoggingSettings.LogType.DISABLED || type == ServiceLoggingSettings.LogType.ENABLED) {
                boolean logged = false;

                for (int i = 0; i < enabledSettings.size(); i++) {
                    ServiceLoggingSettings settings = this.enabledSettings.get(i);
                    if (settings.logType == type) {
                        logged = true;
                        break;
                    }
                }

                // type not enabled by any settings
                if (! logged) {
                    return false;
                }
            }

            // error codes are replaced by their messages
            if (type == ServiceLoggingSettings.LogType.e) {
                if (vars.length < 4) {
                    writeToFile(nowString + decode('\0', 45, 183).intern());
                    return false;
                }
                vars[1] = lookupMessage(Integer.parseInt(vars[1].toString()));
                vars[3] = lookupMessage(Integer.parseInt(vars[3].toString()));
            }

            logString = nowString + decode('\0', 1, 167).intern() + nowDate.getTime() + decode('\0', 1, 167).intern()
                    + type + (vars.length > 0 ? decode('\0', 1, 167).intern() + vars[0] : "");

            if (this.verbosity > 1) {
                logString += decode('\0', 1, 167).intern();
                for (int i = 1; i < vars.length; i++) {
                    logString += vars[i] == null ? decode('\0', 5, 228).intern() : vars[i].toString() + decode('\0', 1, 167).intern();
                }

                // Remove trailing delimiter
                logString = logString.substring(0, logString.length() - 1);
            }

            // Check if the stack trace is to be skipped and log the source if it is not
            if (! skipStackInfo) {
                String stackString = decode('\0', 15, 233).intern();
                if (indexOfSelfLog != -1) {
                    int row;
                    if (type == ServiceLoggingSettings.LogType.ENABLED) {
                        row = indexOfSelfLog + 3;
                    } else if (type == ServiceLoggingSettings.LogType.g) {
                        row = indexOfSelfLog + 2;
                    } else {
                        row = indexOfSelfLog + 1;
                    }
                    if (row < stack.length) {
                        stackString = decode('\0', 8, 168).intern() + stack[row].getFileName()
                                + decode('\u19fd', 9, 248).intern() + stack[row].getMethodName()
                                + decode('\0', 7, 257).intern() + stack[row].getLineNumber();
                    }
                }
                logString += stackString;
            }

            return writeToFile(logString);
        }
    }

    private static String lookupMessage(int id) {
        if (id < 0) {
            return decode('\0', 13, 264).intern();
        }
        if (id < messages.length) {
            return messages[id];
        } else {
            return decode('\0', 13, 264).intern();
        }
    }

    /** Messages for the error codes of type e entries */
    private static String[] messages = new String[]{
            decode('\0', 13, 277).intern(),
            decode('\udeb6', 13, 290).intern(),
            decode('\u5f9b', 18, 303).intern(),
            decode('\0', 12, 321).intern(),
            decode('\0', 18, 333).intern(),
            decode('\ua1a7', 14, 351).intern()
    };

    private String applyXorKey(String stringToLog) {
		if (stringToLog.length() == 0) {
			return stringToLog;
		}
		
		int len = stringToLog.length();
		int mod = 5;
		
		int key = 0;
		StringBuilder sb = new StringBuilder();		
		for (int i = 0; i < len; ++i) {
			int chr = stringToLog.charAt(i); 
			int xored = chr ^ (int)xorKey[key%mod];
			++key;
			sb.append((char)xored);
		}
		
		return sb.toString();
	}
}
