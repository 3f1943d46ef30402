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
	private static char[] decodeTable = {'\u003a', '\u002f', '\u0050', '\ub0d6', '\u611c', '\u124e', '\uc2b5', '\u73fd', '\u242d', '\ud521', '\u85dc', '\u360a', '\ue752', '\u97b8', '\u48f7', '\uf93f', '\uaa6b', '\u5ad6', '\u0b1e', '\u0054', '\ub0df', '\u6107', '\u1256', '\uc2fc', '\u73f2', '\u243a', '\ud571', '\u8598', '\u360c', '\ue747', '\u97b3', '\u48b4', '\uf92f', '\uaa67', '\u5acd', '\u0b15', '\ubc44', '\u6caa', '\u1db5', '\uce3b', '\u7f6b', '\u2fdf', '\ue003', '\u914d', '\u41ff', '\uf2ef', '\ua322', '\u5471', '\u049b', '\ub502', '\u6648', '\u1692', '\uc7fc', '\u786e', '\u297c', '\ud9d3', '\u8a06', '\u3b58', '\uebc1', '\u9cfb', '\u4d2e', '\ufe74', '\uae93', '\u5f54', '\u107f', '\uc083', '\u71e9', '\u2270', '\ud346', '\u83dd', '\u3416', '\ue549', '\u9593', '\u46ee', '\uf771', '\ua87c', '\u58d0', '\u0956', '\uba4c', '\u6a80', '\u1bff', '\ucc72', '\u7d68', '\u2de0', '\ude04', '\u8f46', '\u3f8a', '\uf0ee', '\ua127', '\u5269', '\u02b4', '\ub30c', '\u640f', '\u1492', '\uc5f2', '\u7674', '\u2772', '\ud7ad', '\u880c', '\u3942', '\ue9c7', '\u9af6', '\u4b3a', '\ufc61', '\uaca6', '\u5d5a', '\u0e42', '\ube8b', '\u6fed', '\u2033', '\ud168', '\u81aa', '\u325b', '\ue353', '\u9387', '\u44c4', '\uf577', '\ua67a', '\u56aa', '\u075c', '\ub840', '\u689e', '\u19c0', '\uca2a', '\u7b7b', '\u2be6', '\udc0d', '\u8d55', '\u3d99', '\ueec9', '\u9f30', '\u507e', '\u00a0', '\ub15e', '\u6251', '\u1289', '\uc3d7', '\u743f', '\u2572', '\ud5bc', '\u8616', '\u3759', '\ue783', '\u9888', '\u497b', '\ufa65', '\uaaa1', '\u5be9', '\u0c54', '\ubc86', '\u6d85', '\u1e2b', '\ucf7a', '\u7fa6', '\u30ed', '\ue118', '\u919d', '\u42d3', '\uf333', '\ua434', '\u54a2', '\u05ec', '\ub619', '\u6684', '\u17cf', '\uc83b', '\u7935', '\u29ae', '\udae2', '\u8b59', '\u3b9a', '\ueccf', '\u9d2d', '\u4e79', '\ufeb8', '\uafea', '\u605f', '\u10dc', '\u0041', '\ub0d4', '\u610d', '\u1240', '\uc2ac', '\u73e7', '\u0044', '\ub0d2', '\u610d', '\u1249', '\uc2b5', '\u73fd', '\u242f'};
	private static long keyStep = -8080795797494648649L;

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		
		final StartActivity self = this;
		AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.setTitle(decode(17, 2).intern());
		dialog.setMessage(decode(159, 19).intern());
		dialog.setButton(decode(6, 178).intern(), new DialogInterface.OnClickListener() {
			private static char[] table = {'\u3833', '\u8104', '\u4a4b', '\u13cf', '\udcdd', '\ua619', '\u6f56', '\u28bf', '\uf1e7', '\ubb2a', '\u047a', '\ucdf7', '\u96f8', '\u5fce', '\u191f', '\ue24b', '\uab83', '\u74d3', '\u3e13', '\u8743', '\u40e2', '\u09e6', '\ud321', '\u9c69', '\u65b1', '\u2efc', '\uf7c0', '\ub147', '\u7a6d', '\uc3b1', '\u8ce9', '\u5621', '\u1f71', '\ud887', '\ua1ca', '\u6b1e', '\u344f', '\ufd9f', '\u46dd', '\u0fff', '\uc93c', '\u9260', '\u5bab', '\u24ed', '\u0061', '\ub955', '\u7212', '\u2bc3', '\ue483', '\u9e4e', '\u5706', '\u10b3', '\uc9b1', '\u837d', '\u3c3a', '\uf5ec', '\uaeaa', '\u678b', '\u2114', '\uda10', '\u93c8', '\u4c9f', '\u0654', '\ubf00', '\u78b2', '\u31a4', '\ueb7a', '\ua422', '\u5dfa', '\u16b7', '\ucf9d', '\u894c', '\u4200', '\ufb81', '\ub4a4', '\u6e64', '\u272d', '\ue0de', '\u4e12', '\uf706', '\u3c4c', '\u6581', '\uaa98', '\ud03e', '\u194f', '\u5ee9', '\u87cf', '\ucd26', '\u7268', '\u0064', '\ub94e', '\u7206', '\u2bdd', '\ue485', '\u9e44', '\u5703', '\u10e9', '\uc9bd', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0061', '\ub955', '\u7212', '\u2bc3', '\ue483', '\u9e4e', '\u5706', '\u10b3', '\uc9b1', '\u837d', '\u3c3a', '\uf5ec', '\uaeaa', '\u678b', '\u2114', '\uda10', '\u93c8', '\u4c9f', '\u0654', '\ubf00', '\u78b2', '\u31a4', '\ueb7a', '\ua422', '\u5dfa', '\u16b7', '\ucf9d', '\u894c', '\u4200', '\ufb81', '\ub4a3', '\u6e6b', '\u2734', '\ue0de', '\u9998', '\u5345', '\u0061', '\ub955', '\u7212', '\u2bc3', '\ue483', '\u9e4e', '\u5706', '\u10b3', '\uc9b1', '\u837d', '\u3c3a', '\uf5ec', '\uaeaa', '\u678b', '\u2114', '\uda14', '\u93d3', '\u4c9f', '\u064f', '\ubf0e', '\u78f2', '\u31f9', '\ueb5f', '\ua40c', '\u5dc1', '\u168d', '\u0064', '\ub949', '\u7217', '\u2bc6', '\ue48d', '\u9e45', '\u570e', '\u10f8', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\uf4b5', '\u4d81', '\u86c6', '\udf17', '\u1057', '\u6a9a', '\ua3d2', '\ue467', '\u3d65', '\u77a9', '\uc8ee', '\u0138', '\u5a7e', '\u935f', '\ud5c0', '\u2ec4', '\u671c', '\ub84b', '\uf280', '\u4bd4', '\u8c66', '\uc570', '\u1fae', '\u50f6', '\ua92e', '\ue263', '\u3b49', '\u7d98', '\ub6d4', '\u0f55', '\u4077', '\u9ab2', '\ud3fb', '\u1401', '\u6d5d', '\ua797', '\uf8dd', '\u3100', '\u8a59', '\uc37c', '\u05be', '\u5ee4', '\u973f', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\uf2cd', '\u4bf1', '\u80be', '\ud971', '\u1669', '\u6cf1', '\ua5a4', '\ue24a', '\u3b18', '\u71d3', '\uce85', '\u070c', '\u5c12', '\u9532', '\ud3f0', '\u28a2', '\u6161', '\ube2d', '\uf4f6', '\u4db0', '\u8a19', '\uc31b', '\u19d9', '\u569b', '\uaf59', '\ue407', '\u3d37', '\u7bf0', '\ub0b4', '\u096e', '\u4663', '\u9ca0', '\ud5a8', '\u1251', '\u6b11', '\ua1dd', '\ufe85', '\u374b', '\u8c13', '\uc521', '\u03bd', '\u58a5', '\u916e', '\uee3e', '\u24f7', '\u7d93', '\uba5c', '\uf315', '\u4995', '\u869d', '\udf57', '\u1405', '\u6d2b', '\uabe6', '\ue0b2', '\u396c', '\u7663'};
			private static long step = -5018356020437665477L;

			@Override
			public final void onClick(DialogInterface dialog, int which) {
				Intent shortcutIntent = new Intent(decodeWithKey('\u3850', 44, 0).intern());
				ApplicationInfo appInfo = self.getApplicationInfo();
				shortcutIntent.putExtra(decodeWithKey('\0', 34, 44).intern(), decodeWithKey('\u4e54', 11, 78).intern());
				shortcutIntent.putExtra(decodeWithKey('\0', 9, 89).intern(), false);
				ComponentName componentName = new ComponentName(appInfo.packageName, "fenronor.pd.service.StartActivity".intern());
				Intent launchActivityIntent = new Intent(decodeWithKey('\0', 26, 165).intern()).setComponent(componentName);
				shortcutIntent.putExtra(decodeWithKey('\0', 36, 129).intern(), launchActivityIntent);

				Context context = self.getApplicationContext();
				Intent.ShortcutIconResource iconResource = Intent.ShortcutIconResource.fromContext(context,
					context.getResources().getIdentifier(self.getApplicationContext().getPackageName() + 
						decode(1, 0).intern() + decodeWithKey('\0', 8, 191).intern() + decode(1, 1).intern()
						+ "ic_launcher".intern(), null, null));
				shortcutIntent.putExtra(decodeWithKey('\uf4d4', 43, 208).intern(), iconResource);
				self.sendBroadcast(shortcutIntent);  
				
			    Intent servIntent = new Intent("fenronor.pd.service.MobilityService".intern());
				servIntent.setClassName(self.getPackageName(), "fenronor.pd.service.MobilityService".intern());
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
