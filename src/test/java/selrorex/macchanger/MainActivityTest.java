/*
 * Robolectric tests that run MainActivity against a fake Wi-Fi connection and a fixture ARP file,
 * then check the rendered rows, the copy-MAC dialog and the About title. start must point
 * NetworkScanner at the fixture and fill the Wi-Fi shadows before setupActivity, because onCreate
 * reads both and starts the scan straight away. It then waits for the background scan to post its
 * rows. row reads one list child's four text views into a single pipe-joined string, so each row
 * can be compared exactly.
 */
package selrorex.macchanger;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.ShadowWifiManager;

import selrorex.macchanger.data.scan.NetworkScanner;
import selrorex.macchanger.util.ManufacturerLookup;

import java.net.InetAddress;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MainActivityTest
{
    private RecyclerView list;

    @Before
    public void start() throws Exception
    {
        NetworkScanner.arpTable = "src/test/resources/arp";
        ShadowBuild.setManufacturer("htc");
        ShadowBuild.setModel("HTC One");
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.2"));
        shadowOf(info).setMacAddress("b8:27:eb:00:00:02");
        ShadowWifiManager wifi = shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.net.wifi.WifiManager.class));
        wifi.setConnectionInfo(info);
        DhcpInfo dhcp = new DhcpInfo();
        // onCreate formats this integer with Formatter, and the first test asserts the dotted
        // result.
        dhcp.gateway = 0x0100007f;
        wifi.setDhcpInfo(dhcp);
        list = (RecyclerView) ((ViewGroup) Robolectric.setupActivity(MainActivity.class).findViewById(android.R.id.content)).getChildAt(0);
        // Polls up to 500 times with 10 ms sleeps, about five seconds in all, idling the main
        // looper each time so the posted addAll and notify can run, until three rows exist.
        for (int i = 0; i < 500 && list.getChildCount() < 3; i++)
        {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private String row(int position)
    {
        String text = "";
        for (int id : new int[] {R.id.deviceName, R.id.deviceIp, R.id.deviceMac, R.id.deviceManufactor})
        {
            // Each field is followed by a pipe, so an empty vendor shows as two pipes at the end.
            text += ((TextView) list.getChildAt(position).findViewById(id)).getText() + "|";
        }
        return text;
    }

    @Test
    public void listsThisDeviceThenTheArpTable()
    {
        assertEquals("127.0.0.1", DeviceState.gateway);
        assertEquals("Htc  One|127.0.0.2|b8:27:eb:00:00:02|Raspberry Pi Foundation|", row(0));
        assertEquals("localhost|127.0.0.1|de:ad:be:ef:00:01||", row(1));
        assertEquals("127.0.0.3|127.0.0.3|08:00:27:12:34:56|PCS Systemtechnik GmbH|", row(2));
        // A missing file makes scan fall back to just this device.
        NetworkScanner.arpTable = "missing";
        assertEquals(1, NetworkScanner.scan().size());
        assertEquals("", ManufacturerLookup.lookupVendor(list.getContext(), null));
    }

    @Test
    public void moreButtonCopiesTheRowsMac()
    {
        // Row 2's more button opens a dialog; clicking its first item is expected to put that
        // row's MAC on the clipboard.
        list.getChildAt(2).findViewById(R.id.moreButton).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        ClipboardManager clipboard = list.getContext().getSystemService(ClipboardManager.class);
        assertEquals("08:00:27:12:34:56", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aboutShowsOverTheListUntilBack()
    {
        MainActivity activity = (MainActivity) list.getContext();
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        activity.onOptionsItemSelected(menu.getItem(0));
        // Idling runs the pending fragment commit before the title is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("About", activity.getSupportActionBar().getTitle());
        // Popping the back stack empties it, so MainActivity's listener resets the title to the
        // app name.
        activity.onBackPressed();
        assertEquals("Network Scan", activity.getSupportActionBar().getTitle());
    }
}
