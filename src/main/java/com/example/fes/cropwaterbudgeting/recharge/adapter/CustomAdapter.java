/*
 * ArrayAdapter that draws each DataModel as a row with a name, a type and a radio button, and acts
 * as a single-choice list. A name shows red when the item's flag is "0" and black otherwise.
 * Tapping a radio button reports the item's fields and position to the OnItemClick listener,
 * stores that position as the selection and redraws every row. Row views are recycled, with their
 * child views cached in a ViewHolder kept in the view's tag.
 */
package com.example.fes.cropwaterbudgeting.recharge.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.example.fes.cropwaterbudgeting.R;

import java.util.ArrayList;

public class CustomAdapter extends ArrayAdapter<DataModel> {

    private ArrayList<DataModel> dataSet;
    /**
     * -1 matches no position, so no radio button is checked until the first tap.
     */
    private int lastPosition = -1;
    Context mContext;
    private OnItemClick mCallback;

    // View lookup cache
    private static class ViewHolder {
        TextView txtName;
        TextView txtType;
        TextView txtVersion;
        RadioButton info;
    }

    public CustomAdapter(ArrayList<DataModel> data, Context context, OnItemClick listener) {
        super(context, R.layout.row_item, data);
        this.dataSet = data;
        this.mContext = context;
        this.mCallback = listener;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // get data item for position

        final DataModel dataModel = getItem(position);
        // check if existing view is being reused, otherwise inflate view
        final ViewHolder viewHolder; // view lookup cache stored in tag

        // Inflates a row only when no recycled view is offered; otherwise it reuses the cached
        // holder and skips the findViewById lookups.
        if (convertView == null) {

            viewHolder = new ViewHolder();

            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.row_item, parent, false);
            viewHolder.txtName = (TextView) convertView.findViewById(R.id.name);
            viewHolder.txtType = (TextView) convertView.findViewById(R.id.type);
            viewHolder.info = (RadioButton) convertView.findViewById(R.id.item_info);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


            viewHolder.txtName.setText(dataModel.getName());
        // The colour is set in both branches because a recycled view would otherwise keep the
        // previous row's colour.
        if(dataModel.getFlag().equals("0")){
        viewHolder.txtName.setTextColor(Color.RED);
        }
            else
            viewHolder.txtName.setTextColor(Color.BLACK);

            viewHolder.txtType.setText(dataModel.getType());
        // Recomputed on every bind because recycled views carry over their checked state. For
        // example, after a tap on position 3, lastPosition is 3 and only that row is checked.
        viewHolder.info.setChecked(position == lastPosition);
        // The position is stored here so the click handler can read it back from the view.
        viewHolder.info.setTag(position);
        viewHolder.info.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The item's type goes first and its name second, followed by the flag, the
                // next-activity value and the position as text. The boolean the listener returns
                // is not used.
                mCallback.onClick(dataModel.getType(), dataModel.getName(),dataModel.getFlag(),dataModel.getnextActivity(),String.valueOf(position));
                System.out.println(dataModel.getName());
                lastPosition = (Integer) v.getTag();
                // Rebinds all visible rows so the earlier selection's radio button is cleared.
                notifyDataSetChanged();

            }
        });

        // Return the completed view to render on screen
        return convertView;

    }

}
