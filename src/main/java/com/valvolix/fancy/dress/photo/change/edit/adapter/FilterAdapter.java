/*
 * Shows one preview thumbnail per filter. Each row draws the drawable from imageIds and then
 * applies the ImageFilters method chosen by the row's position. A tap passes that position to
 * applyFilter on the hosting Fancydress_Palladium_FilterActivity, so the row index also serves as
 * the filter number. The context must be that activity, or the cast in the click handler fails.
 */
package com.valvolix.fancy.dress.photo.change.edit.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valvolix.fancy.dress.photo.change.edit.Class.ImageFilters;
import com.valvolix.fancy.dress.photo.change.edit.Fancydress_Palladium_FilterActivity;
import com.valvolix.fancy.dress.photo.change.edit.R;

public class FilterAdapter extends RecyclerView.Adapter {

    Context context;
    /**
     * The array length sets the row count. Only the first 13 positions have a filter case in
     * bindView.
     */
    int[] imageIds;
    public class FilterViewHolder extends RecyclerView.ViewHolder{

        ImageView imageView;

        public FilterViewHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.img1);
        }
    }

    public FilterAdapter(Context c, int[] imageIds){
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
        bindView((FilterViewHolder)holder, position);
    }

    public FilterViewHolder inflateViewHolder(ViewGroup parent, int viewType)
    {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.fancydress_palladium_adapter_item_snapy, parent, false);

        return new FilterViewHolder(v);
    }

    public void bindView(FilterViewHolder holder, final int position)
    {
        // The drawable is set first, and then the filter call for this position acts on the same
        // ImageView.
        holder.imageView.setImageResource(imageIds[position]);

        // Positions 0 through 12 each select one filter, so position 4, for example, calls
        // applyFifthFilter. A position of 13 or more matches no case, so no filter call is made
        // for that row.
        switch (position){

            case 0:
                ImageFilters.applyFirstFilter(holder.imageView);
                break;

            case 1:
                ImageFilters.applySecondFilter(holder.imageView);
                break;
            case 2:
                ImageFilters.applyThirdFilter(holder.imageView);
                break;
            case 3:
                ImageFilters.applyFourthFilter(holder.imageView);
                break;
            case 4:
                ImageFilters.applyFifthFilter(holder.imageView);
                break;
            case 5:
                ImageFilters.applySixthFilter(holder.imageView);
                break;
            case 6:
                ImageFilters.applySeventhFilter(holder.imageView);
                break;
            case 7:
                ImageFilters.applyEighthFilter(holder.imageView);
                break;
            case 8:
                ImageFilters.applyNinthFilter(holder.imageView);
                break;
            case 9:
                ImageFilters.applyTenthFilter(holder.imageView);
                break;
            case 10:
                ImageFilters.applyEleventhFilter(holder.imageView);
                break;
            case 11:
                ImageFilters.applyTwelfthFilter(holder.imageView);
                break;
            case 12:
                ImageFilters.applyThirteenthFilter(holder.imageView);
                break;
        }

        // The click passes the bind-time position, which is the same index that chose this row's
        // preview filter.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ((Fancydress_Palladium_FilterActivity) context).applyFilter(position);

            }
        });
    }
}
