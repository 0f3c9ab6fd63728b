/*
 * Shows a scrolling set of drawables whose resource IDs come from the list given at construction,
 * and turns a tap into a sticker on the edit screen. Each bind sets the image from items and
 * attaches a click handler that casts context to Fancydress_Palladium_EditActivity and calls
 * addSticker with the same ID. The adapter therefore works only when created with that activity as
 * its context.
 */
package com.valvolix.fancy.dress.photo.change.edit.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valvolix.fancy.dress.photo.change.edit.Fancydress_Palladium_EditActivity;
import com.valvolix.fancy.dress.photo.change.edit.R;

import java.util.ArrayList;

public class EditGridAdapter extends RecyclerView.Adapter {

    Context context;
    /**
     * This is a raw list whose elements are cast to int when used, so each one must be an Integer
     * resource ID or the cast throws ClassCastException.
     */
    ArrayList items;

    public class EditGridViewHolder extends RecyclerView.ViewHolder{

        ImageView imageView;

        public EditGridViewHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.img1);
        }
    }

    public EditGridAdapter(Context c, ArrayList imageIds){
        this.context = c;
        this.items = imageIds;
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        bindView((EditGridViewHolder)holder, position);
    }

    public EditGridViewHolder inflateViewHolder(ViewGroup parent, int viewType)
    {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.fancydress_palladium_adapter_item_snapy, parent, false);

        return new EditGridViewHolder(v);
    }

    public void bindView(EditGridViewHolder holder, final int position)
    {
        // The handler captures the position at bind time, so a tap adds the sticker this row was
        // bound to show.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Fancydress_Palladium_EditActivity) context).addSticker((int) items.get(position));
            }
        });
        holder.imageView.setImageResource((int)items.get(position));
    }
}
