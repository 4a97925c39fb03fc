/*
 * Backs a RecyclerView with a fixed array of MyListData. onCreateViewHolder inflates list_item for
 * each new row and keeps its five views in a ViewHolder. onBindViewHolder copies the strings and
 * drawable ids of the entry at that position into those views, so recycled rows always show their
 * current entry.
 */
package com.CyraLor.GachaLifeGlitchAdvice.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.CyraLor.GachaLifeGlitchAdvice.R;

/**
 * Shows each guide entry as one row: title, picture, first text, second picture, second text.
 */
public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {
    /**
     * Must not be null: getItemCount reads its length, and that length is the row count.
     */
    private MyListData[] listdata;
    private Context context;

    public MyAdapter(MyListData[] listdata, Context context) {
        this.listdata = listdata;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is passed only so
        // the row's layout params are read.
        View listItem = LayoutInflater.from(context).inflate(R.layout.list_item, parent, false);
        return new ViewHolder(listItem);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MyListData myListData = listdata[position];
        holder.title.setText(myListData.getTitle());
        // Both image ids must be drawable resource ids; setImageResource loads them again on every
        // bind.
        holder.image.setImageResource(myListData.getImgId());
        holder.text.setText(myListData.getText());
        holder.image2.setImageResource(myListData.getImgId2());
        holder.text2.setText(myListData.getText2());
    }

    @Override
    public int getItemCount() {
        return listdata.length;
    }

    /**
     * Finds the row's views once, when it is created, so binding does not search the layout each
     * time.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView image;
        public TextView text;
        public ImageView image2;
        public TextView text2;

        public ViewHolder(View itemView) {
            super(itemView);
            this.title = itemView.findViewById(R.id.title);
            this.image = itemView.findViewById(R.id.image);
            this.text = itemView.findViewById(R.id.text);
            this.image2 = itemView.findViewById(R.id.image2);
            this.text2 = itemView.findViewById(R.id.text2);
        }
    }
}
