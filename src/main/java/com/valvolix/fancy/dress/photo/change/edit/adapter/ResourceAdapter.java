/*
 * Shows one image per entry of an int array of drawable resource IDs. It inflates the
 * fancydress_palladium_adapter_item layout rather than the _snapy layout, and binding only sets
 * the image, with no click handling.
 */
package com.valvolix.fancy.dress.photo.change.edit.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valvolix.fancy.dress.photo.change.edit.R;

public class ResourceAdapter extends RecyclerView.Adapter {

    Context context;
    /**
     * The array's length is the row count. The array is held by reference, so changes the caller
     * makes show up once the adapter is notified.
     */
    int[] imageIds;

    public class ResourceViewHolder extends RecyclerView.ViewHolder{

        ImageView imageView;

        public ResourceViewHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.img1);
        }
    }

    public ResourceAdapter(Context c, int[] imageIds){
        this.context = c;
        this.imageIds = imageIds;
    }

    @Override
    public int getItemCount()
    {
        return imageIds.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        bindView((ResourceViewHolder)holder, position);
    }

    public ResourceViewHolder inflateViewHolder(ViewGroup parent, int viewType)
    {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.fancydress_palladium_adapter_item, parent, false);

        return new ResourceViewHolder(v);
    }

    public void bindView(ResourceViewHolder holder, int position)
    {
        // Each bind sets the drawable for this position, replacing whatever a recycled view
        // showed.
        holder.imageView.setImageResource(imageIds[position]);
    }
}
