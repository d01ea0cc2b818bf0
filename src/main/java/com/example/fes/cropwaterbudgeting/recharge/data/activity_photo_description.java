/*
 * Shows one photo passed in the "uri" extra, lets the user type a description, and stores both as
 * a row in the photo_description table of "cwb_db". onCreate lists the photo's path in a one-item
 * grid, opens the database, and creates the table if needed. It then decodes a downsampled bitmap,
 * rotates it through rotateImageIfRequired, and shows it; touching the image opens a dialog with
 * the image loaded from the URI. The save button inserts the description, a timestamp, the URI and
 * syn_flag "0", then closes the screen. The database stays open from onCreate until onDestroy.
 */
package com.example.fes.cropwaterbudgeting.recharge.data;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.fes.cropwaterbudgeting.R;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

public class activity_photo_description extends AppCompatActivity {

    ImageView imgDisplay;
    ImageAdapter imageAdapter;
    SQLiteDatabase SQLITEDATABASE;
    Button save;
    GridView lv;
    /**
     * Set once in onCreate from the intent; the touch listener, rotation and save all read it.
     */
    private String uriString;

    private String selection;
    EditText et_description;
    Bitmap bitmap;


    private ArrayList<MyImage> images;

    /**
     * The dialog loads the image from the URI with setImageURI, not from the downsampled bitmap
     * shown on screen.
     */
    private View.OnTouchListener mTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            Dialog dialog = new Dialog(activity_photo_description.this);

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            // The transparent window background makes only the image itself appear over the
            // screen.
            dialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {

                }
            });
            Uri uri = Uri.parse(uriString);
            ImageView i1 = new ImageView(activity_photo_description.this);
            i1.setImageURI(uri);


            dialog.addContentView(i1, new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.show();
            // Returning false leaves the touch event unconsumed.
            return false;
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // The toolbar back arrow acts like the system back button.
            case android.R.id.home: // handle click on "back arrow"

                onBackPressed();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_set_description);

        Intent i = getIntent();
        // The "uri" extra is required: getStringExtra returns null when it is missing, and
        // Uri.parse(null) throws NullPointerException.
        uriString = i.getStringExtra("uri");
        lv = (GridView) findViewById(R.id.lv);
        images = new ArrayList<MyImage>();
        Uri uri = Uri.parse(uriString);
        System.out.println(uri + "uri");
        // The grid gets the URI's path portion as its single image entry.
        File file = new File(uri.getPath());
        MyImage mi = new MyImage();
        mi.setPath(file.getAbsolutePath());
        images.add(mi);
        imageAdapter = new ImageAdapter(activity_photo_description.this, images);
        lv.setAdapter(imageAdapter);


        // "selection" is also required, because a switch on a null String throws
        // NullPointerException.
        selection = i.getStringExtra("selection");
        System.out.println("uri" + uriString);

        imgDisplay = (ImageView) findViewById(R.id.imgDisplay);
        et_description = (EditText) findViewById(R.id.et_description);
        save = (Button) findViewById(R.id.sv_description);


        // Opened here and kept open for the save button; onDestroy closes it.
        SQLITEDATABASE = openOrCreateDatabase("cwb_db", Context.MODE_PRIVATE, null);
        // IF NOT EXISTS keeps earlier rows across launches. The formid column exists, but the save
        // below never sets it, so new rows have NULL there.
        SQLITEDATABASE.execSQL("CREATE TABLE IF NOT EXISTS photo_description(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,uri VARCHAR,description VARCHAR,time VARCHAR,syn_flag VARCHAR,formid VARCHAR);");

        // With an empty URI no image is decoded or shown, but saving still works.
        if (!uriString.equals("")) {

            Uri encoded = Uri.parse(Uri.encode(uriString));
            File file1 = new File(encoded.getPath());
            String str = file1.getAbsolutePath();
            System.out.println("Absolute path" + str);


            System.out.println("path is before" + str);

            BitmapFactory.Options options = new BitmapFactory.Options();

            // Decodes at one eighth of the width and height, 1/64 of the pixels: a 4000x3000 photo
            // becomes 500x375.
            options.inSampleSize = 8;

            // Both known values strip the same prefix; any other value leaves str unchanged before
            // decoding.
            switch (selection) {

                case "select":
                    str = str.replace("/file:", "");
                    break;
                case "capture":
                    str = str.replace("/file:", "");
                    break;

            }
            System.out.println("path is" + str);

            // decodeFile returns null if the path cannot be read: there is nothing to rotate or show
            bitmap = BitmapFactory.decodeFile(str,
                    options);
            // Starts as the unrotated bitmap, so something is shown even when rotation is skipped
            // or fails.
            Bitmap rotated = bitmap;
            try {
                // If reading the orientation fails, the bitmap is shown unrotated.
                if (bitmap != null)
                    rotated = rotateImageIfRequired(bitmap, getApplicationContext(), Uri.parse(uriString));
            } catch (IOException e) {
                e.printStackTrace();
            }

            // If decoding returned null, this clears the image view.
            imgDisplay.setImageBitmap(rotated);
            imgDisplay.setOnTouchListener(mTouchListener);


        }
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContentValues cv=new ContentValues();
                String str_desc="";
                try {

                    str_desc=et_description.getText().toString();

                }
                catch (Exception e){

                }
                // The description can be "", and the row is inserted anyway.
                cv.put("description",str_desc);
                // Uses the device's default locale and date-time style, so the stored text format
                // differs between devices.
                String timeStamp = DateFormat
                        .getDateTimeInstance().format(new Date());
                cv.put("time",timeStamp);
                cv.put("uri",uriString);
                // New rows always start with syn_flag "0".
                cv.put("syn_flag","0");
                String table_name = "photo_description";
                SQLITEDATABASE.insert(table_name,null,cv);
                System.out.println("stored in table");
                Toast.makeText(getApplicationContext(),"Photo Stored",Toast.LENGTH_LONG).show();
                // back to the screen that took the photo (it has no form for Activity_Recharge_WHS)
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Closes the connection opened in onCreate; the save listener must not run after this.
        SQLITEDATABASE.close();
        super.onDestroy();
    }

    /**
     * Content URIs take their rotation from the MediaStore orientation column, and other URIs from
     * the file's EXIF tag. Only 90, 180 and 270 degrees are applied, and the input bitmap comes
     * back unchanged otherwise, as it does for a content URI whose query returns no row.
     */
    public static Bitmap rotateImageIfRequired(Bitmap img, Context context, Uri selectedImage) throws IOException {

        // Detect rotation
        int rotation = 0;

        // The URI must have a scheme: getScheme returns null otherwise, and the resulting
        // NullPointerException is not the IOException that onCreate catches.
        if (selectedImage.getScheme().equals("content")) {

            String[] projection = {MediaStore.Images.ImageColumns.ORIENTATION};
            Cursor cursor = context.getContentResolver().query(selectedImage, projection, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                // The first row's orientation is taken as degrees and passed on directly.
                rotation = cursor.getInt(0);
                cursor.close();
                return rotateImage(img, rotation);
            }
            // The cursor is closed on both paths, including when the query finds no row.
            if (cursor != null) cursor.close();
            return img;
        } else {
            int orientation = -1;

            // Reads EXIF from the URI's path; an unreadable file throws IOException, which the
            // caller catches.
            ExifInterface exif = new ExifInterface(selectedImage.getPath());
            orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // The log tag is the literal text "orientation: %s", and the orientation number is the
            // message.
            Log.d("orientation: %s", String.valueOf(orientation));
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return rotateImage(img, 90);
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return rotateImage(img, 180);
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return rotateImage(img, 270);
                default:
                    return img;
            }


        }


    }

    private static Bitmap rotateImage(Bitmap img, int degree) {
        // Builds a new bitmap rotated about its origin with filtering on; 90 and 270 degrees swap
        // the dimensions, so a 500x375 bitmap becomes 375x500.
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap rotatedImg = Bitmap.createBitmap(img, 0, 0, img.getWidth(), img.getHeight(), matrix, true);
        return rotatedImg;

    }
}
