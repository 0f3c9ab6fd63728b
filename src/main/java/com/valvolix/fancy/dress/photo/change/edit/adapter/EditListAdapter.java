/*
 * Lists drawable resource IDs from the given list and, on a tap, passes the tapped ID to
 * addSticker on the hosting Fancydress_Palladium_EditActivity. Binding sets each row's image and
 * click handler from the same entry. The context passed in must be that activity, or the cast in
 * the click handler throws ClassCastException.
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

public class EditListAdapter extends RecyclerView.Adapter {

    Context context;
    /**
     * This is a raw list, and each element is cast to int on use, so each entry has to be an
     * Integer drawable ID.
     */
    ArrayList items;

    public class EditListViewHolder extends RecyclerView.ViewHolder{

        ImageView imageView;

        public EditListViewHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.img1);
        }
    }

    public EditListAdapter(Context c, ArrayList imageIds){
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
        bindView((EditListViewHolder)holder, position);
    }

    public EditListViewHolder inflateViewHolder(ViewGroup parent, int viewType)
    {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.fancydress_palladium_adapter_item_snapy, parent, false);

        return new EditListViewHolder(v);
    }

    public void bindView(EditListViewHolder holder, final int position)
    {
        // The click handler reads items again with the captured position, so it sends the same ID
        // the row displays.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Fancydress_Palladium_EditActivity) context).addSticker((int) items.get(position));
            }
        });
        holder.imageView.setImageResource((int)items.get(position));
    }
}
