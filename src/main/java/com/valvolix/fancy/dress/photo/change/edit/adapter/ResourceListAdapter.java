/*
 * Displays an int array of drawable resource IDs, one per row, using the
 * fancydress_palladium_adapter_item layout. Binding only sets the image, and rows have no click
 * handling, so taps do nothing here.
 */
package com.valvolix.fancy.dress.photo.change.edit.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valvolix.fancy.dress.photo.change.edit.R;

public class ResourceListAdapter extends RecyclerView.Adapter {

    Context context;
    /**
     * The length of this array is the row count. The array is kept by reference, not copied, so
     * later edits by the caller take effect after a notify call.
     */
    int[] imageIds;

    public class ResourceListViewHolder extends RecyclerView.ViewHolder{

        ImageView imageView;

        public ResourceListViewHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.img1);
        }
    }

    public ResourceListAdapter(Context c, int[] imageIds){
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
        bindView((ResourceListViewHolder)holder, position);
    }

    public ResourceListViewHolder inflateViewHolder(ViewGroup parent, int viewType)
    {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.fancydress_palladium_adapter_item, parent, false);

        return new ResourceListViewHolder(v);
    }

    public void bindView(ResourceListViewHolder holder, int position)
    {
        // Each bind overwrites the image of a possibly recycled view with the drawable at this
        // position.
        holder.imageView.setImageResource(imageIds[position]);
    }
}
