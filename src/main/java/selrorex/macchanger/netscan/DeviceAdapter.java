/*
 * Binds a list of scanned network devices to RecyclerView rows, one row per Device, using whatever
 * row layout id it is given. Each row shows the device's name, IP and MAC, plus a vendor looked up
 * from the MAC. The row whose IP matches the shared DeviceState gateway gets a router icon. The
 * row matching the phone's own IP is relabelled with this handset's maker, model and Wi-Fi MAC.
 * Each row's more button opens a dialog, and picking an item copies the MAC text shown in that row
 * to the clipboard.
 */
package selrorex.macchanger.netscan;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaredrummler.android.device.DeviceName;

import selrorex.macchanger.DeviceState;
import selrorex.macchanger.R;
import selrorex.macchanger.data.scan.Device;
import selrorex.macchanger.util.ManufacturerLookup;

import java.util.List;
import java.util.regex.Pattern;

public class DeviceAdapter extends RecyclerView.Adapter
{
    /**
     * The list is held by reference and may be null, which getItemCount reports as zero rows.
     */
    private List<Device> devices;
    private int layoutResId;
    /**
     * Used for the vendor lookup, the string array, the AlertDialog and the clipboard service, so
     * dialogs built from it need an Activity context.
     */
    private Context context;

    public DeviceAdapter(List<Device> deviceList, int layoutResId, Context context)
    {
        this.devices = deviceList;
        this.layoutResId = layoutResId;
        this.context = context;
    }

    @Override
    public int getItemCount()
    {
        return devices == null ? 0 : devices.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)
    {
        return createDeviceViewHolder(viewGroup, viewType);
    }

    /**
     * Looks up the row's child views once per holder so binding avoids repeated findViewById
     * calls; the layout must contain all six ids or the matching fields stay null.
     */
    public static class DeviceViewHolder extends RecyclerView.ViewHolder
    {
        public TextView nameText;
        public TextView ipText;
        public TextView macText;
        public TextView manufacturerText;
        public ImageView imageView;
        public ImageView moreButton;


        public DeviceViewHolder(View itemView)
        {
            super(itemView);
            nameText = itemView.findViewById(R.id.deviceName);
            ipText = itemView.findViewById(R.id.deviceIp);
            macText = itemView.findViewById(R.id.deviceMac);
            manufacturerText = itemView.findViewById(R.id.deviceManufactor);
            imageView = itemView.findViewById(R.id.deviceImage);
            moreButton = itemView.findViewById(R.id.moreButton);
        }
    }

    public DeviceViewHolder createDeviceViewHolder(ViewGroup parent, int viewType)
    {
        View v = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        return new DeviceViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
    {
        // The cast holds because onCreateViewHolder only ever creates DeviceViewHolder instances.
        bindDeviceViewHolder((DeviceViewHolder) viewHolder, position);
    }

    public void bindDeviceViewHolder(final DeviceViewHolder holder, int position)
    {
        Device device = devices.get(position);
        holder.nameText.setText(device.getName());
        holder.ipText.setText(device.getIp());
        holder.macText.setText(device.getMac());
        holder.manufacturerText.setText(ManufacturerLookup.lookupVendor(context, device.getMac()));

        // The gateway test runs first, so a row whose IP equals both the gateway and the own
        // address gets only the router treatment.
        if (device.getIp().equals(DeviceState.gateway))
        {
            holder.imageView.setImageResource(R.drawable.ic_router);
        }
        else if (device.getIp().equals(DeviceState.ipAddress))
        {
            // This device: show manufacturer plus model name with the manufacturer removed (case-insensitive)
            holder.nameText.setText(capitalizeWords(Build.MANUFACTURER) + " " + DeviceName.getDeviceName().replaceAll("(?i)" + Pattern.quote(Build.MANUFACTURER), ""));
            holder.imageView.setImageResource(R.drawable.ic_main_device);
            // Replaces the scanned MAC with DeviceState.wifiMac, which is also what the copy
            // action below reads back from macText.
            holder.macText.setText(DeviceState.wifiMac);
            holder.manufacturerText.setText(ManufacturerLookup.lookupVendor(context, DeviceState.wifiMac));
        }

        holder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String[] options = context.getResources().getStringArray(R.array.netscan_more_actions);
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                // Reads the title from the TextView, so the own-device row shows its rewritten
                // maker and model name.
                builder.setTitle(holder.nameText.getText());
                builder.setItems(options, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        // Copies the text shown in the row's view when the item is clicked, not a
                        // value captured at bind time, so it matches whatever that holder
                        // currently displays.
                        ClipData clip = ClipData.newPlainText("mac_address", holder.macText.getText());
                        clipboard.setPrimaryClip(clip);
                    }
                });
                builder.create().show();
            }
        });
    }

    /**
     * Uppercases the first letter of each whitespace-separated word and leaves all other
     * characters unchanged. For example, "3com htc" becomes "3Com Htc". Null or empty input is
     * returned as is.
     */
    private static String capitalizeWords(String str)
    {
        if (!TextUtils.isEmpty(str))
        {
            boolean capitalizeNext = true;

            String phrase = "";
            for (char c : str.toCharArray())
            {
                // A non-letter such as a digit leaves the flag set, so the first letter that
                // follows it in the same word is still uppercased.
                if (capitalizeNext && Character.isLetter(c))
                {
                    phrase += Character.toUpperCase(c);
                    capitalizeNext = false;
                    continue;
                } else if (Character.isWhitespace(c))
                {
                    // Whitespace sets the flag, so the next letter after it starts a new word and
                    // is uppercased.
                    capitalizeNext = true;
                }
                phrase += c;
            }
            return phrase;
        }
        return str;
    }
}
