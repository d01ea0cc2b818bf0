/*
 * Collects one crop's irrigation inputs, works out that crop's water requirement and adds it to
 * running area and water totals that arrive as intent extras. The Calculate/Next button has two
 * states, held in textNext. The first press validates, computes and locks the fields. The second
 * press saves the row, records the form through TEMP_SAVE, and either starts a new instance of
 * this screen for the next crop or moves on to Activity_balance_making_revised_actual. The
 * method-of-irrigation spinner decides whether discharge comes from the pump-capacity spinner or
 * from a fixed value times an entered count. Rows go to the SQLite table planforcrop_actual, keyed
 * by form id and crop-number label.
 */
package com.example.fes.cropwaterbudgeting.recharge.oct_apr;

import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.example.fes.cropwaterbudgeting.R;
import com.example.fes.cropwaterbudgeting.TEST.NothingSelectedSpinnerAdapter;
import com.example.fes.cropwaterbudgeting.recharge.data.Config;
import com.example.fes.cropwaterbudgeting.recharge.data.Validation;
import com.example.fes.cropwaterbudgeting.recharge.may_sep.MainActivity;
import com.example.fes.cropwaterbudgeting.recharge.may_sep.TEMP_SAVE;

import java.util.ArrayList;

/**
 * One instance handles one crop; count, totalArea, totalWaterRequired and formId are passed on as
 * extras, so each new instance starts from the previous crop's totals.
 */
public class Activity_plan_for_crop_actual extends AppCompatActivity {

	/*--------Initialize SQlite database variable---------------*/
	SQLiteDatabase SQLITEDATABASE;

	/**
	 * Dialogs and toasts are built on this activity itself.
	 */
	final Context context = this;

	/*--------------Initialize variables-----------------*/
	LinearLayout linear_line;
	LinearLayout linear_line1;
	LinearLayout linear_number;
	LinearLayout linear_capacity, lltotal;
	Button next, clear, saveandexit;
	EditText nameofcrop, nooffarmer, irrigationnum, pumpinghours, dischargeirrigationpump, areaha, et_numberof;
	TextView header, cropnum, heading2, textNameofCrop, textareaha, textirrigationnum, textpumpinghours, totalrequirement, textTotalRequirement, discharge_irr, txt_no_of_spri_nozzle, waterRequired, textnooffarmer, avg_capacity, textmethod_of_irr;
	Spinner capacity_spin, method_of_irr;
	/**
	 * Display labels for the pump spinner; each entry pairs by index with capacity_open_id, so
	 * both lists must keep the same order and length.
	 */
	ArrayList capacity_arr = new ArrayList();
	/**
	 * Discharge values per capacity, each 8000 times the horsepower at the same index of
	 * capacity_arr (7.5 HP gives 60000).
	 */
	ArrayList capacity_open_id = new ArrayList();
	/**
	 * Localized method names shown in the spinner, in the same order as method_of_irr_arr_eng,
	 * which the code compares against.
	 */
	ArrayList method_of_irr_arr = new ArrayList();
	ArrayList method_of_irr_arr_eng = new ArrayList();
	ArrayList method_of_irr_id = new ArrayList();
	/**
	 * Button state: "Calculate" until a valid calculation, then "Next"; it is never set back
	 * within one instance.
	 */
	String textNext = "Calculate";
	/**
	 * capacity_discharge is kept so that choosing Flood again after another method restores the
	 * pump discharge picked earlier.
	 */
	private String capacity_open_string, capacity_discharge;
	private String method_irr_string;
	/**
	 * One-based number of the crop on this screen; it also forms the crop label used as the row
	 * key.
	 */
	private int count;
	private String type;
	/**
	 * totalArea and totalWaterRequired start as the sums of earlier crops and gain this crop's
	 * values on Calculate.
	 */
	private float totalArea, waterReq, totalWaterRequired;
	/**
	 * formId is replaced by each TEMP_SAVE.addnewRecord result and passed on to the next screen.
	 */
	private String formname, formId;
	/**
	 * Row id found by checkrecord, used by getplanforcrop_actualdata to update instead of insert.
	 */
	String primary_id;

	/*----------------on home press button press-----------------*/
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// handle arrow click here
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_planforcrop);

		/*---------------initialize--------------*/
		capacity_arr.clear();
		capacity_open_id.clear();
		method_of_irr_arr.clear();
		method_of_irr_arr_eng.add("Flood");
		method_of_irr_arr_eng.add("Sprinkler");
		method_of_irr_arr_eng.add("Drip");

		method_of_irr_arr.add(Config.getLabel(this, "L0024826"));
		method_of_irr_arr.add(Config.getLabel(this, "L0024827"));
		method_of_irr_arr.add(Config.getLabel(this, "L0024828"));

		capacity_arr.add("1 HP");//0
		capacity_arr.add("2 HP");//1
		capacity_arr.add("3 HP");//2
		capacity_arr.add("4 HP");//3
		capacity_arr.add("5 HP");//4
		capacity_arr.add("6 HP");//5
		capacity_arr.add("7.5 HP");//6
		capacity_arr.add("8 HP");//7
		capacity_arr.add("10 HP");//8


		capacity_open_id.add("8000");
		capacity_open_id.add("16000");
		capacity_open_id.add("24000");
		capacity_open_id.add("32000");
		capacity_open_id.add("40000");
		capacity_open_id.add("48000");
		capacity_open_id.add("60000");
		capacity_open_id.add("64000");
		capacity_open_id.add("80000");

		/*---------------getting values throghw intent extras-------------*/
		Intent intent = getIntent();
		// The extra holds the previous crop's number, so the first crop needs "0"; a missing or
		// non-numeric extra makes the parse throw and stops onCreate.
		count = Integer.parseInt(intent.getStringExtra("count")) + 1;
		totalWaterRequired = Float.parseFloat(intent.getStringExtra("totalWaterrequired"));
		totalArea = Float.parseFloat(intent.getStringExtra("area"));
		formname = intent.getStringExtra("formname");

		formId = intent.getStringExtra("id");
		System.out.println("id===" + formId);

		type = intent.getStringExtra("type");

		ActionBar actionBar = getSupportActionBar();
		actionBar.setHomeButtonEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);

		getSupportActionBar().setHomeButtonEnabled(true);
		/*-------------- initialize variables------------------*/
		header = (TextView) findViewById(R.id.plan_for_crop_txt);
		Config.set_label(this, "L0024819", header);

		cropnum = (TextView) findViewById(R.id.cropnumber);
		cropnum.setText(Config.getLabel(this, "L0024821") + count);

		nameofcrop = (EditText) findViewById(R.id.nameofcrop);
		nooffarmer = (EditText) findViewById(R.id.nooffarmer);
		areaha = (EditText) findViewById(R.id.areaha);
		irrigationnum = (EditText) findViewById(R.id.irrigationnum);
		pumpinghours = (EditText) findViewById(R.id.pumpinghours);

		discharge_irr = (TextView) findViewById(R.id.discharge_irr);
		linear_number = (LinearLayout) findViewById(R.id.linear_number);
		txt_no_of_spri_nozzle = (TextView) findViewById(R.id.no_of_sp_nozzle);
		et_numberof = (EditText) findViewById(R.id.numberof);

		method_of_irr = (Spinner) findViewById(R.id.method_of_irr);
		linear_capacity = (LinearLayout) findViewById(R.id.linear_capacity);
		// The capacity section stays hidden until Flood is chosen.
		linear_capacity.setVisibility(View.GONE);

		dischargeirrigationpump = (EditText) findViewById(R.id.dischargeirrigationpump);
		// The discharge field is never user-editable; it is filled only by the two spinner
		// listeners.
		dischargeirrigationpump.setEnabled(false);
		next = (Button) findViewById(R.id.btn_Ok);
		clear = (Button) findViewById(R.id.clear);
		linear_line = (LinearLayout) findViewById(R.id.liner_line);
		linear_line1 = (LinearLayout) findViewById(R.id.liner_line1);
		saveandexit = (Button) findViewById(R.id.saveexit);
		saveandexit.setVisibility(View.GONE);

		capacity_spin = (Spinner) findViewById(R.id.capacity_hp);
		heading2 = (TextView) findViewById(R.id.heading2);
		textNameofCrop = (TextView) findViewById(R.id.textNameofCrop);
		textmethod_of_irr = (TextView) findViewById(R.id.textmethod_of_irr);
		textnooffarmer = (TextView) findViewById(R.id.textnooffarmer);
		textareaha = (TextView) findViewById(R.id.textareaha);
		textirrigationnum = (TextView) findViewById(R.id.textirrigationnum);
		textpumpinghours = (TextView) findViewById(R.id.textpumpinghours);
		avg_capacity = (TextView) findViewById(R.id.avg_capacity);
		textTotalRequirement = (TextView) findViewById(R.id.textTotalRequirement);

        /*----------------setting txt using labels-------------------*/
		Config.set_label(this, "L0024820", heading2);
		Config.set_label(this, "L0024822", textNameofCrop);
		Config.set_label(this, "L0024824", textmethod_of_irr);
		Config.set_label(this, "L0024829", textnooffarmer);
		Config.set_label(this, "L0024831", textareaha);
		Config.set_label(this, "L0024833", textirrigationnum);
		Config.set_label(this, "L0024835", textpumpinghours);

		Config.set_label(this, "L0024837", avg_capacity);
		Config.set_label(this, "L0024847", textTotalRequirement);
		Config.set_label(this, "L0024839", discharge_irr);
		Config.set_label(this, "L0024786", txt_no_of_spri_nozzle);

        /*---------------setting button text using labels-----------------*/
		Config.set_Btnlabel(this, "L0024848", clear);
		Config.set_Btnlabel(this, "L0024846", next);
		Config.set_Btnlabel(this, "L0024850", saveandexit);

        /*----------------------adding capacity of irrigation pump in spinner------------------------*/
		final ArrayAdapter<String> adapter = new ArrayAdapter<>(getApplicationContext(),
				R.layout.dropdown_form, capacity_arr);
		adapter.setDropDownViewResource(R.layout.dropdown_form);
		capacity_spin.setAdapter(
				new NothingSelectedSpinnerAdapter(
						adapter,
						R.layout.nothing_selected,
						this));
        /*----------------------adding method of irrigation in spinner------------------------*/

		final ArrayAdapter<String> adapter1 = new ArrayAdapter<>(getApplicationContext(),
				R.layout.dropdown_form, method_of_irr_arr);
		adapter1.setDropDownViewResource(R.layout.dropdown_form);
		method_of_irr.setAdapter(
				new NothingSelectedSpinnerAdapter(
						adapter1,
						R.layout.nothing_selected,
						this));

		method_of_irr.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// If the placeholder row is reported (position 0), get(-1) throws and the catch
				// leaves every field as it was.
				try {
					// position 0 is the "nothing selected" row, so the list index is shifted by one;
					// flood irrigation uses the pump capacity, sprinkler and drip use a count and a fixed discharge
					method_irr_string = String.valueOf(method_of_irr_arr_eng.get(position - 1));
					if (!method_irr_string.equals("Flood")) {
						linear_capacity.setVisibility(View.GONE);
						capacity_spin.setVisibility(View.GONE);
						linear_number.setVisibility(View.VISIBLE);
						if (method_irr_string.equals("Sprinkler")) {

							Config.set_label(Activity_plan_for_crop_actual.this, "L0024840", txt_no_of_spri_nozzle);
							Config.set_label(Activity_plan_for_crop_actual.this, "L0024842", discharge_irr);

							// Sprinkler uses this fixed discharge, which Calculate multiplies by
							// the entered count.
							dischargeirrigationpump.setText("840");
						} else {

							Config.set_label(Activity_plan_for_crop_actual.this, "L0024843", txt_no_of_spri_nozzle);
							Config.set_label(Activity_plan_for_crop_actual.this, "L0024842", discharge_irr);

							// Drip uses its own fixed discharge in the same per-unit way.
							dischargeirrigationpump.setText("4");
						}

					} else {
						linear_number.setVisibility(View.GONE);
						linear_capacity.setVisibility(View.VISIBLE);
						capacity_spin.setVisibility(View.VISIBLE);
						Config.set_label(Activity_plan_for_crop_actual.this, "L0024839", discharge_irr);
						// the discharge of the pump picked before (none yet: empty), not the sprinkler's or drip's
						dischargeirrigationpump.setText(capacity_discharge);
						dischargeirrigationpump.setVisibility(View.VISIBLE);

					}


				} catch (Exception e) {
					try {
						e.printStackTrace();
					} catch (Exception e1) {
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		capacity_spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				try {
					// the selected pump capacity sets the discharge value
					capacity_open_string = String.valueOf(capacity_arr.get(position - 1));
					capacity_discharge = String.valueOf(capacity_open_id.get(position - 1));

					dischargeirrigationpump.setText(capacity_discharge);
					dischargeirrigationpump.setEnabled(false);
					capacity_spin.getSelectedItem().toString();

				} catch (Exception e) {
					try {
						e.printStackTrace();
					} catch (Exception e1) {
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		// The watcher only shows an inline error and does not block Calculate, since
		// allFieldValidation checks the range again. Empty or decimal text fails parseInt and is
		// just logged, leaving the last error state in place.
		irrigationnum.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
				try {
					int aa = Integer.parseInt(irrigationnum.getText().toString());

					if (aa >= 1 && aa <= 99) {
						irrigationnum.setError(null);
					}
					else {

						irrigationnum.setError("Value should be between 1 to 99");
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			public void beforeTextChanged(CharSequence s, int start,
										  int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start,
									  int before, int count) {

				try {
					int aa = Integer.parseInt(irrigationnum.getText().toString());

					if (aa >= 1 && aa <= 99) {
						irrigationnum.setError(null);
					}
					else {
						irrigationnum.setError("Value should be between 1 to 99");
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		// For whole numbers, above 0 is the same as from 1, so this checks the same 1 to 99 range
		// as the irrigation count.
		pumpinghours.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
				try {
					int aa = Integer.parseInt(pumpinghours.getText().toString());

					if (aa > 0 && aa <= 99) {
						pumpinghours.setError(null);
					}
					else {
						pumpinghours.setError("Value should be between 1 to 99");
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			public void beforeTextChanged(CharSequence s, int start,
										  int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start,
									  int before, int count) {

				try {
					int aa = Integer.parseInt(pumpinghours.getText().toString());

					if (aa > 0 && aa <= 99) {
						pumpinghours.setError(null);
					}
					else {
						pumpinghours.setError("Value should be between 1 to 99");
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		totalrequirement = (TextView) findViewById(R.id.totalrequirement);
		lltotal = (LinearLayout) findViewById(R.id.lltotal);

		// Relaunching with the original intent resets the inputs but also reparses the original
		// extras, so totals added by a Calculate on this screen are dropped.
		clear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
				startActivity(getIntent());
			}
		});


        /*------------------- on save and exit button click------------------*/

		saveandexit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The table must exist before the row is upserted; the row is saved before the
				// influence figures are worked out.
				DBCreate_planforcrop_actual();
				getplanforcrop_actualdata();

				/*--------------fetching data using shared preferences-------------------*/
				SharedPreferences preferences = getSharedPreferences("cwb", Context.MODE_PRIVATE);
				// Both area keys must have been saved earlier: with the empty default, parseFloat
				// throws.
				float area_without = Float.parseFloat(preferences.getString("area_without_Treatment", ""));
				float area_with = Float.parseFloat(preferences.getString("area_with_Treatment", ""));


				float totalarea_rf = area_with + area_without;
				System.out.println("area" + totalarea_rf);


				System.out.println("totalarea of agri" + totalArea);

				// Example: with area_with 60 and area_without 40 the combined area is 100; a crop
				// area of 25 gives 25%, non-agricultural 75 and 75%, thirty_per_influ 22.5 and
				// total_influence 47.5.
				float influence_of_agri_area = (totalArea / totalarea_rf) * 100;

				System.out.println("influence_of_agri" + influence_of_agri_area);

				float nonagriculture_area = totalarea_rf - totalArea;

				System.out.println("nonagriculture_area" + nonagriculture_area);
				float per_of_non_agri = (nonagriculture_area / totalarea_rf) * 100;
				System.out.println("per_of_non_agri" + per_of_non_agri);

				float thirty_per_influ = ((per_of_non_agri * 30) / 100);

				System.out.println("thirty_per_influ" + thirty_per_influ);
				float total_influence = (influence_of_agri_area + thirty_per_influ);

				System.out.println("total_influence" + total_influence);


				SharedPreferences pref = getSharedPreferences("cwb", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = pref.edit();
				editor.putString("influence_of_agri_area_revised", String.valueOf(influence_of_agri_area));
				editor.putString("nonagriculture_area_revised", String.valueOf(nonagriculture_area));
				editor.putString("per_of_non_agri_revised", String.valueOf(per_of_non_agri));
				editor.putString("thirty_per_influ_revised", String.valueOf(thirty_per_influ));
				editor.putString("total_influence_revised", String.valueOf(total_influence));
				// commit writes synchronously, so the values are stored before MainActivity
				// starts.
				editor.commit();

				TEMP_SAVE ts = new TEMP_SAVE();
				System.out.println("here id is " + formId);
				// addnewRecord returns the form id, which replaces formId. Later rows and extras
				// then refer to the same form.
				formId = ts.addnewRecord(formname, formId, "13", getApplicationContext());
				System.out.println("return id is" + formId);


				// Goes to the May to September MainActivity; this activity is not finished here.
				Intent i = new Intent(Activity_plan_for_crop_actual.this, MainActivity.class);

				startActivity(i);
			}
		});

		next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (textNext) {
					case "Calculate":
						// checkMethodofIrrigation runs only when the field checks pass, because &&
						// short-circuits.
						if (allFieldValidation() && checkMethodofIrrigation()) {
							lltotal.setVisibility(View.VISIBLE);
							clear.setVisibility(View.VISIBLE);
							linear_line.setVisibility(View.VISIBLE);
							linear_line1.setVisibility(View.VISIBLE);
							saveandexit.setVisibility(View.GONE);
							float area = Float.parseFloat(areaha.getText().toString());
							float irrigations = Float.parseFloat(irrigationnum.getText().toString());
							float hours = Float.parseFloat(pumpinghours.getText().toString());

							// method_irr_string was set by the method listener; reaching here
							// means checkMethodofIrrigation found a selection.
							if (method_irr_string.equals("Flood")) {
								float discharge = Float.parseFloat(dischargeirrigationpump.getText().toString());

								// For flood irrigation, discharge is the value for the selected pump
								// capacity. For example, 2 ha, 10 irrigations, 5 hours and 1 HP
								// (8000) give 2*10*5*8000/1000 = 800.
								waterReq = (area * irrigations * hours * discharge) / 1000;
							} else {
								float discharge = Float.parseFloat(dischargeirrigationpump.getText().toString());

								float numberOfPumps = Float.parseFloat(et_numberof.getText().toString());

								// For sprinkler and drip, numberOfPumps is the entered count and discharge is the
								// fixed discharge set by the method spinner. For example, 1 ha, 4
								// irrigations, 2 hours, 840 and 3 nozzles give 1*4*2*840*3/1000 =
								// 20.16.
								waterReq = (area * irrigations * hours * discharge * numberOfPumps) / 1000;

							}

							// The displayed total is rounded, but the running total keeps the
							// float: 20.16 shows as 20 and adds 20.16.
							float total = waterReq;

							totalrequirement.setText(String.valueOf(Math.round(total)));
							// Since textNext becomes "Next" below, this branch runs once per
							// instance, so one crop is never added twice.
							totalWaterRequired = totalWaterRequired + total;
							totalArea = totalArea + area;

							Config.set_Btnlabel(Activity_plan_for_crop_actual.this, "L0024849", next);
							textNext = "Next";
							// Inputs are locked so that the row saved later matches the calculated
							// values.
							nameofcrop.setEnabled(false);
							areaha.setEnabled(false);
							irrigationnum.setEnabled(false);
							pumpinghours.setEnabled(false);
							dischargeirrigationpump.setEnabled(false);
							capacity_spin.setEnabled(false);
							nooffarmer.setEnabled(false);
							et_numberof.setEnabled(false);
							method_of_irr.setEnabled(false);
						} else {
							Toast.makeText(context, "All fields are mandatory.", Toast.LENGTH_LONG).show();
						}
						break;
					case "Next":
						/*--------------AlertDialog code-----------------------*/
						dialog();


						break;
				}
			}
		});

	}

	/**
	 * Counts sqlite_master entries of type table with the given name; a null name, a null or
	 * closed database, or an empty cursor give false.
	 */
	boolean tableExists(SQLiteDatabase db, String tableName) {
		boolean exists = false;
		if (tableName == null || db == null || !db.isOpen()) {
			return false;
		}
		Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = ? AND name = ?", new String[]{"table", tableName});
		if (!cursor.moveToFirst()) {
			cursor.close();
			return false;
		}
		int count = cursor.getInt(0);
		cursor.close();
		if (count > 0) {
			exists = true;
		}
		return exists;
	}

	/**
	 * Creates the table once and seeds it with a fixed row, id 9999 and formid 999, holding marker
	 * strings instead of values. Because the seed row sets id 9999 explicitly, SQLite
	 * AUTOINCREMENT gives later rows ids above it. The database is opened and closed here, and any
	 * exception is only printed.
	 */
	public void DBCreate_planforcrop_actual() {

		try {
			SQLITEDATABASE = openOrCreateDatabase("cwb_db", Context.MODE_PRIVATE, null);
			if (!tableExists(SQLITEDATABASE, "planforcrop_actual")) {
				SQLITEDATABASE.execSQL("CREATE TABLE IF NOT EXISTS planforcrop_actual(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,formid INTEGER,cropnum VARCHAR,nameofcrop VARCHAR,nooffarmer VARCHAR,areaha VARCHAR,irrigationnum VARCHAR,pumpinghours VARCHAR,dischargeirrigationpump VARCHAR,waterRequired VARCHAR,totalrequirement VARCHAR,grandtotalreq VARCHAR,grandtotalarea VARCHAR,capacity VARCHAR);");
				ContentValues cv = new ContentValues();

				cv.put("id", "9999");
				cv.put("formid", "999");

				cv.put("cropnum", "0");
				cv.put("nameofcrop", "#delimittext");
				cv.put("nooffarmer", "#delimitnumber");
				cv.put("areaha", "#delimitnumber");
				cv.put("irrigationnum", "#delimitnumber");
				cv.put("pumpinghours", "#delimitnumber");
				cv.put("dischargeirrigationpump", "#delimitnumber");
				cv.put("totalrequirement", "0");
				cv.put("grandtotalreq", "0");
				cv.put("grandtotalarea", "0");
				cv.put("capacity", "0");

				SQLITEDATABASE.insert("planforcrop_actual", null, cv);
			} else {
				System.out.println("table is already there");
			}
			SQLITEDATABASE.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Checks the method-specific inputs: sprinkler and drip need a numeric count, and Flood needs
	 * a pump capacity. A null selected item is treated as no choice, and a non-null one as a real
	 * row whose list index is position minus one.
	 */
	private boolean checkMethodofIrrigation() {
		boolean ret = true;
		if (method_of_irr == null || method_of_irr.getSelectedItem() == null) {
			ret = false;
			Toast.makeText(context, "Please select method of irrigation.", Toast.LENGTH_LONG).show();
		} else if (!method_of_irr_arr_eng.get(method_of_irr.getSelectedItemPosition() - 1).toString().equals("Flood")) {
			if (!Validation.isnumber(et_numberof, true)) {
				Toast.makeText(context, "All fields are mandatory.", Toast.LENGTH_LONG).show();
				ret = false;
			} else {
				ret = true;
			}
		} else {
			if (capacity_spin == null || capacity_spin.getSelectedItem() == null) {

				Toast.makeText(context, "Please select average capacity of irrigation pump .", Toast.LENGTH_LONG).show();
				ret = false;
			}

		}
		return ret;
	}

	/*-----------------creating method for checking validation------------------*/
	private boolean allFieldValidation() {
		boolean ret = true;
		if ((!Validation.istext(nameofcrop, true)) ||
				(!Validation.isnumber(nooffarmer, true)) ||
				(!Validation.isnumber(areaha, true)) ||
				(!Validation.isnumber(irrigationnum, true)) ||
				(!Validation.isnumber(pumpinghours, true))||
				(!Validation.isnumber(dischargeirrigationpump, true))
				) {

			Toast.makeText(context, "All fields are mandatory.", Toast.LENGTH_LONG).show();
			ret = false;
		}

		if (ret) {
			// These are parsed as floats, as Calculate does, so 0.5 hours passes while 100
			// irrigations fails.
			float irrigations = Float.parseFloat(irrigationnum.getText().toString());
			float hours = Float.parseFloat(pumpinghours.getText().toString());

			// Irrigations from 1 and pumping hours above 0, both up to 99, read as the calculation reads them.
			if (!(irrigations >= 1 && irrigations <= 99) || !(hours > 0 && hours <= 99)) {
				Toast.makeText(context, "Please add valid values.", Toast.LENGTH_LONG).show();
				ret = false;
			}
		}
		return ret;
	}

	/**
	 * Stores the current row first, creating the table if needed, so both dialog buttons act on a
	 * saved crop. The dialog cannot be cancelled by touch or back, so one of the two buttons must
	 * be chosen.
	 */
	public void dialog() {
		DBCreate_planforcrop_actual();
		getplanforcrop_actualdata();


		LayoutInflater li = LayoutInflater.from(context);
		View promptsView = li.inflate(R.layout.prompt_planforcrop, null);
		TextView textView = (TextView) promptsView.findViewById(R.id.textView1);
		Config.set_label(this, "L0024851", textView);
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				context);
		// set the prompt layout as the view of the alert dialog builder
		alertDialogBuilder.setView(promptsView);
		alertDialogBuilder.setIcon(R.drawable.ic_whs);
		// setup a dialog window
		alertDialogBuilder.setCancelable(false)

				.setNegativeButton(Config.getLabel(this, "L0024852"),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int iid) {

								TEMP_SAVE ts = new TEMP_SAVE();
								System.out.println("here id is " + formId);
								// The returned id is stored before it goes into the extras, so the
								// next crop is saved under the same form.
								formId = ts.addnewRecord(formname, formId, "13", getApplicationContext());

								Intent i = new Intent(Activity_plan_for_crop_actual.this, Activity_plan_for_crop_actual.class);
								// The current count is sent unchanged; the next instance adds 1 to
								// it.
								i.putExtra("count", String.valueOf(count));
								// These totals already include this crop, added on Calculate.
								i.putExtra("area", String.valueOf(totalArea));
								i.putExtra("totalWaterrequired", String.valueOf(totalWaterRequired));
								i.putExtra("formname", formname);
								i.putExtra("id", formId);
								i.putExtra("type", type);

								startActivity(i);

							}
						})

				.setPositiveButton(Config.getLabel(this, "L0024853"),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int iid) {

								dialog.cancel();

								TEMP_SAVE ts = new TEMP_SAVE();
								System.out.println("here id is " + formId);
								formId = ts.addnewRecord(formname, formId, "13", getApplicationContext());


								// Only the form name, id and type go on; the totals stay in the
								// stored rows as grandtotalreq and grandtotalarea.
								Intent i = new Intent(Activity_plan_for_crop_actual.this, Activity_balance_making_revised_actual.class);
								i.putExtra("formname", formname);
								i.putExtra("id", formId);
								i.putExtra("type", type);
								startActivity(i);
							}
						});
		// create an alert dialog
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.setCancelable(false);
		alertDialog.show();
	}

	/**
	 * Builds one row from the screen and inserts it, or updates it when checkrecord finds a row
	 * with the same crop label and form id. It needs a real method selection, because the index is
	 * position minus one.
	 */
	public void getplanforcrop_actualdata() {

		String cropname = cropnum.getText().toString();
		String nameofcrop1 = nameofcrop.getText().toString();
		String nooffarmer1 = nooffarmer.getText().toString();
		String areaha1 = areaha.getText().toString();
		String irrigationnum1 = irrigationnum.getText().toString();
		String pumpinghours1 = pumpinghours.getText().toString();
		String capacity = "";

      // The capacity column joins the English method and its detail with "PPP": "Flood" with "3
      // HP" gives "FloodPPP3 HP", and Sprinkler with count 3 gives "SprinklerPPP3".
      String methodIrrigation=method_of_irr_arr_eng.get(method_of_irr.getSelectedItemPosition() - 1).toString();
      if (methodIrrigation.equals("Flood")) {
		  capacity = methodIrrigation;


		  capacity = capacity + "PPP" + capacity_spin.getSelectedItem().toString();
	  } else {
		  capacity = methodIrrigation;
		  capacity = capacity + "PPP" + et_numberof.getText().toString();
	  }
		String dischargeirrigationpump1 = dischargeirrigationpump.getText().toString();
		// totalrequirement holds the rounded text shown after Calculate, not the float.
		String totalrequirement1 = totalrequirement.getText().toString();


		SQLITEDATABASE = openOrCreateDatabase("cwb_db", Context.MODE_PRIVATE, null);

		ContentValues cv = new ContentValues();
		cv.put("formid", formId);
		cv.put("cropnum", cropname);
		cv.put("nameofcrop", nameofcrop1);
		cv.put("nooffarmer", nooffarmer1);
		cv.put("areaha", areaha1);
		cv.put("irrigationnum", irrigationnum1);
		cv.put("pumpinghours", pumpinghours1);
		cv.put("dischargeirrigationpump", dischargeirrigationpump1);
		cv.put("totalrequirement", totalrequirement1);
		// Running totals are stored as floats on every row, so the latest row of a form holds the
		// sums so far.
		cv.put("grandtotalreq", totalWaterRequired);
		cv.put("grandtotalarea", totalArea);
		cv.put("capacity", capacity);
		System.out.println("total area is " + totalArea);
		System.out.println("total water is " + totalWaterRequired);
		// Closed here because checkrecord opens and closes its own connection.
		SQLITEDATABASE.close();

		// checkrecord also sets primary_id, which the update branch below uses.
		if (!(checkrecord(cropname))) {

			SQLITEDATABASE = openOrCreateDatabase("cwb_db", Context.MODE_PRIVATE, null);
			SQLITEDATABASE.insert("planforcrop_actual", null, cv);
			System.out.println(cropname + "inserted");
		} else {
			SQLITEDATABASE = openOrCreateDatabase("cwb_db", Context.MODE_PRIVATE, null);
			SQLITEDATABASE.update("planforcrop_actual", cv, "id=" + primary_id, null);
			System.out.println(cropname + "updated");
		}
		SQLITEDATABASE.close();
	}

	/**
	 * Looks for a row with this crop label and the current formId and keeps the first match's id
	 * in primary_id. A query exception returns false, so the caller inserts. The database is
	 * closed on every path.
	 */
	public boolean checkrecord(String cropname) {
		SQLITEDATABASE = openOrCreateDatabase("cwb_db", Context.MODE_PRIVATE, null);
		String SQLiteQuery = "SELECT * FROM "
				+ "planforcrop_actual" + " WHERE cropnum=? AND formid=?";
		Cursor cursor = null;
		try {
			// The crop label includes the localized prefix and count, so the same crop number
			// under another language label would not match.
			cursor = SQLITEDATABASE.rawQuery(SQLiteQuery, new String[]{cropname, formId});

		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("exception");
			SQLITEDATABASE.close();
			return false;
		}


		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			primary_id = cursor.getString(cursor.getColumnIndex("id"));
			System.out.println("waterdrain true");
			cursor.close();
			SQLITEDATABASE.close();
			return true;
		} else {
			System.out.println("waterdrain false");
			cursor.close();
			SQLITEDATABASE.close();
			return false;
		}
	}


}
