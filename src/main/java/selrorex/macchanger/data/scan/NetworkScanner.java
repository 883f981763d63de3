/*
 * Builds a device list that starts with this phone's own DeviceState values and follows with
 * neighbours read from the kernel ARP table, looking up a host name for each neighbour.
 */
package selrorex.macchanger.data.scan;

import selrorex.macchanger.DeviceState;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

public class NetworkScanner
{
    /**
     * Tests reassign this path to a fixture file.
     */
    public static String arpTable = "/proc/net/arp";

    public static List<Device> scan()
    {
        List<Device> devices = new ArrayList<>();
        devices.add(new Device(DeviceState.ipAddress, DeviceState.ipAddress, DeviceState.wifiMac));
        try (BufferedReader reader = new BufferedReader(new FileReader(arpTable)))
        {
            // A header, then: IP address, HW type, Flags, HW address, Mask, Device.
            reader.readLine();
            for (String line; (line = reader.readLine()) != null; )
            {
                String[] fields = line.trim().split("\\s+");
                // Rows whose hardware-address column is all zeros are skipped.
                if (!fields[3].equals("00:00:00:00:00:00"))
                {
                    // getHostName may block on a reverse lookup; when no name is found it returns
                    // the IP text, so name and IP can match.
                    devices.add(new Device(InetAddress.getByName(fields[0]).getHostName(), fields[0], fields[3]));
                }
            }
        } catch (IOException e)
        {
            // Android 10 and later hide the ARP table.
        }
        // If the table can't be opened, the result holds only this device.
        return devices;
    }
}
