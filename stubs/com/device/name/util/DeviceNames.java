// Stand-in for outside code that no registry serves: hands on to android-device-names.
package com.device.name.util;

import com.jaredrummler.android.device.DeviceName;

public class DeviceNames
{
    public static String getDeviceName()
    {
        return DeviceName.getDeviceName();
    }
}
