/*
 * Stand-in for the maker's cross-promotion row (not served here): with no promotion service
 * to ask, it lists no apps.
 */
package paladium_helper;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class MenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public MenuAdapter(Context context) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new View(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }
}
