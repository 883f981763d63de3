/*
 * Shows the devices on the current Wi-Fi network in a list, and opens an About screen from the
 * options menu. onCreate first stores this phone's IP, MAC and gateway in DeviceState. It then
 * shows a RecyclerView over an empty list and starts a background thread that runs
 * NetworkScanner.scan and passes the result back to the UI thread. The scan builds its first row
 * from DeviceState, so those fields must be set before the thread starts. A back-stack listener
 * restores the app title once the About fragment has been popped.
 */
package selrorex.macchanger;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;
import android.view.Menu;
import android.view.MenuItem;

import selrorex.macchanger.about.AboutFragment;
import selrorex.macchanger.data.scan.Device;
import selrorex.macchanger.data.scan.NetworkScanner;
import selrorex.macchanger.netscan.DeviceAdapter;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        WifiManager wifi = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        DeviceState.ipAddress = Formatter.formatIpAddress(info.getIpAddress());
        DeviceState.wifiMac = info.getMacAddress();
        DeviceState.gateway = Formatter.formatIpAddress(wifi.getDhcpInfo().gateway);

        // The adapter reads this list, so it is changed only on the UI thread: the scan thread
        // posts its results through runOnUiThread instead of adding them itself.
        List<Device> devices = new ArrayList<>();
        DeviceAdapter adapter = new DeviceAdapter(devices, R.layout.device_row, this);
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        setContentView(list);
        new Thread(() -> {
            List<Device> found = NetworkScanner.scan();
            runOnUiThread(() -> {
                devices.addAll(found);
                adapter.notifyDataSetChanged();
            });
        }).start();

        // The listener fires on every back-stack change, but it resets the title only when no
        // fragment entries remain.
        getSupportFragmentManager().addOnBackStackChangedListener(() -> {
            if (getSupportFragmentManager().getBackStackEntryCount() == 0)
            {
                setActionBarTitle(getString(R.string.app_name));
            }
        });
    }

    public void setActionBarTitle(String title)
    {
        getSupportActionBar().setTitle(title);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        menu.add(R.string.about);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Any selected item opens About, because onCreateOptionsMenu adds only one item; the
        // back-stack entry lets Back remove the fragment, which triggers the title listener set in
        // onCreate.
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, new AboutFragment()).addToBackStack(null).commit();
        return true;
    }
}
