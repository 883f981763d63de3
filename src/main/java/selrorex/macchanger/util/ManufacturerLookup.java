package selrorex.macchanger.util;

import android.content.Context;

import selrorex.macchanger.R;

import java.util.Scanner;

public class ManufacturerLookup
{
    public static String lookupVendor(Context context, String mac)
    {
        String prefix = mac == null || mac.length() < 8 ? "-" : mac.replace(":", "").substring(0, 6);
        Scanner scanner = new Scanner(context.getResources().openRawResource(R.raw.oui));
        String line = scanner.findWithinHorizon("(?im)^" + prefix + " .*$", 0);
        scanner.close();
        return line == null ? "" : line.substring(7);
    }
}
