/*
 * Shows saved images as rows, each with a thumbnail and share and delete icons. Each row's file is
 * basePath joined with a name from paths. onCreateViewHolder and onBindViewHolder pass their work
 * to inflateViewHolder and bindCreationViewHolder, which decodes the file and attaches three click
 * handlers. A tap on the thumbnail opens a preview screen with the full path and finishes the
 * hosting activity. Share re-encodes a file as JPEG and offers it through a chooser, and delete
 * asks for confirmation and then calls removeItem, which deletes a file, drops the entry from
 * paths and notifies the view.
 */
package com.valvolix.fancy.dress.photo.change.edit.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.valvolix.fancy.dress.photo.change.edit.Fancydress_Creation_Preview;
import com.valvolix.fancy.dress.photo.change.edit.Fancydress_Palladium_MyCreationActivity;
import com.valvolix.fancy.dress.photo.change.edit.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class CreationAdapter extends RecyclerView.Adapter {
    LayoutInflater inflater;
    Activity activity;
    /**
     * Holds file names relative to basePath, one per row. The constructor stores the caller's list
     * reference, so removeItem's changes are seen by whoever passed it in.
     */
    public ArrayList<String> paths;
    String basePath;
    /**
     * Holds only the most recently decoded thumbnail, because each bind overwrites it.
     */
    Bitmap bitmap;

    public CreationAdapter(Fancydress_Palladium_MyCreationActivity creationActivity, ArrayList<String> paths, String basePath) {
        activity = creationActivity;
        this.paths = paths;
        this.basePath = basePath;
        // The inflater is built once from the activity and reused for every row.
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return inflateViewHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindCreationViewHolder((CreationViewHolder) viewHolder, i);
    }

    public void bindCreationViewHolder(final CreationViewHolder holder, final int position) {

        // Decodes the full file on every bind. BitmapFactory.decodeFile returns null when the file
        // can't be decoded.
        bitmap = BitmapFactory.decodeFile(basePath + "/" + paths.get(position));

        holder.creationImage.setImageBitmap(bitmap);

        // The handlers below capture the position the row had when it was bound, so they act on
        // that index until the row is bound again.
        holder.creationImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(holder.itemView.getContext(), Fancydress_Creation_Preview.class);
                intent.putExtra("path", basePath + "/" + paths.get(position));
                holder.itemView.getContext().startActivity(intent);
                // Finishing the list screen takes it off the back stack, so returning from the
                // preview doesn't land on it.
                activity.finish();
            }
        });

        holder.shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The share handler finds the file under the external storage root and a folder
                // named after the app, separately from basePath.
                String inputDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + activity.getString(R.string.app_name) + "/";
                Log.e("vid2", "==" + inputDirectory);
                File file = new File(inputDirectory + paths.get(position));

                // The file is decoded before the FileOutputStream below is opened, because opening
                // that stream truncates the same file.
                Bitmap bitmap = BitmapFactory.decodeFile(file + "");

                try {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("image/jpeg");
                    intent.putExtra(Intent.EXTRA_TEXT,
                            activity.getResources().getString(R.string.app_share_text) + " : " +
                                    activity.getResources().getString(R.string.app_name) + " ( https://play.google.com/store/apps/details?id=" + activity.getPackageName() + " )");
                    // The image is written back to the same file at JPEG quality 100.
                    // Try-with-resources closes the stream even if compress throws.
                    try (OutputStream outputStream = new FileOutputStream(file)) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                        outputStream.flush();
                    }
                    intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                    holder.itemView.getContext().startActivity(Intent.createChooser(intent, "Share Image"));
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(activity, "Share Failed", Toast.LENGTH_SHORT).show();
                }
            }
        });

        holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AlertDialog.Builder builder = new AlertDialog.Builder(holder.itemView.getContext());
                builder.setMessage("Sure To Delete This Image?");
                // Because the dialog can't be cancelled, it closes only through Yes or No.
                builder.setCancelable(false);
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The File is built before removeItem runs. After removeItem drops this
                        // entry, paths.get(position) would return the next name or throw.
                        File file = new File(basePath + "/" + paths.get(position));
                        removeItem(position);
                        Log.i("delete", "deleted::" + file);
                        file.delete();
                        Toast.makeText(activity, "Delete", Toast.LENGTH_SHORT).show();

                    }
                });
                // No only dismisses the dialog.
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

                builder.create().show();
            }
        });
    }

    public CreationViewHolder inflateViewHolder(ViewGroup parent, final int position) {
        // Every row uses the same layout. attachToRoot is false so that the RecyclerView adds the
        // view itself.
        View view = inflater.inflate(R.layout.fancydress_palladium_creation_item, parent, false);
        return new CreationViewHolder(view);
    }

    /**
     * Deletes the file with this name under the app-named external folder if it exists. It then
     * removes the entry from paths and notifies the view.
     */
    public void removeItem(int position) {
        String inputDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + activity.getString(R.string.app_name) + "/";
        Log.e("vid2", "==" + inputDirectory);
        File file = new File(inputDirectory + paths.get(position));
        if (file.exists()) {
            boolean del = file.delete();
            Log.e("del", "delete----" + del);
        }
        // The entry is removed first, so the rows from position on are the ones that moved.
        // Removing index 2 of 5 entries passes 2.
        paths.remove(position);
        notifyItemRemoved(position);
        // With 5 entries and index 2 removed, 4 remain. That rebinds rows 2 and 3 (a count of 4 −
        // 2 = 2), so their click handlers capture their new indexes.
        notifyItemRangeChanged(position, paths.size() - position);
    }

    /**
     * Looks up the thumbnail and the two icon views once for each inflated row.
     */
    public class CreationViewHolder extends RecyclerView.ViewHolder {
        ImageView creationImage, shareIcon, deleteIcon;

        public CreationViewHolder(View view) {
            super(view);
            creationImage = view.findViewById(R.id.creationimage);
            deleteIcon = view.findViewById(R.id.deletecreation);
            shareIcon = view.findViewById(R.id.sharecreation);
        }
    }
}
