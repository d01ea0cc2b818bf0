/*
 * Shows survey fields as rows of a RecyclerView, driven by parallel lists that are read at the
 * same position: a label list, a value list, a section-marker list, and lists of row ids and table
 * names. onBindViewHolder chooses the look of each row from its section entry: "1" shows only the
 * sub-section view, any other non-empty text becomes a section heading, and "" shows the label and
 * value lines. showEditDialog edits one value. It checks the text with allFieldValidation against
 * an expected type, updates the single column named by the label in the row with that id in the
 * given table of "cwb_db", and puts the new text into the holder's value line.
 */
package com.example.fes.cropwaterbudgeting.recharge.data;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.example.fes.cropwaterbudgeting.R;

import java.util.List;

public class ViewData_adapter extends RecyclerView.Adapter<ViewData_adapter.ViewHolder> {

    /**
     * Parallel lists indexed by adapter position. getItemCount uses only values, so the other
     * lists must each hold at least as many items, or binding throws IndexOutOfBoundsException.
     */
    private List<String> values, values2, values3, values4, ids;
    private Context mcon;
    private String activitytitle, activitytype, addable, editable, formId;
    SQLiteDatabase SQLITEDATABASE;
    private String dataset1, habitation1, dataset_name;
    private List<String> ROW_ID;
    Activity activity;
    private List<String> tables;

    /**
     * Changes only values; the caller must insert matching entries into the other lists at the
     * same position, since binding reads all of them by that index.
     */
    public void add(int position, String item) {
        values.add(position, item);
        notifyItemInserted(position);
    }

    /**
     * Like add, this removes from values only, so the other lists must be shortened at the same
     * position to keep the rows aligned.
     */
    public void remove(int position) {
        values.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * The lists are stored by reference. Later changes the caller makes to them show up on the
     * next bind, but only after a notify call tells the RecyclerView to rebind.
     */
    public ViewData_adapter(Activity activity, Context cn, List<String> myDataset,
                            List<String> myDataset2,
                            List<String> myDataset3,
                            List<String> myDataset4,
                            List<String> myDataset5,
                            List<String> myDataset6,
                            String formID) {
        mcon = cn;
        this.activity = activity;
        values = myDataset;
        values2 = myDataset2;
        values3 = myDataset3;
        values4 = myDataset4;

        ids = myDataset5;
        tables = myDataset6;
        formId = formID;


    }


    @Override
    public ViewData_adapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Every row uses the same layout; the three kinds of row differ only in which child views
        // are visible.
        View v = inflater.inflate(R.layout.row_layout, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder( ViewData_adapter.ViewHolder holder, int position) {

        // All four lists are read before branching, so a short list fails even for heading rows
        // that do not show the label or value.
        String section = values3.get(position);
        String value4 = values4.get(position);
        String rowId = ids.get(position);
        String tableName = tables.get(position);

        // The label is shown upper-cased with underscores turned into spaces: "crop_area" becomes
        // "CROP AREA".
        String name = values.get(position).toUpperCase().replace("_", " ");
        String fname = values2.get(position).toUpperCase();


        // Each branch sets the visibility of all four text views. Holders are recycled, so a view
        // left unset would keep its state from the previous row.
        if (!section.equals("")) {
            switch (section) {
                case "1":
                    holder.section.setVisibility(View.GONE);
                    holder.sub_section.setVisibility(View.VISIBLE);
                    holder.txtfirst.setVisibility(View.GONE);
                    holder.txtsecond.setVisibility(View.GONE);
                    break;
                default:
                    // A section entry other than "" or "1" is itself the heading text.
                    holder.section.setText(section);
                    holder.section.setVisibility(View.VISIBLE);
                    holder.sub_section.setVisibility(View.GONE);
                    holder.txtfirst.setVisibility(View.GONE);
                    holder.txtsecond.setVisibility(View.GONE);

                    break;
            }

        } else {
            // An empty section marker makes a plain data row with the label on the first line and
            // the value on the second.
            holder.section.setVisibility(View.GONE);
            holder.sub_section.setVisibility(View.GONE);
            holder.txtfirst.setVisibility(View.VISIBLE);
            holder.txtsecond.setVisibility(View.VISIBLE);

            holder.txtfirst.setText(name);
            holder.txtsecond.setText(fname);
        }

        name = values.get(position).replace(":", "");
        String value2 = values2.get(position);

    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return values.size();
    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and you
    // provide access to all the views for a data item in a view holder
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout ll1;

        public TextView txtfirst;
        ExpandableListView expandableListView;
        ImageView bpl, edit, widow, oldage, ll, disability, gender, migration;
        public TextView section, sub_section;
        public TextView txtsecond;
        public View layout;

        /**
         * Looks up the text views once per holder, so binding does not repeat the findViewById
         * calls.
         */
        public ViewHolder(View v) {
            super(v);
            layout = v;
            section = v.findViewById(R.id.section);
            sub_section = v.findViewById(R.id.sub_section);

            txtfirst = v.findViewById(R.id.firstLine);
            txtsecond = v.findViewById(R.id.secondLine);

        }


    }

    // Shows a dialog to edit one field and writes the new value to the database

    public void showEditDialog(final Activity activity, final String label,
                            String value, final String id, final String table,
                            final ViewHolder holder, final String expected_value) {

        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses and taps outside the dialog do not close it, so it is dismissed only after
        // a valid save.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_box_edit);
        final ImageView im = (ImageView) dialog.findViewById(R.id.a);
        im.setImageResource(R.drawable.ic_update);
        final TextView text = (TextView) dialog.findViewById(R.id.text_dialog);
        final EditText et = (EditText) dialog.findViewById(R.id.et_dialog);
        text.setText(label);
        et.setText(value);

        Button dialogButton = (Button) dialog.findViewById(R.id.btn_dialog);

        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String et_txt = et.getText().toString();
                // Validation runs against the raw EditText before anything is written.
                boolean valid_field = allFieldValidation(expected_value, et);
                if (valid_field) {

                    ContentValues cv = new ContentValues();
                    // The label is used as the column name, so it must be the exact column name in
                    // the target table, not display text.
                    cv.put(label, et_txt);
                    // The database is opened for each save and closed right after the update,
                    // reassigning the shared field each time.
                    SQLITEDATABASE = mcon.openOrCreateDatabase("cwb_db",
                            Context.MODE_PRIVATE, null);

                    // Matches rows on the id column with a bound argument, so the id is never
                    // spliced into the SQL.
                    SQLITEDATABASE.update(table,
                            cv, "id=?", new String[]{String.valueOf(id)});
                    SQLITEDATABASE.close();

                    System.out.println(label + "updated id=" + id
                            + " and table name is " + table);
                    Toast.makeText(activity, "Record updated", Toast.LENGTH_LONG)
                            .show();
                    holder.txtsecond.setText(et_txt);
                    dialog.dismiss();

                }else{
                    // On an invalid value the dialog stays open, so the user can correct it.
                    Toast.makeText(activity,"Value required",Toast.LENGTH_LONG).show();
                }
            }
        });
        dialog.show();
    }

    /**
     * Only "text" and "number" are checked; any other expected string, including "", passes. A
     * null expected would throw NullPointerException in the string switch.
     */
    private boolean allFieldValidation(String expected, EditText et) {
        boolean ret = true;

        switch (expected) {

            case "text":
                if (!Validation.istext(et,true)) {
                    ret = false;
                }
                break;
            case "number":
                if (!Validation.isnumber(et,true)) {
                    ret = false;
                }
                break;


            default:
                break;
        }


        return ret;
    }

}
