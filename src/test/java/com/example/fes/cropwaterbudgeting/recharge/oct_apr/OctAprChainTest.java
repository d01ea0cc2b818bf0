package com.example.fes.cropwaterbudgeting.recharge.oct_apr;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.example.fes.cropwaterbudgeting.Forms;
import com.example.fes.cropwaterbudgeting.R;
import com.example.fes.cropwaterbudgeting.Stub;
import com.example.fes.cropwaterbudgeting.recharge.data.MyImage;
import com.example.fes.cropwaterbudgeting.recharge.may_sep.MainActivity;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

/**
 * Jobs 7, 8, 10, 11 and 12: from the May–Sep balance of a ground and a surface form (see
 * Forms.groundResults and surfaceResults) through the Oct–Apr rainfall, structures, drains, crop
 * plan and balance, the revised plan and balance, the photos and the final save with its upload to
 * the stub; save & exit on the way; the screens' refusals. Figures are worked by hand from the
 * stub's villages and the typed inputs.
 */
@RunWith(RobolectricTestRunner.class)
public class OctAprChainTest extends Forms {

    /**
     * Ground balance views, in the order of the figure arrays passed with them.
     */
    private static final int[] BALANCE = {R.id.nonmonsoonrecharge, R.id.whsNonMonsoonRecharge, R.id.totalRecharge, R.id.totalAvailability,
            R.id.available_for_agri, R.id.surface_water_whs, R.id.surfacewaterfromdrains, R.id.totalwater, R.id.waterdemand,
            R.id.surplus, R.id.deficit};
    /**
     * A surface form shows usable water and non-usable water ("_non") side by side. The figures
     * follow this order.
     */
    private static final int[] SPLIT = {R.id.available_for_agri, R.id.surface_water_whs, R.id.surface_water_whs_non, R.id.surfacewaterfromdrains,
            R.id.surfacewaterfromdrains_non, R.id.totalwater, R.id.totalwater_non, R.id.totalwater_use_non, R.id.surplus, R.id.deficit,
            R.id.surplus_non, R.id.deficit_non};

    @Test
    public void groundFormFromTheMaySepBalanceToTheUpload() throws Exception {
        Activity_EstimatedRainfall rain = octApr(groundResults(), Activity_EstimatedRainfall.class);
        // Bagore's Oct–Apr rain, the areas and rates of the May–Sep screen (7.5 % typed there)
        assertShown(rain, new int[]{R.id.rainfall, R.id.areawithout, R.id.rrwithout, R.id.areaTreatment, R.id.rrTreatment},
                "38.2", "100.0", "7.5", "40.0", "12");
        // An empty rainfall is refused before anything is computed.
        type(rain, R.id.rainfall, "");
        click(rain, R.id.btn_Ok);
        assertRefused(rain, "Please enter estimated rainfall value.");
        type(rain, R.id.rainfall, "38.2");
        click(rain, R.id.btn_Ok);
        // 38.2 × 100 × 7.5 / 10 = 2865 and 38.2 × 40 × 12 / 10 = 1833.6: 4698.6
        assertShown(rain, new int[]{R.id.rechargeGroundwithout, R.id.rechargeground, R.id.totalrechargeground}, "2865", "1834", "4699");
        click(rain, R.id.btn_Ok);
        answer(BUTTON_NEGATIVE);                                     // structures: yes
        assertEquals(1, DatabaseUtils.queryNumEntries(app.openOrCreateDatabase("cwb_db", 0, null), "whs_estimation1", "id=9999"));

        // 1 m × 0.5 ha × 1 filling × 10000 / 2 = 2500 stored; 0.0382 m × 5000 m² × 1 × 12 % = 22.92 recharge
        Activity_whs_estimated whs = next(rain, Activity_whs_estimated.class);
        // An empty area is refused.
        estimate(whs, "Tank", "1", "", "1", null, null);
        assertRefused(whs, "All fields are mandatory.");
        estimate(whs, "Tank", "1", "0.5", "1", null, null);
        // 22.92 shows as 23, and 2500 + 22.92 = 2522.92 shows as 2523.
        assertShown(whs, new int[]{R.id.availsurfacewater, R.id.whsGroundwater, R.id.totalwhs}, "2500", "23", "2523");
        click(whs, R.id.btn_Ok);
        answer(BUTTON_NEGATIVE);                                     // another structure: yes
        // a ground form's structure left without a depth is none: on to the drains
        Activity_whs_estimated none = next(whs, Activity_whs_estimated.class);
        click(none, R.id.btn_Ok);

        // 10 m in 90 s over 1 m × 0.5 m for 15 days: 0.0556 m³/s × 86400 × 15 / 4 = 18000
        Activity_water_drains drain = next(none, Activity_water_drains.class);
        drain(drain, "Nala", "90", "1", "0.5", "15", null, null);
        assertShown(drain, new int[]{R.id.waterAvailable, R.id.totalWaterDrain}, "18000", "18000");
        click(drain, R.id.btn_Ok);
        answer(BUTTON_POSITIVE);                                     // another drain: no

        // flood, 10 HP (80000 l/h), 10 ha × 10 irrigations × 10 h = 80000;
        // influence 10 / (100 + 40) = 7.14 % + 30 % of the other 92.86 % = 35 %
        Activity_planforcrop crop = next(drain, Activity_planforcrop.class);
        crop(crop, "Wheat", "Flood", "10 HP", null, "10", "10", "10");
        // 10 ha × 10 irrigations × 10 h × 8000 l/h / 1000 = 80000 m³.
        assertShown(crop, new int[]{R.id.totalrequirement}, "80000");
        click(crop, R.id.btn_Ok);
        answer(BUTTON_POSITIVE);                                     // another crop: no

        // recharge 4698.6 + 22.92 = 4721.52, + 80 % of the May–Sep surplus 74424 = 64260.72, 35 % of it
        // 22491.25; with drains 18000 and structures 2500: 42991.25 against 80000, short by 37008.75
        Activity_balance_making_oct_apr balance = next(crop, Activity_balance_making_oct_apr.class);
        // The comment's figures rounded to whole numbers: 4721.52 → 4722 and 37008.75 → 37009.
        assertShown(balance, BALANCE, "4699", "23", "4722", "64261", "22491", "2500", "18000", "42991", "80000", "0", "37009");
        click(balance, R.id.btn_Ok);

        // drip, 1000 drippers, 2 ha × 10 × 5 h = 400; influence 2 / 140 = 1.43 % + 30 % of 98.57 % = 31 %
        Activity_plan_for_crop_revised revised = next(balance, Activity_plan_for_crop_revised.class);
        assertEquals("8000", floodAfterSprinkler(revised));          // the pump's discharge again, not the sprinkler's
        crop(revised, "Gram", "Drip", null, "1000", "2", "10", "5");
        assertShown(revised, new int[]{R.id.totalrequirement}, "400");
        click(revised, R.id.btn_Ok);
        answer(BUTTON_POSITIVE);                                     // another crop: no

        // 31 % of 64260.72 = 19920.82, + 20500 = 40420.82 against 400: a surplus of 40020.82
        Activity_balance_making_revised balance2 = next(revised, Activity_balance_making_revised.class);
        String[] figures = {"4699", "23", "4722", "64261", "19921", "2500", "18000", "40421", "400", "40021", "0"};
        assertShown(balance2, BALANCE, figures);
        // The same figures under a decimal-comma locale.
        assertShown(withDecimalComma(balance2), BALANCE, figures);
        click(balance2, R.id.btn_Ok);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_no).performClick();   // camera

        // the camera writes the file the app asked for: stored as that file, shown in the grid
        ActivityController<Activity_Photo_Formname> photos = controller(balance2, Activity_Photo_Formname.class);
        ShadowActivity.IntentForResult camera = shadowOf(photos.get()).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // Cleared so that after recreate it can be seen that no second camera start was made.
        shadowOf(photos.get()).clearNextStartedActivities();
        photos.recreate();                                           // rebuilt while the camera is open: not opened again
        assertNull(shadowOf(photos.get()).getNextStartedActivityForResult());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The file name comes from the output Uri the app passed. An 8×8 JPEG is written there, as
        // the camera would write it.
        File photo = jpeg(new File(app.getExternalFilesDir(""), "Pictures/" + output.getLastPathSegment()));
        // The result arrives before the screen resumes, as when returning from the camera.
        shadowOf(photos.get()).receiveResult(camera.intent, Activity.RESULT_OK, null);
        GridView grid = resume(photos);
        // The grid item keeps the absolute path of the written file.
        assertEquals(photo.getAbsolutePath(), ((MyImage) grid.getAdapter().getItem(0)).getPath());
        assertNotNull(((ImageView) grid.getChildAt(0).findViewById(R.id.item_img_icon)).getDrawable());
        String id = photos.get().getIntent().getStringExtra("id");
        Cursor row = app.openOrCreateDatabase("cwb_db", 0, null).rawQuery("SELECT uri FROM photo_description WHERE formid=?", new String[]{id});
        row.moveToFirst();
        // photo_description stores the photo as a file Uri, keyed by the form's id.
        assertEquals(Uri.fromFile(photo).toString(), row.getString(0));

        JSONObject form = saveAndUpload(photos.get(), "ground");
        JSONObject data = form.getJSONArray("data").getJSONObject(0);
        // Rates and recharge keep their decimals ("7.5", "4698.6", "35.0"). Balance figures are
        // saved rounded as shown.
        String[][] saved = {{"nextscreen", "15"}, {"rr_without_oct", "7.5"}, {"total_rainfall_recharge_oct", "4698.6"},
                {"total_influence", "35.0"}, {"available_agri_water_bm", "22491"}, {"total_water_bm", "42991"}, {"deficit_bm", "37009"},
                {"available_agri_water_bm_revised", "19921"}, {"total_water_bm_revised", "40421"}, {"surplus_bm_revised", "40021"}};
        for (String[] s : saved) assertEquals(s[0], s[1], data.getString(s[0]));
        // Only the filled structure is saved. The second screen, left without a depth, adds no
        // row.
        assertEquals(1, form.getJSONArray("whs_estimation").length());
        assertEquals("Nala", form.getJSONArray("drainwater").getJSONObject(0).getString("nalaname"));
        assertEquals("80000", form.getJSONArray("planforcrop").getJSONObject(0).getString("totalrequirement"));
        assertEquals("400", form.getJSONArray("planforcrop_revised").getJSONObject(0).getString("totalrequirement"));
        // One photo taken, one image sent.
        assertEquals(1, form.getJSONArray("images").length());
    }

    @Test
    public void surfaceFormKeepsUsableAndNonUsableWaterApartAndSavesOnTheWay() throws Exception {
        Activity_surface_water_oct_april rain = octApr(surfaceResults(), Activity_surface_water_oct_april.class);
        // Kaya's 52.3 mm on the wells' catchments of the May–Sep screen, 26 ha at 8 %:
        // 0.0523 m × 260000 m² × 8 % = 1087.84, and 17 ha at 15 %: 1333.65
        click(rain, R.id.btn_Ok);
        // 1087.84 → 1088 and 1333.65 → 1334. Their sum, 2421.49, shows as 2421.
        assertShown(rain, new int[]{R.id.cachement_openwell, R.id.cachement_tubewell, R.id.rechargeGroundwithout, R.id.rechargeground,
                R.id.totalrechargeground}, "26", "17", "1088", "1334", "2421");
        click(rain, R.id.btn_Ok);
        answer(BUTTON_NEGATIVE);                                     // structures: yes

        // a usable tank (2 m × 1.5 ha × 2 fillings: 30000) and a non-usable pond (1 × 1 × 1: 5000);
        // a surface form's structures give no recharge
        Activity_whs_estimated tank = next(rain, Activity_whs_estimated.class);
        estimate(tank, "Tank", "2", "1.5", "2", "Usable", null);
        // For a surface form the structure's recharge is 0 and only its stored water counts.
        assertShown(tank, new int[]{R.id.availsurfacewater, R.id.whsGroundwater, R.id.totalwhs}, "30000", "0", "30000");
        // Save & exit on a structure stores step 9, with the tank's water already in the unsaved
        // JSON.
        JSONObject unsaved = saveAndExit(tank, "9");
        assertEquals("30000", unsaved.getJSONArray("whs_estimation").getJSONObject(0).getString("availsurfaceWater"));
        click(tank, R.id.btn_Ok);
        answer(BUTTON_NEGATIVE);                                     // another structure: yes
        Activity_whs_estimated pond = next(tank, Activity_whs_estimated.class);
        estimate(pond, "Pond", "1", "1", "1", "Non-Usable", "No electricity");
        // The total runs across structures: 30000 + 5000.
        assertShown(pond, new int[]{R.id.availsurfacewater, R.id.totalwhs}, "5000", "35000");
        click(pond, R.id.btn_Ok);
        answer(BUTTON_POSITIVE);                                     // another structure: no
        // After the last structure a second dialog asks about drains.
        answer(BUTTON_NEGATIVE);                                     // drains: yes

        // a usable drain (10 m in 50 s, 1 × 0.5 m, 15 days: 32400) and a non-usable one (90 s: 18000)
        Activity_water_drains drain = next(pond, Activity_water_drains.class);
        drain(drain, "Nala", "50", "1", "0.5", "15", "Usable", null);
        click(drain, R.id.btn_Ok);
        answer(BUTTON_NEGATIVE);                                     // another drain: yes
        Activity_water_drains drain2 = next(drain, Activity_water_drains.class);
        drain(drain2, "Khal", "90", "1", "0.5", "15", "Non-Usable", "Quality of the water");
        // 10 m in 90 s over 1 × 0.5 m for 15 days gives 18000. The total counts usable and
        // non-usable drains: 32400 + 18000.
        assertShown(drain2, new int[]{R.id.waterAvailable, R.id.totalWaterDrain}, "18000", "50400");
        click(drain2, R.id.btn_Ok);
        answer(BUTTON_POSITIVE);                                     // another drain: no

        // 80000 for 10 ha of the 200.5 ha village: influence 4.99 % + 30 % of 95.01 % = 33.49 %, worked out on save & exit too
        Activity_planforcrop crop = next(drain2, Activity_planforcrop.class);
        crop(crop, "Wheat", "Flood", "10 HP", null, "10", "10", "10");
        unsaved = saveAndExit(crop, "11");
        // The influence is saved unrounded: 10 / 200.5 = 4.987531 % + 30 % of 95.012469 % =
        // 33.491272 %.
        assertEquals("33.491272", unsaved.getJSONArray("data").getJSONObject(0).getString("total_influence"));
        JSONObject plan = unsaved.getJSONArray("planforcrop").getJSONObject(0);
        // The pump is saved by its label, "10 HP", not by its discharge.
        assertEquals("Flood|10 HP|80000", plan.getString("irrigation_method") + "|" + plan.getString("capacity") + "|" + plan.getString("totalrequirement"));
        click(crop, R.id.btn_Ok);
        answer(BUTTON_POSITIVE);

        // no May–Sep surplus: 33.49 % of 2421.49 = 811.0; usable 811.0 + 30000 + 32400 = 63211.0 is short
        // of 80000 by 16789.0; the non-usable 5000 + 18000 = 23000 make it 86211.0, 6211.0 over
        Activity_balance_making_oct_apr balance = next(crop, Activity_balance_making_oct_apr.class);
        // Usable water alone leaves a deficit of 16789. With non-usable water the surplus is 6211.
        assertShown(balance, SPLIT, "811", "30000", "5000", "32400", "18000", "63211", "23000", "86211", "0", "16789", "6211", "0");
        click(balance, R.id.btn_Ok);

        // revised: 400 for 2 ha: influence 1 % + 29.7 % = 30.7 %, 743.4 for agriculture
        Activity_plan_for_crop_revised revised = next(balance, Activity_plan_for_crop_revised.class);
        crop(revised, "Gram", "Drip", null, "1000", "2", "10", "5");
        click(revised, R.id.btn_Ok);
        answer(BUTTON_POSITIVE);
        Activity_balance_making_revised balance2 = next(revised, Activity_balance_making_revised.class);
        // 743.4 + 30000 + 32400 = 63143.4 against 400 leaves 62743. With the non-usable 23000:
        // 86143 and 85743.
        assertShown(balance2, SPLIT, "743", "30000", "5000", "32400", "18000", "63143", "23000", "86143", "62743", "0", "85743", "0");
        click(balance2, R.id.btn_Ok);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_yes).performClick();   // gallery

        // the gallery's answer is read through MediaStore's file path column
        ActivityController<Activity_Photo_Formname> photos = controller(balance2, Activity_Photo_Formname.class);
        ShadowActivity.IntentForResult pick = shadowOf(photos.get()).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(photos.get()).clearNextStartedActivities();
        shadowOf(photos.get()).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);   // backing out: no gallery again
        assertNull(shadowOf(photos.get()).getNextStartedActivityForResult());
        Robolectric.setupContentProvider(Gallery.class, "media");
        File field = jpeg(new File(app.getExternalFilesDir(""), "DCIM/field.jpg"));
        Gallery.path = field.getAbsolutePath();
        // The path from the query's single column is used as it is.
        shadowOf(photos.get()).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        assertEquals(Gallery.path, ((MyImage) resume(photos).getAdapter().getItem(0)).getPath());
        // a photo the gallery gives no file path for is copied into the app's pictures
        Gallery.path = null;
        Uri noPath = Uri.parse("content://media/external/images/media/8");
        // Without a path the app reads the stream. Equal lengths show the whole file was copied.
        shadowOf(app.getContentResolver()).registerInputStream(noPath, new FileInputStream(field));
        shadowOf(photos.get()).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(noPath));
        assertEquals(field.length(), new File(((MyImage) resume(photos).getAdapter().getItem(1)).getPath()).length());
        // a third photo, and the first one deleted from the phone before the save: the others are still sent
        click(photos.get(), R.id.btn_capture);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnChoosePath).performClick();
        Gallery.path = jpeg(new File(app.getExternalFilesDir(""), "DCIM/field2.jpg")).getAbsolutePath();
        shadowOf(photos.get()).receiveResult(shadowOf(photos.get()).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/9")));
        // The first photo's file is gone before the save.
        assertTrue(field.delete());
        ShadowBitmapFactory.setAllowInvalidImageData(false);         // as on a phone, a missing file decodes to no bitmap

        JSONObject form = saveAndUpload(photos.get(), "surface");
        JSONObject data = form.getJSONArray("data").getJSONObject(0);
        String[][] saved = {{"area_Treatment_oct", "17"}, {"surface_water_whs_bm_non", "5000"}, {"surface_water_drains_bm_non", "18000"},
                {"deficit_bm", "16789"}, {"surplus_bm_non", "6211"}, {"surplus_bm_revised", "62743"}, {"surplus_bm_non_revised", "85743"}};
        for (String[] s : saved) assertEquals(s[0], s[1], data.getString(s[0]));
        JSONArray structures = form.getJSONArray("whs_estimation");
        // A usable structure is saved with an empty reason.
        assertEquals("Usable|", structures.getJSONObject(0).getString("status") + "|" + structures.getJSONObject(0).getString("nonusable"));
        assertEquals("Non-Usable|No electricity", structures.getJSONObject(1).getString("status") + "|" + structures.getJSONObject(1).getString("nonusable"));
        JSONObject khal = form.getJSONArray("drainwater").getJSONObject(1);
        assertEquals("Non-Usable|Quality of the water", khal.getString("status") + "|" + khal.getString("non_usable"));
        // Three photos were added and the one whose file was deleted is dropped, so two are sent.
        assertEquals(2, form.getJSONArray("images").length());
    }

    @Test
    public void screensRefuseMissingOrOutOfRangeValues() {
        Activity_surface_water_oct_april rain = octApr(surfaceResults(), Activity_surface_water_oct_april.class);
        type(rain, R.id.rainfall, "");
        click(rain, R.id.btn_Ok);
        assertRefused(rain, "All fields are mandatory");
        type(rain, R.id.rainfall, "52.3");
        click(rain, R.id.btn_Ok);
        // The first Next computes the totals and the second moves on.
        click(rain, R.id.btn_Ok);
        // BUTTON_NEGATIVE: add structures.
        answer(BUTTON_NEGATIVE);

        Activity_whs_estimated whs = next(rain, Activity_whs_estimated.class);
        estimate(whs, "Tank", "2", "1", "1", null, null);           // a surface structure needs its status
        assertRefused(whs, "All fields are mandatory.");
        estimate(whs, null, null, "", null, "Usable", null);        // no area
        assertRefused(whs, "All fields are mandatory.");
        estimate(whs, null, "12", "1", null, "Usable", null);       // depth over 9.99 m
        assertRefused(whs, "Please add valid value.");
        estimate(whs, null, "2", null, null, "Non-Usable", null);   // non-usable without its reason
        assertRefused(whs, "All fields are mandatory.");
        // The fields typed earlier stay, so adding the status alone makes the structure valid.
        estimate(whs, null, null, null, null, "Usable", null);
        click(whs, R.id.btn_Ok);
        // No more structures, then yes to drains.
        answer(BUTTON_POSITIVE);
        answer(BUTTON_NEGATIVE);

        Activity_water_drains drain = next(whs, Activity_water_drains.class);
        drain(drain, "Nala", "50", "1", "0.5", "15", null, null);   // no status
        assertRefused(drain, "All fields are mandatory.");
        drain(drain, null, "", null, null, null, "Usable", null);   // no time taken
        assertRefused(drain, "All fields are mandatory.");
        drain(drain, null, "50", "40", null, null, "Usable", null); // width over 30 m
        assertRefused(drain, "Please enter valid values.");
        // Width back within range, and the other values are kept.
        drain(drain, null, null, "1", null, null, null, null);
        click(drain, R.id.btn_Ok);
        answer(BUTTON_POSITIVE);

        Activity_planforcrop crop = next(drain, Activity_planforcrop.class);
        pick(crop, R.id.method_of_irr, "Sprinkler");
        crop(crop, "Wheat", "Flood", null, null, "2", "5", "6");     // flood (after sprinkler) without the pump's capacity: no discharge
        assertRefused(crop, "All fields are mandatory.");
        // Zero irrigations are refused. The pump is now set.
        crop(crop, null, null, "1 HP", null, null, "0", null);       // no irrigation
        assertRefused(crop, "Please add valid values.");
        crop(crop, null, null, null, null, null, "2.5", null);       // 2 ha × 2.5 irrigations × 6 h × 8000 l/h
        assertShown(crop, new int[]{R.id.totalrequirement}, "240");
    }

    /** Next on the May–Sep balance opens the form's Oct–Apr rainfall screen. */
    private static <T extends Activity> T octApr(Activity results, Class<T> rainfall) {
        // Next on the May–Sep balance.
        click(results, R.id.btn_Ok);
        return next(results, rainfall);
    }

    /**
     * Builds the started screen from its intent, so its lifecycle can be driven (recreate, pause
     * and resume).
     */
    private static <T extends Activity> ActivityController<T> controller(Activity from, Class<T> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup();
    }

    /** The photo screen back in front after the camera or gallery: its grid. */
    private static GridView resume(ActivityController<Activity_Photo_Formname> photos) {
        // Returning to the front reloads the grid. idle runs the work posted for it.
        photos.pause().resume();
        idle();
        return photos.get().findViewById(R.id.lv);
    }

    /** Save & exit: the home screen opens and the form's unsaved JSON holds the step. */
    private JSONObject saveAndExit(Activity screen, String step) throws Exception {
        click(screen, R.id.saveexit);
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The unsaved JSON is stored under the form name.
        JSONObject form = new JSONObject(read("FES/CWB/UNSAVED_FORMS/" + screen.getIntent().getStringExtra("formname")));
        assertEquals(step, form.getJSONArray("data").getJSONObject(0).getString("nextscreen"));
        return form;
    }

    /**
     * Next on the photos opens the final save: the form's JSON in SAVED_FORMS, its PDF with title
     * and a header and page number on each page, the same JSON uploaded to the stub with the user
     * id, the row marked sent and the user told. Returns the form's JSON.
     */
    private JSONObject saveAndUpload(Activity photos, String type) throws Exception {
        click(photos, R.id.btn_Ok);
        save_CWB save = next(photos, save_CWB.class);
        assertEquals(type, save.getIntent().getStringExtra("type"));
        String formname = save.getIntent().getStringExtra("formname");
        String json = read("FES/CWB/SAVED_FORMS/" + formname);
        PdfReader pdf = new PdfReader(new File(app.getExternalFilesDir(""), "FES/CWB/PDF/" + formname + ".pdf").getAbsolutePath());
        // A long title wraps, so newlines are dropped before matching.
        assertTrue(PdfTextExtractor.getTextFromPage(pdf, 1).replace("\n", "").contains(formname));      // the title, wrapped
        for (int p = 1; p <= pdf.getNumberOfPages(); p++) {
            String page = PdfTextExtractor.getTextFromPage(pdf, p);
            assertTrue(page, page.contains("Crop Water Budgeting(FES)") && page.contains("page " + p));
        }
        // The upload runs in the background. A second line appears in the status text once it
        // answers.
        Stub.idleUntil(() -> text(save, R.id.textviewsave).contains("\n"));
        // The most recent upload is this form's.
        Map<String, String> upload = Stub.server.uploads.get(Stub.server.uploads.size() - 1);
        assertEquals(json, upload.get("data"));
        assertEquals(app.getSharedPreferences("app_data", 0).getString("user_id", null), upload.get("user_id"));
        assertEquals("Form sent. Survey id: " + upload.get("survey_id"), text(save, R.id.textviewsave).split("\n")[1]);
        // formflag "1" marks the row as sent.
        assertEquals("1", columns(save.getIntent().getStringExtra("id"), "formflag"));
        return new JSONObject(json);
    }

    private String read(String file) throws Exception {
        return new String(Files.readAllBytes(new File(app.getExternalFilesDir(""), file).toPath()), StandardCharsets.UTF_8);
    }

    /**
     * A real JPEG, so the app has valid image data to decode.
     */
    private static File jpeg(File file) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** The gallery's answer to the app's query: the picked photo's file path. */
    public static class Gallery extends ContentProvider {
        /**
         * Static, because Robolectric creates the provider instance and the test sets the path
         * through the class. A null path makes the app copy from the stream.
         */
        static String path;
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            // MatrixCursor.addRow requires one value per column, so the app must ask for exactly
            // one column.
            MatrixCursor cursor = new MatrixCursor(columns);
            cursor.addRow(new Object[]{path});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** Fills an Oct–Apr structure (null: left as it is) and presses Calculate. */
    private static void estimate(Activity a, String name, String depth, String area, String fillings, String status, String reason) {
        type(a, R.id.structurename, name);
        type(a, R.id.maxdepth, depth);
        type(a, R.id.area, area);
        type(a, R.id.nooffilings_rabi, fillings);
        pick(a, R.id.status_spin, status);
        pick(a, R.id.not_usable_spin, reason);
        click(a, R.id.btn_Ok);
    }

    /**
     * Like estimate, but for a drain: null leaves a field as it is, then Calculate is pressed.
     */
    private static void drain(Activity a, String name, String seconds, String width, String depth, String days, String status, String reason) {
        type(a, R.id.nalaname, name);
        type(a, R.id.timetaken, seconds);
        type(a, R.id.widthFlowingWater, width);
        type(a, R.id.avgDepthFlowingWater, depth);
        type(a, R.id.wateravailabilitydays, days);
        pick(a, R.id.status_spin, status);
        pick(a, R.id.not_usable_spin, reason);
        click(a, R.id.btn_Ok);
    }

    private static void assertShown(Activity a, int[] views, String... figures) {
        for (int i = 0; i < views.length; i++) {
            // The view's resource name is the message, so a failure says which figure differs.
            assertEquals(a.getResources().getResourceEntryName(views[i]), figures[i], text(a, views[i]));
        }
    }

    /** The screen said why, computed nothing and opened nothing. */
    private static void assertRefused(Activity a, String toast) {
        assertTrue(toast, ShadowToast.showedToast(toast));
        // Reset so the next refusal is judged only on its own toasts.
        ShadowToast.reset();
        assertEquals(View.GONE, a.findViewById(R.id.lltotal).getVisibility());
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
