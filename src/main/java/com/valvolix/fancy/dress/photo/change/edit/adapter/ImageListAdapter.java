/*
 * Shows a scrolling set of drawables whose resource IDs come from the list passed to the
 * constructor. Binding only sets each row's image, and no click handling is attached, so the list
 * is for display.
 */
package com.valvolix.fancy.dress.photo.change.edit.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valvolix.fancy.dress.photo.change.edit.R;

import java.util.ArrayList;

public class ImageListAdapter extends RecyclerView.Adapter {

    Context context;
    /**
     * This is a raw list, and each element is cast to int when bound, so every entry must be an
     * Integer resource ID or binding throws ClassCastException.
     */
    ArrayList items;

    public class ImageListViewHolder extends RecyclerView.ViewHolder{

        ImageView imageView;

        public ImageListViewHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.img1);
        }
    }

    public ImageListAdapter(Context c, ArrayList imageIds){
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
        bindView((ImageListViewHolder)holder, position);
    }

    public ImageListViewHolder inflateViewHolder(ViewGroup parent, int viewType)
    {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.fancydress_palladium_adapter_item_snapy, parent, false);

        return new ImageListViewHolder(v);
    }

    public void bindView(ImageListViewHolder holder, int position)
    {
        // Each bind replaces the recycled view's image with the drawable for this position.
        holder.imageView.setImageResource((int)items.get(position));
    }
}
