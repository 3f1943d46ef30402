/*
 * Activity that, each time it resumes, starts this package's MobilityService by explicit class
 * name and finishes at once. Its decode helper rebuilds a 33-char string by adding shift and
 * subtracting offset from each char, then rotating and optionally reversing.
 */
package fenronor.pd.service;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class NavigateToCar extends Activity {

    private static int offset = 41;

    @Override
    public void onCreate(Bundle savedBundle) {
        super.onCreate(savedBundle);
    }


    @Override
    protected void onResume() {
        super.onResume();
        Intent intent = new Intent("fenronor.pd.service.MobilityService".intern());
        // Pairing the class name with getPackageName fixes the target in this app, whatever the
        // action string.
        intent.setClassName(getPackageName(),
                "fenronor.pd.service.MobilityService".intern());
        startService(intent);
        finish();
    }

    // Decodes a 33-char string: shifts each char, rotates, and optionally reverses.
    private static String decode(String encodedText, boolean v, int rotation, int shift) {


        char chars[] = encodedText.toCharArray();
        char shifted[] = new char[33];
        int i = 0;

        while (i < 33) {
            // Input shorter than 33 chars throws; the net change per char is shift minus 41,
            // wrapping modulo 65536.
            shifted[i] = (char) (chars[i] + shift);
            shifted[i] -= offset;
            i++;


        }



        char result[];
        if (rotation > 0) {
            result = new char[33];
            System.arraycopy(shifted, 0, result, 0, 33);
            // Copies from the snapshot, so overlapping writes are safe; rotation 3 moves chars 0–2
            // to 30–32 and chars 3–32 to 0–29.
            System.arraycopy(result, 0, shifted, 33 - rotation, rotation);
            System.arraycopy(result, rotation, shifted, 0, 33 - rotation);
        }
        result = shifted;
        if (v) {
            result = new char[33];
            int k = 0;
            while (k < 33) {
                result[k] = shifted[33 - k - 1];
                k++;


            }


        }
        return new String(result);

    }
}
