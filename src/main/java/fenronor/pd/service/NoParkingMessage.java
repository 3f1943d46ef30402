/*
 * Activity that shows a one-button alert saying no parking location is recorded yet and finishes
 * when OK is pressed. Its decode helper works like the 33-char one in NavigateToCar, but takes the
 * length as a parameter and subtracts an offset of 178.
 */
package fenronor.pd.service;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

public class NoParkingMessage extends Activity {

    private static int offset = 178;

    @Override
    public void onCreate(Bundle savedBundle) {
        super.onCreate(savedBundle);
        AlertDialog alertDialog = new AlertDialog.Builder(NoParkingMessage.this)
                .create();
        alertDialog.setTitle("No Location".intern());
        alertDialog.setMessage("No parking location has been recorded yet. Your car's spot is saved automatically when a drive ends, so please keep location services on and open this screen again after the next drive.".intern());
        // Held in a final local so the anonymous listener can finish this activity.
        final Activity activity = this;
        alertDialog.setButton("OK".intern(),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                });

        // Only OK finishes the activity; cancelling the dialog another way, such as with back,
        // closes the dialog but leaves this activity open.
        alertDialog.show();
    }

    // Decodes a string: shifts each char, rotates, and optionally reverses.
    private static String decode(String encodedText, int length, boolean v, int rotation, int shift) {
        // length must not exceed encodedText's length; chars past it are ignored.
        char chars[] = encodedText.toCharArray();
        char shifted[] = new char[length];
        int i = 0;

        while (i < length) {
            // Char arithmetic wraps modulo 65536: a char 10 with shift 0 becomes 10 - 178, which
            // wraps to 65368.
            shifted[i] = (char) (chars[i] + shift);
            shifted[i] -= offset;
            i++;


        }
        char result[];

        if (rotation > 0) {
            result = new char[length];
            System.arraycopy(shifted, 0, result, 0, length);
            // Rotating left from the snapshot in result: length 5, rotation 2 turns abcde into
            // cdeab; rotation above length throws.
            System.arraycopy(result, 0, shifted, length - rotation, rotation);
            System.arraycopy(result, rotation, shifted, 0, length - rotation);
        }
        // After this, result aliases shifted whether or not rotation ran; reversal writes into a
        // fresh array.
        result = shifted;
        if (v) {
            result = new char[length];
            int k = 0;
            while (k < length) {
                result[k] = shifted[length - k - 1];
                k++;


            }


        }
        return new String(result);

    }
}
