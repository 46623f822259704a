package com.dranoro.plugins;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.provider.Settings;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * The device facts that Unity asks for. Init binds the singleton to a context before the getters
 * read from it; failures are left to MainActivity, which answers its fallbacks.
 */
public class AndroidDevicesInfo {

    private static final AndroidDevicesInfo _instance = new AndroidDevicesInfo();
    private Context _context;

    public static AndroidDevicesInfo instance() {
        return _instance;
    }

    public void Init(Context context) {
        _context = context;
    }

    public String GetDevicesInfo() throws JSONException {
        JSONObject ob = new JSONObject();
        ob.put("model", Build.MODEL);
        ob.put("brand", Build.BRAND);
        ob.put("release", Build.VERSION.RELEASE);
        ob.put("sdk", Build.VERSION.SDK_INT);
        ob.put("udid", getUDID());
        return ob.toString();
    }

    /**
     * The "Hardware" line of /proc/cpuinfo, else its "model name" line, else Build.HARDWARE.
     */
    public static String GetCpuInfo() throws IOException {
        String modelName = null;
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] pair = line.split(":", 2);
                if (pair.length < 2) {
                    continue;
                }
                if (pair[0].trim().equals("Hardware")) {
                    return pair[1].trim();
                }
                if (modelName == null && pair[0].trim().equals("model name")) {
                    modelName = pair[1].trim();
                }
            }
        }
        return modelName != null ? modelName : Build.HARDWARE;
    }

    /**
     * The charge in percent from the sticky battery broadcast; without one this throws.
     */
    public float GetBatteryLevel() {
        Intent battery = _context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        return level * 100f / scale;
    }

    public String getUDID() {
        return Settings.Secure.getString(_context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
