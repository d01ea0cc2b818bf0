/*
 * Gathers the app's server addresses, preference key names and small helpers shared by the
 * screens. Every endpoint on the main host is appended to base, and base and the label-service
 * addresses pass through server() once, when the class is initialized. The label helpers read the
 * chosen language id from the language preferences, ask GetValueFromDatabase for that translation
 * in the local cwb_db database, and fall back to the label's untranslated name when none is found.
 * The network checks range from a simple connected flag to isInternetGoodEnough, which adds live
 * HTTP requests and so blocks the calling thread.
 */
package com.example.fes.cropwaterbudgeting.recharge.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import java.net.HttpURLConnection;
import java.net.URL;

public class Config {
    /**
     * Unlike the addresses below, this one is neither final nor passed through server(), so the
     * cwb.server property leaves it as written.
     */
    public static String live_get_ngo_list = "https://org-directory.example/organizations/getList/";

    /**
     * With the JVM property cwb.server set (e.g. http://127.0.0.1:8089), the scheme and host of a
     * server address are replaced by it, so the app talks to the stand-in server in stubs/;
     * unset, the address stays as given.
     */
    public static String server(String url) {
        String stub = System.getProperty("cwb.server");
        return stub == null ? url : url.replaceFirst("^https?://[^/]+", stub);
    }

    /**
     * Computed once during class initialization, and every endpoint below is concatenated from it
     * then, so setting cwb.server after Config has loaded changes none of them.
     */
    public static final String base = server("https://water-budget.example");
    public static final String data_upload = base + "/api/save-form-v2";
    public static final String APKUpdate = base + "/api/check-update";
    public static final String data_upload_actual = base + "/api/save-form-crop-grown";
    public static final String data_login_download = base + "/api/register-user";
    public static final String download_village_actual = base + "/api/get-survey-data";
    public static final String dbURL = base + "/api/check-db-update";

    public static final String commonDB = "commonDB";

    /**
     * Sent as app_status with every form row that GetValueFromDatabase.getValues packs for upload.
     */
    public static final String STATUS = "2";

    public static final String JSON_URL = base+"/default/0.5/app-version";
    public static final String SHARED_PREF_NAME = "cwb";
    public static final String EMAIL_SHARED_PREF = "email";
    public static final String PASSWORD_SHARED_PREF = "password";

    public static final String IS_DATA_DOWNLOADED = "isdatadownloaded";

    public static final String label_translation = server("https://labels-service.example/Api/getlabelsTranslation?tool_id=T0000019");

    public static final String lang_master = server("https://labels-service.example/Api/getLanguages?tool_id=T0000019");
    public static final String label_master = server("https://labels-service.example/Api/getToolLabels?tool_id=T0000019");
    public static final String LANG_SHARE_PREF_NAME = "language";




    /**
     * Returns the stored string for key, or an empty string both when the key is absent and when
     * reading it throws, as when the stored value is not a string.
     */
    public static String getdetail(Context context, String key){
        SharedPreferences prefs = context.getSharedPreferences(Config.SHARED_PREF_NAME, Context.MODE_PRIVATE);
        String value="";
        try {
            value = prefs.getString(key, "");
        }
        catch (Exception e)
        {

        }
        return value;
    }



    /**
     * The default for langID is computed by getEnglishID on every call, even when a language is
     * saved, so each call opens the database at least twice. A null or empty translation falls
     * back to the untranslated label name.
     */
    public static void set_label(Context context, String label_uid, TextView textView)
    {
        SharedPreferences prefs = context.getSharedPreferences(Config.LANG_SHARE_PREF_NAME, Context.MODE_PRIVATE);
        String langID = prefs.getString("langID", getEnglishID(context));
        String tran_label;
        GetValueFromDatabase gv = new GetValueFromDatabase();
        tran_label=gv.getStringdata(context,label_uid,langID);
        if(tran_label==null||tran_label.isEmpty())
        {
            textView.setText(gv.getOriginalLabel(context,label_uid));
        }
        else
            textView.setText(tran_label);

    }

    /**
     * Same lookup and fallback as set_label, applied to a button's text.
     */
    public static void set_Btnlabel(Context context, String label_uid, Button button)
    {
        SharedPreferences prefs = context.getSharedPreferences(Config.LANG_SHARE_PREF_NAME, Context.MODE_PRIVATE);
        String langID = prefs.getString("langID", getEnglishID(context));
        String tran_label;
        GetValueFromDatabase gv = new GetValueFromDatabase();
        tran_label=gv.getStringdata(context,label_uid,langID);
        if(tran_label==null||tran_label.isEmpty())
        {
            button.setText(gv.getOriginalLabel(context,label_uid));
        }
        else
            button.setText(tran_label);

    }
    /**
     * Same lookup and fallback as set_label, applied as the hint of a text input layout.
     */
    public static void set_hint(Context context, String label_uid, TextInputLayout inputLayout)
    {
        SharedPreferences prefs = context.getSharedPreferences(Config.LANG_SHARE_PREF_NAME, Context.MODE_PRIVATE);
        String langID = prefs.getString("langID", getEnglishID(context));
        String tran_label;
        GetValueFromDatabase gv = new GetValueFromDatabase();
        tran_label=gv.getStringdata(context,label_uid,langID);
        if(tran_label==null||tran_label.isEmpty())
        {
            inputLayout.setHint(gv.getOriginalLabel(context,label_uid));
        }
        else
            inputLayout.setHint(tran_label);

    }


    /**
     * Unlike the setters, the default language here is an empty id rather than the English id, so
     * with no saved language the query looks for rows whose l_id is empty; when that returns null
     * or an empty string, the untranslated name is returned.
     */
    public static String getLabel(Context context, String label_uid)
    {
        String label;

        String langID="";
        SharedPreferences prefs = context.getSharedPreferences(Config.LANG_SHARE_PREF_NAME, Context.MODE_PRIVATE);
        langID = prefs.getString("langID", langID);
        String tran_label;
        GetValueFromDatabase gv = new GetValueFromDatabase();
        tran_label=gv.getStringdata(context,label_uid,langID);
        if(tran_label==null||tran_label.isEmpty())
        {
            label = gv.getOriginalLabel(context,label_uid);
        }
        else
            label = tran_label;

        return label;
    }

    public static String getOriginalLabel(Context context, String label_uid)
    {
        GetValueFromDatabase gv = new GetValueFromDatabase();
        return gv.getOriginalLabel(context,label_uid);
    }


    /**
     * Keeps the id of the last lang_master row named English; returns null when there is none or
     * when the query throws, for example because the table does not exist yet in a newly created
     * cwb_db.
     */
    public static String getEnglishID(Context context)
    {
        SQLiteDatabase database;
        Cursor cursor;
        String query;
        String name;
        String lid=null;
        query = "SELECT * FROM lang_master  WHERE name='English'";
        database = context.openOrCreateDatabase("cwb_db", Context.MODE_PRIVATE, null);

        try {
            cursor = database.rawQuery(query , null);
            if (cursor .getCount() != 0) {
                cursor .moveToFirst();
                do {

                    lid=cursor.getString(cursor.getColumnIndex("id"));
                    name = cursor.getString(cursor.getColumnIndex("name"));

                } while (cursor .moveToNext());
            }
            cursor.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        database.close();
        return lid;

    }



    /**
     * Reports only that some active network is connected; it does not check that the network
     * reaches the internet.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Requires an active network that the system marks as having internet and as validated, plus
     * reported link bandwidth of at least 1000 kbps down and 300 up; 5000 down with 200 up fails.
     * The bandwidth figures are platform estimates, not measured here.
     */
    public static boolean internetGoodEnough(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        Network network = cm.getActiveNetwork();
        if (network == null) return false;

        NetworkCapabilities caps = cm.getNetworkCapabilities(network);
        if (caps == null) return false;

        if (!caps.hasCapability(
                NetworkCapabilities.NET_CAPABILITY_INTERNET)) return false;

        if (!caps.hasCapability(
                NetworkCapabilities.NET_CAPABILITY_VALIDATED)) return false;

        int down = caps.getLinkDownstreamBandwidthKbps();
        int up   = caps.getLinkUpstreamBandwidthKbps();

        // minimum down/up bandwidth in kbps
        return down >= 1000 && up >= 300;
    }

    /**
     * The && chain stops at the first false, so the HTTP requests in isNetworkStableReal run only
     * when both capability checks pass. Call this off the main thread: there Android refuses
     * network I/O, the probe's catch swallows the error and the result is false.
     */
    public static boolean isInternetGoodEnough(Context context) {
        return internetGoodEnough(context)
                && isNetworkStable(context)
                && isNetworkStableReal(context);
    }

    /**
     * Same checks as internetGoodEnough without the upstream limit, so it passes whenever
     * internetGoodEnough passed for the same network.
     */
    public static boolean isNetworkStable(Context context) {

        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        Network network = cm.getActiveNetwork();
        if (network == null) return false;

        NetworkCapabilities caps = cm.getNetworkCapabilities(network);
        if (caps == null) return false;

        // Must have real internet
        if (!caps.hasCapability(
                NetworkCapabilities.NET_CAPABILITY_INTERNET)) return false;

        if (!caps.hasCapability(
                NetworkCapabilities.NET_CAPABILITY_VALIDATED)) return false;

        // Must have sufficient bandwidth
        int downKbps = caps.getLinkDownstreamBandwidthKbps();
        return downKbps >= 1000;   // ~1 Mbps
    }

    /**
     * Makes three sequential requests to an endpoint that answers 204; any other status, timeout
     * or exception returns false. Each request may wait 2 seconds to connect and 2 to read, so a
     * slow network can block the caller for roughly 12 seconds.
     */
    public static boolean isNetworkStableReal(Context context) {
        try {
            int trials = 3;
            long totalTime = 0;
            long maxLatency = 0;

            for (int i = 0; i < trials; i++) {

                long start = System.currentTimeMillis();

                URL url = new URL("https://clients3.google.com/generate_204");
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setConnectTimeout(2000);
                conn.setReadTimeout(2000);
                conn.connect();

                if (conn.getResponseCode() != 204) {
                    return false;   // no real internet
                }

                long rtt = System.currentTimeMillis() - start;

                totalTime += rtt;
                maxLatency = Math.max(maxLatency, rtt);
            }

            long avgLatency = totalTime / trials;
            // Passes when the average is under 800 ms and the slowest request exceeds it by under
            // 400 ms: 300, 500 and 1000 ms average 600 but spread 400, so fail; 300, 500 and 700
            // average 500, spread 200, and pass.
            return avgLatency < 800 && (maxLatency - avgLatency) < 400;

        } catch (Exception e) {
            return false; // no stable internet
        }
    }
}
