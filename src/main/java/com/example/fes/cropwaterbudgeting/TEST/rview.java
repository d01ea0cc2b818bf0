/*
 * Activity that shows a vertical, top-to-bottom RecyclerView from the rvie layout, bound through
 * MyAdapter to a fixed 20-slot string array.
 */
package com.example.fes.cropwaterbudgeting.TEST;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.fes.cropwaterbudgeting.R;

public class rview extends AppCompatActivity {

    RecyclerView mRecyclerView;
    MyAdapter mAdapter;


    /**
     * Nothing here writes to this array, so all 20 slots stay null.
     */
    String[] mDataSet = new String[20];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rvie);

        mRecyclerView = (RecyclerView) findViewById(R.id.rv);

        mAdapter = new MyAdapter(mDataSet);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);
        // Declares that content changes do not change the RecyclerView's own size, which lets it
        // skip re-measuring itself when items change.
        mRecyclerView.setHasFixedSize(true);
    }
}
