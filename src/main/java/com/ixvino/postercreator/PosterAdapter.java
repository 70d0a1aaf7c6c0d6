/*
 * Lists saved posters with a thumbnail, name and position, and handles opening, sharing and
 * deleting them. The three-argument constructor takes the list read by DatabaseHelper and
 * initialises the Universal Image Loader singleton. onBindViewHolder uses that loader to load each
 * thumbnail from the .Thumb folder on external storage. Tapping a row opens ViewerActivity with
 * the poster's file and name. The more icon opens a popup: share sends the full-size image, and
 * delete removes the image, its thumbnail, the database row and the list entry.
 */
package com.ixvino.postercreator;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.util.ArrayList;

public class PosterAdapter extends RecyclerView.Adapter<PosterAdapter.PosterHolder> {

    ArrayList<Poster> list=new ArrayList<>();
    Context context;
    private DatabaseHelper databaseHelper;
    private static final String TAG = "PosterAdapter";

    private ImageLoaderConfiguration config;
    private DisplayImageOptions options;
    private ImageLoader imageLoader;

    public PosterAdapter(Context context, DatabaseHelper databaseHelper) {
        this.context = context;
        this.databaseHelper = databaseHelper;
    }

    public PosterAdapter(Context context, ArrayList<Poster> list, DatabaseHelper databaseHelper) {
        this.context = context;
        this.list = list;
        this.databaseHelper = databaseHelper;

        config = new ImageLoaderConfiguration.Builder(context).build();
        options = new DisplayImageOptions.Builder().cacheOnDisk(true).build();
        imageLoader = ImageLoader.getInstance();
        // ImageLoader is a process-wide singleton, so this init configures it for every later
        // displayImage call.
        imageLoader.init(config);

    }

    /**
     * Appends at the end and notifies only that index. With three posters already shown, the new
     * one goes to index 3, which is the size minus one after the add.
     */
    public void addPoster(Poster poster) {
        list.add(poster);
        notifyItemInserted(list.size()-1);
    }

    @Override
    public PosterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PosterHolder(LayoutInflater.from(context).inflate(R.layout.row_poster,parent,false));
    }

    @Override
    public void onBindViewHolder(PosterHolder holder, int position) {
        Poster poster=list.get(position);
        // name and position must be non-null. Trimming and upper-casing change only what is
        // shown, not the stored values.
        holder.name.setText(poster.name.trim());
        holder.position.setText(poster.position.toUpperCase());

        // Thumbnails live in the Poster Creator/.Thumb folder of external storage, named by the
        // poster's file base name plus .jpg. For a file value of abc, the path ends in Poster
        // Creator/.Thumb/abc.jpg.
        File file = new File(Environment.getExternalStorageDirectory()+"/Poster Creator/.Thumb/"+poster.file+".jpg");
        Log.e(TAG, "onBindViewHolder: " + file.getPath() );
        imageLoader.displayImage("file://" + file.getPath(), holder.picture);

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class PosterHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView picture , more;
        TextView name, position;


        public PosterHolder(View itemView) {
            super(itemView);

            picture=itemView.findViewById(R.id.picture);
            more = itemView.findViewById(R.id.more);
            name = itemView.findViewById(R.id.name);
            position = itemView.findViewById(R.id.position);
            // The row and its more icon share this listener, and onClick tells them apart by view
            // id.
            more.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A row being removed or rebound has no position yet, and the tap is dropped.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            final Poster poster =list.get(getAdapterPosition());
            if (v.getId() != R.id.more) {
                Intent intent = new Intent(context, ViewerActivity.class);
                // ViewerActivity receives the file base name and the display name under the extra
                // keys filename and name.
                intent.putExtra("filename", poster.file);
                intent.putExtra("name", poster.name);
                context.startActivity(intent);
            } else {
                // The popup is anchored to the tapped more icon, and the listener below handles
                // its menu items.
                PopupMenu popup = new PopupMenu(context, v);
                MenuInflater menuInflater = popup.getMenuInflater();
                menuInflater.inflate(R.menu.more_poster_popup, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.share:
                                // Shares the full-size image, not the thumbnail, together with a
                                // fixed caption, through the app's FileProvider.
                                Uri uri=FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(Environment.getExternalStorageDirectory()+"/Poster Creator/"+poster.file+".jpg"));
                                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                shareIntent.setType("image/*");
                                shareIntent.putExtra(Intent.EXTRA_TEXT, "Created With Poster Creator");
                                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                                context.startActivity(Intent.createChooser(shareIntent, "Share using"));
                                return true;
                            case R.id.delete:
                                // Deletion removes the full image and the thumbnail at the same
                                // paths used for sharing and binding, then the database row by id,
                                // then the adapter entry, so the list stays in step with storage.
                                File file = new File(Environment.getExternalStorageDirectory()+"/Poster Creator/"+poster.file+".jpg");
                                File thumbFile = new File(Environment.getExternalStorageDirectory()+"/Poster Creator/.Thumb/"+poster.file+".jpg");
                                file.delete();
                                thumbFile.delete();
                                databaseHelper.deletePoster(poster);
                                list.remove(getAdapterPosition());
                                notifyItemRemoved(getAdapterPosition());
                                Toast.makeText(context, "Poster Has been deleted", Toast.LENGTH_SHORT).show();
                                return true;
                            default:
                                return false;
                        }
                    }
                });
                popup.show();
            }
        }
    }
}
