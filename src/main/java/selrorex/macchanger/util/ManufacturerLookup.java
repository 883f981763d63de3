/*
 * Maps a MAC address to a vendor name by searching a raw OUI text resource for a line that starts
 * with the address's first six hex digits.
 */
package selrorex.macchanger.util;

import android.content.Context;

import selrorex.macchanger.R;

import java.util.Scanner;

public class ManufacturerLookup
{
    public static String lookupVendor(Context context, String mac)
    {
        if (mac == null || mac.length() < 8)
        {
            return "";
        }
        Scanner scanner = new Scanner(context.getResources().openRawResource(R.raw.oui));
        // For example, b8:27:eb:00:00:02 becomes the pattern ^b827eb .*$, matched per line and
        // ignoring case; substring(7) then drops the six digits and the space.
        String line = scanner.findWithinHorizon("(?im)^" + mac.replace(":", "").substring(0, 6) + " .*$", 0);
        scanner.close();
        return line == null ? "" : line.substring(7);
    }
}
