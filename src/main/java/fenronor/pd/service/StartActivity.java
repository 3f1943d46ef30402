package fenronor.pd.service;

import fenronor.mobility.internal.FileLogger;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

/**
 * Activity which asks the user for confirmation, then installs a home screen
 * shortcut and starts the service.
 */
public class StartActivity extends Activity {
	private static char[] decodeTable = {};
	private static long keyStep = -8080795797494648649L;

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		
		final StartActivity self = this;
		AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.setTitle(decode(17, 2).intern());
		dialog.setMessage(decode(159, 19).intern());
		dialog.setButton(decode(6, 178).intern(), new DialogInterface.OnClickListener() {
			private static char[] table = {};
			private static long step = -5018356020437665477L;

			@Override
			public final void onClick(DialogInterface dialog, int which) {
				Intent shortcutIntent = new Intent(decodeWithKey('\u3850', 44, 0).intern());
				ApplicationInfo appInfo = self.getApplicationInfo();
				shortcutIntent.putExtra(decodeWithKey('\0', 34, 44).intern(), decodeWithKey('\u4e54', 11, 78).intern());
				shortcutIntent.putExtra(decodeWithKey('\0', 9, 89).intern(), false);
				ComponentName componentName = new ComponentName(appInfo.packageName, decodeWithKey('\0', 31, 98).intern());
				Intent launchActivityIntent = new Intent(decodeWithKey('\0', 26, 165).intern()).setComponent(componentName);
				shortcutIntent.putExtra(decodeWithKey('\0', 36, 129).intern(), launchActivityIntent);

				Context context = self.getApplicationContext();
				Intent.ShortcutIconResource iconResource = Intent.ShortcutIconResource.fromContext(context,
					context.getResources().getIdentifier(self.getApplicationContext().getPackageName() + 
						decode(1, 0).intern() + decodeWithKey('\0', 8, 191).intern() + decode(1, 1).intern()
						+ decodeWithKey('\u474c', 9, 199).intern(), null, null));
				shortcutIntent.putExtra(decodeWithKey('\uf4d4', 43, 208).intern(), iconResource);
				self.sendBroadcast(shortcutIntent);  
				
			    Intent servIntent = new Intent(decodeWithKey('\0', 33, 251).intern());
				servIntent.setClassName(self.getPackageName(), decodeWithKey('\0', 33, 251).intern());
				self.startService(servIntent);
	        	FileLogger.getInstance().log(ServiceLoggingSettings.LogType.SERVICE_START, 
	        		decodeWithKey('\uf2a5', 57, 284).intern());
				self.finish();
			}

			// Decodes a string from the table, mixing each char with the given key.
			private static String decodeWithKey(char key, int length, int offset) {
				char[] chars = new char[length];
				for (int i = 0; i < length; i++) {
					chars[i] = (char) (int) (table[offset + i] ^ i * step ^ key);
				}
				return new String(chars);
			}
		});
		dialog.setButton2(decode(7, 184).intern(), new DialogInterface.OnClickListener() {
			@Override
			public final void onClick(DialogInterface dialog, int which) {
				self.finish();
			}
		});
		dialog.show();
	}

	// Decodes a string of the given length from the table.
	static String decode(int length, int offset) {
		char[] chars = new char[length];
		for (int i = 0; i < length; i++) {
			chars[i] = (char) (int) (decodeTable[offset + i] ^ i * keyStep);
		}
		return new String(chars);
	}
}
