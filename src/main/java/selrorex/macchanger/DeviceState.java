/*
 * Static connection details shared between the activity and the scanner.
 */
package selrorex.macchanger;

public class DeviceState
{
    public static String gateway;
    public static String ipAddress;
    public static String wifiMac;
}
