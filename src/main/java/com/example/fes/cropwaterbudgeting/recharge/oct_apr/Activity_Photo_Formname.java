/*
 * Screen for attaching photos to one form: it takes the form name, id, type and a "capture" mode
 * from the starting intent, and may open the gallery picker or the camera at once. Each photo
 * picked or taken becomes a row in the photo_description table of the cwb_db SQLite database. The
 * row holds the photo's file URI, an empty description, the time, syn_flag "0" and the form id.
 * onResume reads back the rows for the current form id into a grid, so a newly stored photo shows
 * as soon as the screen is back in front. Two save buttons store the form through TEMP_SAVE and go
 * on to MainActivity or save_CWB.
 */
package com.example.fes.cropwaterbudgeting.recharge.oct_apr;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.example.fes.cropwaterbudgeting.R;
import com.example.fes.cropwaterbudgeting.recharge.data.Config;
import com.example.fes.cropwaterbudgeting.recharge.data.ImageAdapter;
import com.example.fes.cropwaterbudgeting.recharge.data.MyImage;
import com.example.fes.cropwaterbudgeting.recharge.may_sep.MainActivity;
import com.example.fes.cropwaterbudgeting.recharge.may_sep.TEMP_SAVE;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class Activity_Photo_Formname extends AppCompatActivity {
    /**
     * Request code for the camera; it differs from RESULT_LOAD_IMAGE (1), so onActivityResult can
     * tell the two results apart.
     */
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    /**
     * The only type the getOutputMediaFile methods accept; any other value makes them return null.
     */
    public static final int MEDIA_TYPE_IMAGE = 1;
    private Uri fileUri;
    /**
     * Values from the starting intent; formId is the key under which photo rows are stored and
     * read.
     */
    private String capture, formname,formId,type;
    private static final String IMAGE_DIRECTORY_NAME = "FES";
    private static final int RESULT_LOAD_IMAGE = 1;
    Button photo_capture, next, saveandexit;
    /**
     * Backing list of the grid's adapter, rebuilt from the database on each onResume.
     */
    private ArrayList<MyImage> images;
    GridView lv;
    ImageAdapter imageAdapter;
    private Uri common_uri_for_captured, pick_fle;
    LinearLayout linear_line;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_formname);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        Intent intent = getIntent();
        capture = intent.getStringExtra("capture");
        formname = intent.getStringExtra("formname");
        formId = intent.getStringExtra("id");
        type = intent.getStringExtra("type");
        photo_capture = (Button) findViewById(R.id.btn_capture);
        next = (Button) findViewById(R.id.btn_Ok);
        saveandexit = (Button) findViewById(R.id.saveexit);

        Config.set_Btnlabel(this,"L0024871",photo_capture);
        Config.set_Btnlabel(this,"L0024872",next);
        Config.set_Btnlabel(this,"L0024873",saveandexit);

        lv = (GridView) findViewById(R.id.lv);
        images = new ArrayList<>();
        // The table is created here, before onResume first queries it.
        create_photo_gallery();
        if (savedInstanceState != null) {
            // rebuilt, as while the camera app is open: the photo's file is kept and no picker opens again
            fileUri = savedInstanceState.getParcelable("fileUri");
            common_uri_for_captured = savedInstanceState.getParcelable("common_uri_for_captured");
            capture = "";
        }


        // A "gallery" extra opens the picker at once and "capture" opens the camera; any other
        // value, including the empty string set after recreation, opens nothing.
        switch (capture){

            case "gallery" : activeGallery();
                break;

            case "capture" : captureImage();
                break;

            default:
                break;

        }


        // Saves the form and returns to MainActivity, passing on the form name, the id returned by
        // the save, and the type.
        saveandexit.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                TEMP_SAVE ts=new TEMP_SAVE();

                System.out.println("here id is "+formId);
                // addnewRecord returns the id to use from now on, and it replaces formId so later
                // saves and the photo rows point to the same form.
                formId = ts.addnewRecord(formname,formId,"15",getApplicationContext());

                System.out.println("return id is"+formId);

                Intent intent=new Intent(Activity_Photo_Formname.this,MainActivity.class);
                intent.putExtra("formname",formname);
                intent.putExtra("id",formId);
                intent.putExtra("type",type);

                startActivity(intent);

            }
        });

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {





                // Same save as Save and exit, with the same "15" argument, but the flow goes on to
                // save_CWB with the returned id.
                TEMP_SAVE ts=new TEMP_SAVE();

                System.out.println("here id is "+formId);
                 formId = ts.addnewRecord(formname,formId,"15",getApplicationContext());

                System.out.println("return id is"+formId);


                Intent intent=new Intent(Activity_Photo_Formname.this,save_CWB.class);
                intent.putExtra("formname",formname);
                intent.putExtra("id",formId);
                intent.putExtra("type",type);
                startActivity(intent);

            }
        });






        // Lets the user choose between gallery and camera for one more photo.
        photo_capture.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {

                        setDialog();
                    }
                });


    }

    /**
     * When coming back from the camera or picker, onActivityResult runs before onResume, so the
     * row inserted there is already in the table when the grid is rebuilt here.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Clearing first keeps the grid from showing each photo again on every resume.
        images.clear();
        lv.invalidateViews();




        try {


            SQLiteDatabase SQLITEDATABASE =openOrCreateDatabase("cwb_db", Context.MODE_PRIVATE, null);

            Cursor cursor = SQLITEDATABASE.rawQuery("SELECT * FROM photo_description WHERE  formid=?", new String[]{formId});

            // With no rows, moveToFirst is false and the do-while is skipped, so the grid
            // stays empty.
            if (cursor.moveToFirst())

            do {
                Uri uri = Uri.parse(cursor.getString(cursor.getColumnIndex("uri")));
                File f = new File(uri.getPath());
                String path = f.getAbsolutePath().toString();


                MyImage image = new MyImage();

                String description=(cursor.getString(cursor.getColumnIndex("description")));


                // setting values
                image.setDescription(description);
                image.setPath(path);

                images.add(image);

            } while (cursor.moveToNext());
            cursor.close();
            SQLITEDATABASE.close();

            // A new adapter is set on each pass, so the grid reflects just the rows read in this
            // pass.
            imageAdapter = new ImageAdapter(this, images);
            imageAdapter.notifyDataSetChanged();
            lv.setAdapter(imageAdapter);


        }
        catch (Exception e)
        {
            // Any failure while reading, such as a missing column, is only printed, and the grid
            // is not given a new adapter.
            e.printStackTrace();
        }


    }



    /**
     * Dialog offering gallery or camera; the exit button is hidden, and either choice starts its
     * flow and then dismisses the dialog.
     */
    private void setDialog()
    {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.custom_dialog_box);
        dialog.setTitle("Add photo from");

        Button cancel_btn = (Button)dialog.findViewById(R.id.btnExit);
        cancel_btn.setVisibility(View.GONE);
        Button gallery = (Button)dialog.findViewById(R.id.btnChoosePath);
        Button capture = (Button)dialog.findViewById(R.id.btnTakePhoto);

        Config.set_Btnlabel(this,"L0024869",gallery);
        Config.set_Btnlabel(this,"L0024870",capture);

        gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activeGallery();
                dialog.dismiss();
            }
        });
        capture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                captureImage();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void activeGallery()
    {
        // ACTION_PICK on the shared images collection; the pick comes back to onActivityResult
        // under RESULT_LOAD_IMAGE.
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        System.out.println("file uri avtive" + common_uri_for_captured);

        photoPickerIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(photoPickerIntent, RESULT_LOAD_IMAGE);

    }

    private void captureImage() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        File mediaFile = getOutputMediaFile(MEDIA_TYPE_IMAGE, getApplicationContext());
        // The camera app needs a content URI to write to; the authority is the package name plus
        // ".provider", which has to match the FileProvider declared for this app.
        fileUri = FileProvider.getUriForFile(
                getApplicationContext(),
                getApplicationContext().getPackageName() + ".provider", mediaFile);

        System.out.println("file uri" + fileUri);

        // Stored so onActivityResult can save the photo, because the camera returns no data
        // intent when EXTRA_OUTPUT is set. The file's own URI is kept, as for a gallery photo,
        // since onResume and the upload read the stored URI back as a file path.
        common_uri_for_captured = Uri.fromFile(mediaFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);

    }

    public Uri getOutputMediaFileUri(int type) {
        return Uri.fromFile(getOutputMediaFile(type));
    }

    /**
     * Returns a new, not yet created file named IMG_<yyyyMMdd_HHmmss>.jpg in the app-specific
     * Pictures folder, or null when that folder cannot be made or type is not MEDIA_TYPE_IMAGE.
     * Names have one-second resolution, so two calls within the same second give the same file.
     */
    private static File getOutputMediaFile(int type,Context context) {
        // App-specific external pictures folder
        File mediaStorageDir = new File(
                context.getExternalFilesDir("")+"/Pictures/");


        // Create the storage directory if it does not exist
        if (! mediaStorageDir.exists()){
            if (! mediaStorageDir.mkdirs()){
                Log.d(IMAGE_DIRECTORY_NAME, "Oops! Failed create "
                        + IMAGE_DIRECTORY_NAME + " directory");
                return null;
            }
        }


        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
                Locale.getDefault()).format(new Date());
        File mediaFile;
        if (type == MEDIA_TYPE_IMAGE) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator
                    + "IMG_" + timeStamp + ".jpg");
        } else {
            return null;
        }

        return mediaFile;
    }

    /**
     * Same naming as the two-argument version, but in an FES folder inside the device's shared
     * Pictures directory.
     */
    private static File getOutputMediaFile(int type) {
        // Public pictures folder
        File mediaStorageDir = new File(
                Environment
                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                IMAGE_DIRECTORY_NAME);

        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                Log.d(IMAGE_DIRECTORY_NAME, "Oops! Failed create "
                        + IMAGE_DIRECTORY_NAME + " directory");
                return null;
            }
        }


        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
                Locale.getDefault()).format(new Date());
        File mediaFile;
        if (type == MEDIA_TYPE_IMAGE) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator
                    + "IMG_" + timeStamp + ".jpg");
        } else {
            return null;
        }

        return mediaFile;
    }


    /**
     * Both the camera branch and the gallery branch store a row with an empty description, the
     * current time in the default locale's format, syn_flag "0" and the form id; only an OK result
     * is stored, and a cancel or failure shows a toast.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // if the result is capturing Image
        if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                // successfully captured the image

                String filename = fileUri.toString().substring(fileUri.toString().lastIndexOf("/") + 1);

                    /* * * * * * * * * * * Store in DB * * * * * * * * * * * * */

                ContentValues cv = new ContentValues();
                String photo_name = "";
                cv.put("description", photo_name);
                String currentDateTimeString = DateFormat.getDateTimeInstance().format(new Date());
                cv.put("time", currentDateTimeString);
                // Taken from the field set in captureImage, or restored in onCreate if the
                // activity was rebuilt while the camera was open, so the row points at the photo's
                // file.
                cv.put("uri", String.valueOf(common_uri_for_captured));
                cv.put("syn_flag", "0");
                cv.put("formid",formId);

                String tablename="photo_description";

                SQLiteDatabase SQLITEDATABASE=openOrCreateDatabase("cwb_db",Context.MODE_PRIVATE,null);
                SQLITEDATABASE.insert(tablename, null, cv);
                System.out.println("stored in table");
                Toast.makeText(getApplicationContext(), "Photo Stored",Toast.LENGTH_LONG).show();




            } else if (resultCode == RESULT_CANCELED) {
                // user cancelled Image capture
                Toast.makeText(getApplicationContext(), "User cancelled image capture", Toast.LENGTH_SHORT).show();
            } else {
                // failed to capture image
                Toast.makeText(getApplicationContext(), "Sorry! Failed to capture image", Toast.LENGTH_SHORT).show();
            }
        }

        // A separate if rather than else-if; since the two request codes differ, at most one
        // branch runs per result.
        if (requestCode == RESULT_LOAD_IMAGE) {
            if (resultCode == RESULT_OK) {

                // Get the Image from data
                Uri selectedImage = data.getData();

                // The DATA column holds a file path; on newer storage models it can be null, and
                // then the photo is copied into the app's own pictures folder.
                String[] filePathColumn = { MediaStore.Images.Media.DATA };

                // Get the cursor
                Cursor cursor = getContentResolver().query(selectedImage,
                        filePathColumn, null, null, null);
                // Move to first row
                cursor.moveToFirst();

                // The picked URI names one image, so the single row moved to above gives its DATA
                // value.
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                String picturePath = cursor.getString(columnIndex);
                System.out.println(picturePath+" picturePath");
                if (picturePath == null) {
                    File copy = getOutputMediaFile(MEDIA_TYPE_IMAGE, getApplicationContext());
                    // Both streams are closed by the try-with-resources; on an IOException a toast
                    // is shown and the method returns before any row is stored.
                    try (InputStream in = getContentResolver().openInputStream(selectedImage); OutputStream out = new FileOutputStream(copy)) {
                        byte[] buf = new byte[8192];
                        // read returns -1 at the end of the stream, and each pass writes only the
                        // n bytes actually read.
                        for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
                    } catch (IOException e) {
                        Toast.makeText(getApplicationContext(), "Sorry! Failed to capture image", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    picturePath = copy.getPath();
                }
                pick_fle = Uri.fromFile(new File(picturePath));

                String filename = pick_fle.toString().substring(pick_fle.toString().lastIndexOf("/") + 1);
                common_uri_for_captured = pick_fle;



                    /* * * * * * * * * * * Store in DB * * * * * * * * * * * * */

                ContentValues cv = new ContentValues();
                String photo_name = "";
                cv.put("description", photo_name);
                String currentDateTimeString = DateFormat.getDateTimeInstance().format(new Date());
                cv.put("time", currentDateTimeString);
                cv.put("uri", String.valueOf(common_uri_for_captured));
                cv.put("syn_flag", "0");

                cv.put("formid",formId);

                String tablename="photo_description";

                SQLiteDatabase SQLITEDATABASE=openOrCreateDatabase("cwb_db",Context.MODE_PRIVATE,null);
                SQLITEDATABASE.insert(tablename, null, cv);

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
     * Pairs with the restore in onCreate: keeps the camera target and the stored URI if the
     * activity is destroyed while the camera app is open.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("fileUri", fileUri);
        outState.putParcelable("common_uri_for_captured", common_uri_for_captured);
    }

    /**
     * Copies the file at sourceuri's path into FES/Photos on external storage, with spaces in the
     * name turned into underscores, so "my photo.jpg" becomes "my_photo.jpg". It also points
     * common_uri_for_captured at the copy; an IOException is only printed, and the method returns
     * true on every path.
     */
    boolean savefile(Uri sourceuri, String filename)

    {

        String sourceFilename = sourceuri.getPath();
        File myDirectory = new File(Environment.getExternalStorageDirectory().getAbsoluteFile(), "FES/Photos/");
        if(!myDirectory.exists())
        {
            myDirectory.mkdirs();
        }
        filename=filename.replace(" ", "_");
        String destinationFilename = Environment.getExternalStorageDirectory().getPath() + File.separatorChar + "FES/Photos/"+filename;


        BufferedInputStream bis = null;
        BufferedOutputStream bos = null;

        try {

            bis = new BufferedInputStream(new FileInputStream(sourceFilename));
            bos = new BufferedOutputStream(new FileOutputStream(destinationFilename, false));
            byte[] buf = new byte[1024];
            bis.read(buf);
            do {
                bos.write(buf);
                common_uri_for_captured = Uri.fromFile(new File(destinationFilename));
            } while (bis.read(buf) != -1);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (bis != null) bis.close();
                if (bos != null) bos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        System.out.println("common uri" + common_uri_for_captured);

        return true;
    }



    /**
     * Creates the photo_description table if it is absent, with an autoincrement integer id and
     * text columns for uri, description, time, syn_flag and formid; when the table exists, the
     * statement does nothing.
     */
    void create_photo_gallery()
    {

        SQLiteDatabase SQLITEDATABASE =openOrCreateDatabase("cwb_db", Context.MODE_PRIVATE, null);
        String Createtable = "CREATE TABLE IF NOT EXISTS photo_description(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,uri VARCHAR,description VARCHAR,time VARCHAR,syn_flag VARCHAR,formid VARCHAR);";


        SQLITEDATABASE.execSQL(Createtable);

    }
}
