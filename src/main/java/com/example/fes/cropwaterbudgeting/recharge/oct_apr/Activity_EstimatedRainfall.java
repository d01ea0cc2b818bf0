/*
 * Runs the October–April rainfall recharge step. It reads the areas and recharge rates that
 * earlier screens saved in the "cwb" preferences, takes an estimated rainfall, and computes
 * groundwater recharge for land without and with treatment. It then writes the results back to the
 * same preferences. The Calculate button has two states held in textCalculate: the first press
 * validates, computes and shows the results; the second makes sure the structure and drain tables
 * exist in SQLite and starts a chain of dialogs. Each dialog choice saves progress through
 * TEMP_SAVE with a stage code and opens the next screen. Location lookup, camera or gallery photo
 * selection, and copying files into FES/Photos are also handled here.
 */
package com.example.fes.cropwaterbudgeting.recharge.oct_apr;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.example.fes.cropwaterbudgeting.R;
import com.example.fes.cropwaterbudgeting.recharge.data.Config;
import com.example.fes.cropwaterbudgeting.recharge.data.Validation;
import com.example.fes.cropwaterbudgeting.recharge.data.activity_photo_description;
import com.example.fes.cropwaterbudgeting.recharge.may_sep.MainActivity;
import com.example.fes.cropwaterbudgeting.recharge.may_sep.TEMP_SAVE;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Implements View.OnClickListener for the location request and DialogInterface.OnClickListener for
 * the enable-location prompt, while the Calculate, Clear and Save buttons each get their own
 * anonymous listener in onCreate.
 */
public class Activity_EstimatedRainfall extends AppCompatActivity implements View.OnClickListener,DialogInterface.OnClickListener{
	EditText rainfall;
	Button calculate,clear,saveandexit,gps1;
	TextView areawithout,rrwithout,rechargeGroundwithout,areaTreatment,rrTreatment,rechargeground,totalrechargeground,district,village,heading,heading2;
	TextView textrainFall,textVillageWithout,textAreaVillageWithout,textRechargerateVillageWithout,textVillageWith,textareaVillageWith,textrachargeRateVillageWith,textrechargeGroundwithout,textrechargeground,texttotalrechargeground;
	LinearLayout linear_line, llsubtotal, lltotal, linear_line1;
	/**
	 * Alias for this activity, used by the dialog builders and toasts inside anonymous listeners
	 * where "this" would mean the listener.
	 */
	final Context context = this;
	/**
	 * Request codes let onActivityResult tell a camera result (100) from a gallery result (1).
	 */
	private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
	private static final int RESULT_LOAD_IMAGE = 1;
	private Uri pick_fle;
	/**
	 * Filled as strings by MyLocationListener from the latest accepted fix.
	 */
	String lati,longi,alti,accu;
	private Uri fileUri; // file url to store image
	/**
	 * Set by savefile to the copy made under FES/Photos, then read by onActivityResult to tell the
	 * photo description screen which file to use.
	 */
	private Uri common_uri_for_captured;
	TextView editTextShowLocation;
	Spinner block;
	private static final String IMAGE_DIRECTORY_NAME = "FES";
	public static final int MEDIA_TYPE_IMAGE = 1;
	/**
	 * Button state: starts as "Calculate" and becomes "Next" after a successful calculation. Only
	 * recreating the activity, as Clear does, brings it back.
	 */
	String textCalculate= "Calculate";
	private LocationManager locManager;
	/**
	 * One listener instance is shared by the GPS and network providers, so removing it stops both
	 * kinds of update at once.
	 */
	private LocationListener locListener = new MyLocationListener();
	private boolean gps_enabled = false;
	private boolean network_enabled = false;
	ProgressBar progress;
	private String formname;
	private String formId;
	boolean isClicked;
	/**
	 * Becomes true only when a fix with accuracy of 25 or less arrives.
	 */
	boolean GetProperLocation;
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

			case android.R.id.home:
				onBackPressed();

				return true;
		}
		return super.onOptionsItemSelected(item);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_estimated_rainfall);
		ActionBar actionBar = getSupportActionBar();
		// Needs a theme that provides an action bar, because the returned bar is used directly.
		actionBar.setHomeButtonEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		Intent intent = getIntent();
		// formname and formId come from the launching screen; formId is passed to TEMP_SAVE and
		// replaced by whatever it returns.
		formname = intent.getStringExtra("formname");
		formId = intent.getStringExtra("id");
		// Preference file "cwb" is shared with earlier screens; a missing key reads as an empty
		// string.
		SharedPreferences pref1 = getSharedPreferences("cwb", 0);
		String area_without = pref1.getString("area_without_Treatment", "");
		String area_with = pref1.getString("area_with_Treatment", "");
		System.out.println("area without treat" + area_without);
		pref1.getString("district", "");
		pref1.getString("village", "");
		String rr_min = pref1.getString("rr_min","");
		String rr_max = pref1.getString("rr_max","");
		String rf_oct = pref1.getString("rf_oct","");
		rainfall = (EditText) findViewById(R.id.rainfall);
		// Prefills rainfall from rf_oct, not from rainfall_oct, which is the key this screen
		// writes after calculating.
		rainfall.setText(rf_oct);
		areawithout = (TextView) findViewById(R.id.areawithout);
		rrwithout = (TextView) findViewById(R.id.rrwithout);
		rechargeGroundwithout = (TextView) findViewById(R.id.rechargeGroundwithout);

		areaTreatment = (TextView) findViewById(R.id.areaTreatment);
		rrTreatment = (TextView) findViewById(R.id.rrTreatment);
		rechargeground = (TextView) findViewById(R.id.rechargeground);

		// These TextViews are both the display and the source of the numbers parsed when Calculate
		// is pressed.
		areawithout.setText(area_without);
		areaTreatment.setText(area_with);
		rrwithout.setText(rr_min);
		rrTreatment.setText(rr_max);

		totalrechargeground = (TextView) findViewById(R.id.totalrechargeground);

		linear_line = (LinearLayout) findViewById(R.id.liner_line);
		llsubtotal = (LinearLayout) findViewById(R.id.llsubtotal);
		lltotal = (LinearLayout) findViewById(R.id.lltotal);
		calculate = (Button) findViewById(R.id.btn_Ok);
		clear = (Button) findViewById(R.id.clear);
		linear_line1 = (LinearLayout) findViewById(R.id.liner_line1);
		saveandexit=(Button)findViewById(R.id.saveexit);
		heading = (TextView) findViewById(R.id.heading);
		heading2 = (TextView) findViewById(R.id.heading2);
		textrainFall = (TextView) findViewById(R.id.textrainFall);
		textVillageWithout = (TextView) findViewById(R.id.textVillageWithout);
		textAreaVillageWithout = (TextView) findViewById(R.id.textAreaVillageWithout);
		textRechargerateVillageWithout = (TextView) findViewById(R.id.textRechargerateVillageWithout);
		textVillageWith = (TextView) findViewById(R.id.textVillageWith);
		textareaVillageWith = (TextView) findViewById(R.id.textareaVillageWith);
		textrachargeRateVillageWith = (TextView) findViewById(R.id.textrachargeRateVillageWith);
		textrechargeGroundwithout = (TextView) findViewById(R.id.textrechargeGroundwithout);
		textrechargeground = (TextView) findViewById(R.id.textrechargeground);
		texttotalrechargeground = (TextView) findViewById(R.id.texttotalrechargeground);
		// Each label code is resolved by Config into the text shown on the view.
		Config.set_label(this,"L0024700",heading);
		Config.set_label(this,"L0024701",heading2);
		Config.set_label(this,"L0024702",textrainFall);
		Config.set_label(this,"L0024703",textVillageWithout);
		Config.set_label(this,"L0024704",textAreaVillageWithout);
		Config.set_label(this,"L0024705",textRechargerateVillageWithout);
		Config.set_label(this,"L0024706",textVillageWith);
		Config.set_label(this,"L0024707",textareaVillageWith);
		Config.set_label(this,"L0024708",textrachargeRateVillageWith);
		Config.set_label(this,"L0024710",textrechargeGroundwithout);
		Config.set_label(this,"L0024711",textrechargeground);
		Config.set_label(this,"L0024712",texttotalrechargeground);
		Config.set_Btnlabel(this,"L0024709",calculate);
		Config.set_Btnlabel(this,"L0024713",clear);
		Config.set_Btnlabel(this,"L0024715",saveandexit);
		locManager = (LocationManager) getSystemService(LOCATION_SERVICE);
		calculate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Branches on the textCalculate string rather than the button text, so the state
				// is independent of the translated label.
				switch (textCalculate) {
					case "Calculate":
						// Only the rainfall field decides this branch; a failure shows the toast
						// and leaves the state at "Calculate".
						if (allFieldValidation()) {
							// Reveals the result rows and the Clear and Save buttons, which start
							// hidden in the layout.
							linear_line.setVisibility(View.VISIBLE);
							llsubtotal.setVisibility(View.VISIBLE);
							lltotal.setVisibility(View.VISIBLE);
							clear.setVisibility(View.VISIBLE);
							linear_line1.setVisibility(View.VISIBLE);
							saveandexit.setVisibility(View.VISIBLE);
							Config.set_Btnlabel(Activity_EstimatedRainfall.this,"L0024714",calculate);
							// After this, the next press takes the "Next" branch instead of
							// recalculating.
							textCalculate="Next";
							// Locks the inputs so the shown values stay the same as those stored
							// in preferences below.
							rainfall.setEnabled(false);
							areawithout.setEnabled(false);
							rrwithout.setEnabled(false);
							areaTreatment.setEnabled(false);
							rrTreatment.setEnabled(false);

							float mrainFall = Float.parseFloat(rainfall.getText().toString());
							float marea = Float.parseFloat(areawithout.getText().toString());
							// Only the rainfall field is checked first, so an empty or non-numeric
							// value from preferences throws at these parses.
							float mrr = Float.parseFloat(rrwithout.getText().toString());
							float mareaTreatment = Float.parseFloat(areaTreatment.getText().toString());
							float mrrTreatment = Float.parseFloat(rrTreatment.getText().toString());

							// Recharge = rainfall × area × rate / 10. For example, rainfall 500,
							// area 100 and rate 0.1 give 500 × 100 × 0.1 / 10 = 500, and the same
							// formula is used for treated land.
							float rechargeWithout = (mrainFall * marea * mrr) / 10;
							float rechargeWith = (mrainFall * mareaTreatment * mrrTreatment) / 10;
							rechargeGroundwithout.setText(String.valueOf(Math.round(rechargeWithout)));
							rechargeground.setText(String.valueOf(Math.round(rechargeWith)));
							// The total adds the unrounded values, so it can differ from the sum
							// of the shown parts. For example, 10.4 + 10.4 shows as 10 and 10 but
							// the total shows 21, from 20.8.
							float totalRecharge = rechargeWithout + rechargeWith;
							totalrechargeground.setText(String.valueOf(Math.round(totalRecharge)));
							System.out.println("total is" + totalRecharge);
							SharedPreferences pref = getSharedPreferences("cwb", 0);
							SharedPreferences.Editor editor = pref.edit();
							// Floats are stored as strings in the form String.valueOf gives, for
							// example "500.0"; the _oct suffix separates them from other seasons'
							// keys.
							editor.putString("rainfall_oct", String.valueOf(mrainFall));
							editor.putString("area_without_Treatment_oct", String.valueOf(marea));
							editor.putString("area_Treatment_oct", String.valueOf(mareaTreatment));
							editor.putString("rr_without_oct", String.valueOf(mrr));
							editor.putString("rr_Treatment_oct", String.valueOf(mrrTreatment));
							editor.putString("total_rainfall_recharge_oct", String.valueOf(totalRecharge));
							// commit writes synchronously, so the values are saved before any
							// later screen can read them.
							editor.commit(); // commit changes
						}else {
							Toast.makeText(context, "Please enter estimated rainfall value.", Toast.LENGTH_LONG).show();
						}
						break;
					// Second press: make sure the tables exist first, because the screens opened
					// from the dialogs use them.
					case "Next":
						DBCreate_WHS();
						dialog();
						break;
				}
			}
		});
		// Clear restarts the screen with the same intent, which resets textCalculate, shows the
		// inputs again and refills rainfall from rf_oct.
		clear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				startActivity(getIntent());
			}
		});
		saveandexit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				TEMP_SAVE ts = new TEMP_SAVE();
				System.out.println("here id is "+formId);
				// The stage string "8" is stored with the record. The returned id replaces formId,
				// so later saves from this screen use the id that TEMP_SAVE gives back.
				formId = ts.addnewRecord(formname,formId,"8",getApplicationContext());
				System.out.println("return id is"+formId);
				// Opens MainActivity without finishing this screen, so this screen stays on the
				// back stack.
				Intent i = new Intent(Activity_EstimatedRainfall.this, MainActivity.class);
				startActivity(i);

			}
		});
	}
	/**
	 * Asks about water harvesting structures. The L0024717 button saves stage "8" and opens the
	 * structure estimation screen; the L0024718 button moves on to the drain question in dialog2.
	 */
	public void dialog() {
		LayoutInflater li = LayoutInflater.from(context);
		View promptsView = li.inflate(R.layout.promt_whs, null);
		TextView textView = (TextView) promptsView.findViewById(R.id.textView1);
		Config.set_label(Activity_EstimatedRainfall.this, "L0024716", textView);
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
		alertDialogBuilder.setView(promptsView);
		alertDialogBuilder.setIcon(R.drawable.ic_whs);
		alertDialogBuilder.setCancelable(false)
				.setNegativeButton(Config.getLabel(Activity_EstimatedRainfall.this, "L0024717"), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int id_) {
						TEMP_SAVE ts = new TEMP_SAVE();
						System.out.println("here id is "+formId);
						formId = ts.addnewRecord(formname,formId,"8",getApplicationContext());
						Intent i = new Intent(Activity_EstimatedRainfall.this, Activity_whs_estimated.class);
						// The next screen receives a count and running total of "0" as strings,
						// the form identity, and type "ground".
						i.putExtra("count","0");
						i.putExtra("totalrecharge","0");
						i.putExtra("formname", formname);
						i.putExtra("type","ground");
						i.putExtra("id", formId);
						startActivity(i);
					}
				}).setPositiveButton(Config.getLabel(Activity_EstimatedRainfall.this, "L0024718"), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
				dialog2();
			}
		});
		AlertDialog alertDialog = alertDialogBuilder.create();
		// These calls after create override the builder's setCancelable(false), so back or an
		// outside touch closes the dialog and leaves this screen in the "Next" state.
		alertDialog.setCanceledOnTouchOutside(true);
		alertDialog.setCancelable(true);
		alertDialog.show();
	}
	/**
	 * Asks about water drains. The L0024717 button saves stage "9" and opens the drains screen;
	 * the L0024718 button saves stage "10" and skips straight to the crop plan screen.
	 */
	public void dialog2() {
		LayoutInflater li = LayoutInflater.from(context);
		View promptsView = li.inflate(R.layout.promt_waterdrain, null);
		TextView textView = (TextView) promptsView.findViewById(R.id.textView1);
		Config.set_label(Activity_EstimatedRainfall.this, "L0024742", textView);
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
		alertDialogBuilder.setView(promptsView);
		alertDialogBuilder.setIcon(R.drawable.ic_whs);
		alertDialogBuilder.setCancelable(false)
				.setNegativeButton(Config.getLabel(Activity_EstimatedRainfall.this, "L0024717"), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int id_) {
						TEMP_SAVE ts = new TEMP_SAVE();
						System.out.println("here id is "+formId);
						formId = ts.addnewRecord(formname,formId,"9",getApplicationContext());
						Intent i = new Intent(Activity_EstimatedRainfall.this, Activity_water_drains.class);
						i.putExtra("count","0");
						i.putExtra("totaldrains","0");
						i.putExtra("formname", formname);
						i.putExtra("id", formId);
						i.putExtra("type","ground");
						startActivity(i);
					}
				}).setPositiveButton(Config.getLabel(Activity_EstimatedRainfall.this, "L0024718"), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id_) {
				dialog.cancel();
				TEMP_SAVE ts = new TEMP_SAVE();
				System.out.println("here id is "+formId);
				// Stage "10" is recorded because the drains step is skipped on this path.
				formId = ts.addnewRecord(formname,formId,"10",getApplicationContext());
				Intent i = new Intent(Activity_EstimatedRainfall.this, Activity_planforcrop.class);
				i.putExtra("count","0");
				i.putExtra("totalWaterrequired","0");
				i.putExtra("area","0");
				i.putExtra("formname", formname);
				i.putExtra("id", formId);
				i.putExtra("type","ground");
				startActivity(i);
			}
		});
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.setCanceledOnTouchOutside(true);
		alertDialog.setCancelable(true);
		alertDialog.show();
	}
	/*CREATE DATABASE FOR WHS and Water drains*/
	public void DBCreate_WHS(){
		// Each table is created and seeded only once. The seed row has id 9999, formid 999, zero
		// numbers and the "#delimittext"/"#delimitnumber" markers. Each table has its own try
		// block, so a failure on the first does not stop the second.
		try {
			SQLiteDatabase SQLITEDATABASE = openOrCreateDatabase("cwb_db", Context.MODE_PRIVATE, null);
			// Checking for the table before creating it means the seed row is inserted only when
			// the table is first made, and not on every press of Next.
			if (!tableExists(SQLITEDATABASE, "whs_estimation1")) {
				String CREATE_WHS_TABLE = "CREATE TABLE IF NOT EXISTS whs_estimation1(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,formid INTEGER,rainfall VARCHAR," +
						"rr_max VARCHAR,whsnum VARCHAR,structurename VARCHAR,depth VARCHAR,area VARCHAR,fillings VARCHAR,whsgroundwater VARCHAR," +
						"totalrechargeground VARCHAR,totalWHS VARCHAR,availsurfaceWater VARCHAR,status VARCHAR,nonusable VARCHAR);";
				SQLITEDATABASE.execSQL(CREATE_WHS_TABLE);
				ContentValues cv = new ContentValues();
				// Putting 9999 into the AUTOINCREMENT key moves SQLite's sequence forward, so rows
				// added later get ids from 10000 upward.
				cv.put("id", "9999");
				cv.put("formid", "999");
				cv.put("rainfall", "0");
				cv.put("rr_max", "0");
				cv.put("whsnum", "0");
				cv.put("structurename", "#delimittext");
				cv.put("depth", "#delimitnumber");
				cv.put("area", "#delimitnumber");
				cv.put("fillings", "#delimitnumber");
				cv.put("availsurfaceWater", "0");
				cv.put("whsgroundwater", "0");
				cv.put("totalrechargeground", "0");
				cv.put("totalWHS", "0");
				cv.put("status", "0");
				cv.put("nonusable", "0");
				SQLITEDATABASE.insert("whs_estimation1", null, cv);
			} else {
				System.out.println("table is already there");
			}
			SQLITEDATABASE.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Same create-once-and-seed pattern as above, this time for the drain table.
		try {
			SQLiteDatabase SQLITEDATABASE = openOrCreateDatabase("cwb_db", Context.MODE_PRIVATE, null);
			if (!tableExists(SQLITEDATABASE, "drainwater2")) {
				String CREATE_WHS_TABLE = "CREATE TABLE IF NOT EXISTS drainwater2(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,formid INTEGER," +
						"waterdrainnum VARCHAR,nalaname VARCHAR,distance VARCHAR,taken_time VARCHAR,width_of_FlowingWater VARCHAR,avg_Depth_of_FlowingWater VARCHAR," +
						"water_available_days VARCHAR,velocity_Of_Water VARCHAR,cross_Section_area VARCHAR,discharge VARCHAR,water_Available VARCHAR," +
						"total_Water_Drain VARCHAR,status VARCHAR,non_usable VARCHAR);";
				SQLITEDATABASE.execSQL(CREATE_WHS_TABLE);
				ContentValues cv = new ContentValues();
				cv.put("id", "9999");
				cv.put("formid", "999");
				cv.put("waterdrainnum", "0");
				cv.put("nalaname", "#delimittext");
				cv.put("distance", "0");
				cv.put("taken_time", "#delimitnumber");
				cv.put("width_of_FlowingWater", "#delimitnumber");
				cv.put("avg_Depth_of_FlowingWater", "#delimitnumber");
				cv.put("water_available_days", "#delimitnumber");
				cv.put("velocity_Of_Water", "0");
				cv.put("cross_Section_area", "0");
				cv.put("discharge", "0");
				cv.put("water_Available", "0");
				cv.put("total_Water_Drain", "0");
				cv.put("status", "0");
				cv.put("non_usable", "0");
				SQLITEDATABASE.insert("drainwater2", null, cv);
			} else {
				System.out.println("table is already there");
			}
			SQLITEDATABASE.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Counts entries of type "table" with the given name in sqlite_master. A null name, or a null
	 * or closed database, returns false without running a query.
	 */
	boolean tableExists(SQLiteDatabase db, String tableName) {
		if (tableName == null || db == null || !db.isOpen()) {
			return false;
		}
		Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = ? AND name = ?", new String[]{"table", tableName});
		// COUNT(*) returns one row, so this branch only guards against an empty cursor.
		if (!cursor.moveToFirst()) {
			cursor.close();
			return false;
		}
		int count = cursor.getInt(0);
		cursor.close();
		return count > 0;
	}

	/**
	 * Offers the crop plan. The R.string.yes button opens the crop plan screen; the R.string.no
	 * button opens the October–April balance screen. Neither choice goes through TEMP_SAVE.
	 */
	public void dialog3() {
		LayoutInflater li = LayoutInflater.from(context);
		View promptsView = li.inflate(R.layout.prompt_planforcrop, null);
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
		alertDialogBuilder.setView(promptsView);
		alertDialogBuilder.setIcon(R.drawable.ic_whs);
		alertDialogBuilder.setCancelable(false)
				.setNegativeButton(R.string.yes,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int id) {
								Intent i = new Intent(Activity_EstimatedRainfall.this, Activity_planforcrop.class);
								i.putExtra("coun",0);
								startActivity(i);

							}
						})
				.setPositiveButton(R.string.no,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
								Intent i = new Intent(Activity_EstimatedRainfall.this, Activity_balance_making_oct_apr.class);
								startActivity(i);
							}
						});
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.setCanceledOnTouchOutside(true);
		alertDialog.setCancelable(true);
		alertDialog.show();
	}

	@Override
	public void onClick(View v) {
		// Shows the spinner before checking providers; it is hidden again only when no provider is
		// on, or when an accurate fix arrives.
		progress.setVisibility(View.VISIBLE);
		// Each provider check is wrapped on its own, so one that throws leaves its flag at its
		// previous value, false on the first call.
		try {
			gps_enabled =locManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		} catch (Exception ex) {
		}
		try {
			network_enabled = locManager
					.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		} catch (Exception ex) {
		}
		// With both providers off, this activity handles the prompt's buttons in
		// onClick(DialogInterface, int).
		if (!gps_enabled && !network_enabled) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.attention);
			builder.setMessage(R.string.enable_location);
			builder.setPositiveButton(R.string.ok, this);
			builder.setNegativeButton(R.string.cancel, this);
			builder.create().show();
			progress.setVisibility(View.GONE);
		}
		// Zero minimum time and distance asks for every update; when both providers are on, both
		// feed the same listener and whichever delivers first wins.
		if (gps_enabled){
			locManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locListener);

		}
		if (network_enabled){
			locManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
					0, 0, locListener);
		}
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if(which == DialogInterface.BUTTON_NEUTRAL) {
			editTextShowLocation.setText(R.string.enable_location);

		} else if (which == DialogInterface.BUTTON_POSITIVE) {
			startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
		}
	}
	/*class which gets location and displays it*/
	class MyLocationListener implements LocationListener{

		/**
		 * Takes one fix: updates are removed on the first non-null location, whatever its
		 * accuracy.
		 */
		public void onLocationChanged(Location loc) {
			if (loc != null) {
				locManager.removeUpdates(locListener);
				longi = String.valueOf(loc.getLongitude());
				lati = String.valueOf(loc.getLatitude());
				System.out.println("LAtitude"+ lati);
				alti = String.valueOf(loc.getAltitude());
				accu = String.valueOf(loc.getAccuracy());
				String msg = "Time: " + loc.getTime();

				// Location.getAccuracy is in metres. A fix of 12.5 is shown and marks
				// GetProperLocation; a fix of 30 is dropped, and because updates were already
				// removed, another try needs a new location request.
				if (loc.getAccuracy() <= 25) {
					editTextShowLocation.setText("Longitude: "+longi+"\n" +
							"Latitude: "+lati+"\n"+
							"Altitiude: "+alti+"\n"+
							"Accuracy: "+accu+"\n");
					progress.setVisibility(View.GONE);
					GetProperLocation = true;
				}
			}
		}

		public void onProviderDisabled(String provider) {
		}

		public void onProviderEnabled(String provider) {
		}

		public void onStatusChanged(String provider,int status, Bundle extras) {
		}
	}/* End of Class MyLocationListener */
	/**
	 * Lets the user choose between the gallery and the camera; the exit button is hidden, so the
	 * dialog closes only after a choice or through a system dismiss.
	 */
	private void setDialog(){
		final Dialog dialog = new Dialog(this);
		dialog.setContentView(R.layout.custom_dialog_box);
		dialog.setTitle("Add photo from");
		Button dialogButton = (Button) dialog.findViewById(R.id.btnExit);
		dialogButton.setVisibility(View.GONE);
		dialog.findViewById(R.id.btnChoosePath).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				activeGallery();
				dialog.dismiss();
			}
		});
		dialog.findViewById(R.id.btnTakePhoto).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				captureImage();
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	private void activeGallery(){
		// Picks an image from external media; the result comes back under RESULT_LOAD_IMAGE.
		final Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(intent, RESULT_LOAD_IMAGE);
	}
	private void captureImage() {
		// The camera writes the full image to fileUri, so onActivityResult reads the path from
		// this field instead of from the returned intent.
		Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
		fileUri = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
		System.out.println("file uri" +fileUri);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
		// start the image capture Intent
		startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
	}
	public Uri getOutputMediaFileUri(int type) {
		return Uri.fromFile(getOutputMediaFile(type));
	}
	/**
	 * returning image file
	 */
	private static File getOutputMediaFile(int type) {
		// External sdcard location
		File mediaStorageDir = new File(
				Environment
						.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				IMAGE_DIRECTORY_NAME);
		// Create the storage directory if it does not exist
		if (!mediaStorageDir.exists()) {
			// Returns null if the Pictures/FES folder cannot be created.
			if (!mediaStorageDir.mkdirs()) {
				Log.d(IMAGE_DIRECTORY_NAME, "Oops! Failed create "
						+ IMAGE_DIRECTORY_NAME + " directory");
				return null;
			}
		}
		// Create a media file name
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
				Locale.getDefault()).format(new Date());
		// Names follow IMG_<yyyyMMdd_HHmmss>.jpg using the device locale, so names sort by capture
		// time to the second.
		File mediaFile;
		// Only MEDIA_TYPE_IMAGE produces a file; any other type returns null.
		if (type == MEDIA_TYPE_IMAGE) {
			mediaFile = new File(mediaStorageDir.getPath() + File.separator
					+ "IMG_" + timeStamp + ".jpg");
		} else {
			return null;
		}
		return mediaFile;
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Camera path: copy the photo into FES/Photos, remove the camera's file, then open the
		// description screen with the copy's path and selection "capture".
		if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
			if (resultCode == RESULT_OK) {

				// The file name is everything after the last "/" in the Uri string.
				String filename=fileUri.toString().substring(fileUri.toString().lastIndexOf("/")+1);

				boolean saved=savefile(fileUri,filename);
				if(saved){
					// The copy in FES/Photos replaces the camera's original, so only one file is
					// left.
					File dfile=new File(fileUri.getPath());
					dfile.delete();
				}
				Intent i = new Intent(this, activity_photo_description.class);
				System.out.println("common uri"+ common_uri_for_captured);
				i.putExtra("selection", "capture");
				File f = new File(String.valueOf(common_uri_for_captured));
				i.putExtra("uri", String.valueOf(f.getAbsolutePath()));
				System.out.println("uri send"+ f.getAbsolutePath());

				startActivity(i);

			} else if (resultCode == RESULT_CANCELED) {
				// user cancelled Image capture
				Toast.makeText(getApplicationContext(), "User cancelled image capture", Toast.LENGTH_SHORT).show();
			} else {
				// failed to capture image
				Toast.makeText(getApplicationContext(), "Sorry! Failed to capture image", Toast.LENGTH_SHORT).show();
			}
		}


		// Gallery path: look up the image's file path through the MediaStore DATA column, copy it
		// into FES/Photos, and pass the copy's Uri string (not a plain path) with selection
		// "select".
		if (requestCode == RESULT_LOAD_IMAGE) {
			if (resultCode == RESULT_OK) {
				Uri selectedImage = data.getData();
				String[] filePathColumn = {MediaStore.Images.Media.DATA};
				Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
				cursor.moveToFirst();

				int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
				String picturePath = cursor.getString(columnIndex);
				System.out.println(picturePath + " picturePath");
				pick_fle = Uri.fromFile(new File(picturePath));
				String filename = pick_fle.toString().substring(pick_fle.toString().lastIndexOf("/") + 1);
				savefile(pick_fle, filename);
				Intent i = new Intent(this, activity_photo_description.class);
				System.out.println("common uri" + common_uri_for_captured);
				i.putExtra("uri", String.valueOf(common_uri_for_captured));
				i.putExtra("selection", "select");
				System.out.println("uri send" + common_uri_for_captured);
				startActivity(i);
			} else if (resultCode == RESULT_CANCELED) {
				// user cancelled Image capture
				Toast.makeText(getApplicationContext(), "User cancelled image capture", Toast.LENGTH_SHORT).show();
			} else {
				// failed to capture image
				Toast.makeText(getApplicationContext(), "Sorry! Failed to capture image", Toast.LENGTH_SHORT).show();
			}
		}
	}
	/**
	 * Copies a file byte by byte into FES/Photos under the given name with spaces turned into
	 * underscores, so "My pic.jpg" becomes "My_pic.jpg". An existing file with that name is
	 * overwritten because append is false. It returns true in every case.
	 */
	boolean savefile(Uri sourceuri,String filename){
		String sourceFilename = sourceuri.getPath();
		File myDirectory = new File(Environment.getExternalStorageDirectory().getAbsoluteFile(), "FES/Photos/");

		if (!myDirectory.exists()) {
			myDirectory.mkdirs();
		}
		filename=filename.replace(" ","_");
		String destinationFilename = Environment.getExternalStorageDirectory().getPath() + File.separatorChar + "FES/Photos/" + filename;

		BufferedInputStream bis = null;
		BufferedOutputStream bos = null;

		try
		{
			bis = new BufferedInputStream(new FileInputStream(sourceFilename));
			bos = new BufferedOutputStream(new FileOutputStream(destinationFilename, false));


			// Copies in 1 KB chunks. A 2500-byte file is read as 1024, 1024 and 452 bytes, then
			// read returns -1 and the loop ends.
			byte[] buf = new byte[1024];
			// The first read happens before the do-while, so the loop body writes it. An empty
			// file gives -1 here; nothing is written, but the loop still runs once before the next
			// read ends it.
			int len = bis.read(buf);
			do
			{
				// write only the bytes actually read
				if (len > 0) bos.write(buf, 0, len);
				// Set inside the loop, so it changes only once both streams have opened; if
				// opening fails, the field keeps its previous value.
				common_uri_for_captured=Uri.fromFile(new File(destinationFilename));
			}
			while ((len = bis.read(buf)) != -1);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		finally
		{
			try
			{
				if (bis != null) bis.close();
				if (bos != null) bos.close();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		System.out.println("common uri"+common_uri_for_captured);
		return true;
	}
	/**
	 * Only rainfall is checked; the area and rate fields filled from preferences are not validated
	 * here.
	 */
	private boolean allFieldValidation(){
		boolean ret=true;
		if(!Validation.isnumber(rainfall,true)){
			ret=false;
		}
		return ret;
	}

}
