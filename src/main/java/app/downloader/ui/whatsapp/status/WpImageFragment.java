/*
 * Lists the image files in the WhatsApp status folder on external storage, newest first, in a
 * two-column grid. The user can save one to a folder under public Downloads or open it in a viewer
 * screen. onCreateView scans the folder once into imageList, which the adapter holds by reference
 * as items. onBindViewHolder marks images that are already saved by checking the destination path,
 * and the download button opens a confirm dialog whose buttons are SaveImageListener and
 * CancelImageSaveListener. Saving runs through copyImageFile, which copies the bytes, asks the
 * media scanner to index the copy and may offer a rate dialog.
 */
package app.downloader.ui.whatsapp.status;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.drasavik.frremp4videodownloader.R;
import com.drasavik.frremp4videodownloader.Activity.Img_Open_Activity;
import com.drasavik.frremp4videodownloader.Activity.Main_Activity;
import com.drasavik.frremp4videodownloader.Modals.VideoStatus_AllList;

import app.dialog.RateAppDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

public class WpImageFragment extends Fragment {

    public File statusDir;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    /**
     * The adapter receives this same list object as items, so clearing or filling it here changes
     * the adapter's data too.
     */
    public ArrayList<VideoStatus_AllList.Datum> imageList = new ArrayList<>();
    public ImageAdapter adapter;
    public View rootView;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        Log.e("Frg_Wp_Image", "Frg_Wp_Image.......onCreateView.  ");
        rootView = inflater.inflate(R.layout.fragment_wp_vid_img, container, false);
        recyclerView = rootView.findViewById(R.id.wp_recyclerview);
        statusDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Whatsapp/Media/.Statuses/");
        // The field outlives the view, so it is cleared first; otherwise a second onCreateView on
        // the same fragment would append duplicates.
        imageList.clear();
        // listFiles returns null when the folder is missing or unreadable, which leaves the list
        // empty instead of failing.
        File[] flist = statusDir.listFiles();
        if (flist != null)
            Arrays.sort(flist, new ImageNewestFirstComparator(this));
        if (flist != null) {
            for (File f : flist) {
                // Subfolders are skipped. Each file keeps its name as title and its absolute path
                // in the video field, which binding and the click handlers read back.
                if (!f.isDirectory()) {
                    VideoStatus_AllList.Datum allList = new VideoStatus_AllList.Datum();
                    allList.setTitle(f.getName());
                    allList.setVideo(f.getAbsolutePath());
                    // The extension match is case-sensitive and only .jpg also has an upper-case
                    // form, so a name like a.PNG is left out. .gif files appear in the video tab
                    // as well.
                    if (f.getName().endsWith(".jpg") || f.getName().endsWith(".JPG") || f.getName().endsWith(".jpeg") || f.getName().endsWith(".png") || f.getName().endsWith(".gif")) {
                        imageList.add(allList);
                    }
                }
            }
        }
        Log.e("Frg_Wp_Image", "init   : datumArrayList.toString()...........    " + imageList.toString());
        adapter = new ImageAdapter(getActivity(), imageList);
        // Two columns; the field is typed LinearLayoutManager, which GridLayoutManager extends.
        layoutManager = new GridLayoutManager(getContext(), 2);  // Vertical RecyclerView
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinding rechecks each tile's saved state. The folder is not rescanned, so files added
        // since onCreateView do not appear.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Binds each Datum to a tile with a thumbnail, a name and a download button. items is the
     * fragment's imageList itself, and dialogBuilder is replaced on each download tap.
     */
    public class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public Context context;
        public ArrayList<VideoStatus_AllList.Datum> items;
        public AlertDialog.Builder dialogBuilder;


        public ImageAdapter(FragmentActivity context, ArrayList<VideoStatus_AllList.Datum> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int
                position) {
            if (viewHolder instanceof ImageAdapter.ImageViewHolder) {
                final ImageAdapter.ImageViewHolder holder = (ImageViewHolder) viewHolder;
                final VideoStatus_AllList.Datum datamodal = items.get(position);
                String path = datamodal.getVideo();

                StringBuilder finalSharePath1 = new StringBuilder();
                finalSharePath1.append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/");

                finalSharePath1.append(getString(R.string.app_name));
                finalSharePath1.append(getString(R.string.image));

                // Hide the download button when the image was already saved
                File newFile = new File(finalSharePath1 + "/" + datamodal.getTitle());
                // Uses the same Downloads path as SaveImageListener. GONE removes the button from
                // the layout, while a save made from the dialog only sets it INVISIBLE until the
                // next bind. The else branch is needed because recycled holders may still carry a
                // hidden button from another row.
                if (newFile.exists()) {
                    holder.downloadButton.setVisibility(View.GONE);
                } else {
                    holder.downloadButton.setVisibility(View.VISIBLE);
                }

                holder.downloadButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The button is disabled while the dialog is open so repeated taps cannot
                        // stack dialogs; both dialog buttons make it clickable again.
                        holder.downloadButton.setClickable(false);
                        // position is the value captured at bind time, and the path is looked up
                        // again from items when the button is tapped.
                        String path = items.get(position).getVideo();
                        ImageView imageView = holder.downloadButton;

                        dialogBuilder = new AlertDialog.Builder(context);
                        final String message = "Do you want image save to gallery ?";
                        dialogBuilder.setTitle("Image Save !!!");
                        dialogBuilder.setMessage(message);
                        // The dialog is not cancelable, so a back press or an outside tap cannot
                        // close it and leave the button disabled; only Save or Cancle closes it.
                        dialogBuilder.setCancelable(false);

                        dialogBuilder.setPositiveButton("Save", new SaveImageListener(ImageAdapter.this, imageView, path));
                        dialogBuilder.setNegativeButton("Cancle", new CancelImageSaveListener(ImageAdapter.this, imageView));

                        AlertDialog alertDialog = dialogBuilder.create();
                        alertDialog.show();

                        // getButton only returns the buttons once the dialog is shown, so the
                        // colors are set after show instead of on the builder.
                        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getFragment().getResources().getColor(R.color.colorAccent));
                        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getFragment().getResources().getColor(R.color.colorAccent));

                    }
                });

                holder.nameText.setText(datamodal.getTitle());
                Glide.with(context).load(new File(path)).into(holder.thumbnail);

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The whole list, not just the tapped item, is serialized to JSON and
                        // stored as MyObject in the yourPrefsKey preferences, with the index
                        // passed in the pos extra. The video tab writes the same entry, so the
                        // latest tap wins.
                        Gson gson = new Gson();
                        String json = gson.toJson(items);
                        Intent intent1 = new Intent(context, Img_Open_Activity.class);
                        intent1.putExtra("pos", position);
                        intent1.putExtra("activity_var", 1);
                        intent1.putExtra("down", 1);
                        context.startActivity(intent1);
                        SharedPreferences sharedPreferences = context.getSharedPreferences("yourPrefsKey", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("MyObject", json);
                        editor.commit();
                    }
                });

            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int
                viewType) {
            Log.e("kkk...", "....aaaaa.....else.............");
            return new ImageViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_wp_status, parent, false));

        }


        /**
         * Holds the shared status tile views; the type icon, which video tiles show, is hidden for
         * images.
         */
        public class ImageViewHolder extends RecyclerView.ViewHolder {
            public ImageView thumbnail, typeIcon, downloadButton;
            public TextView nameText;

            public ImageViewHolder(View v) {
                super(v);
                thumbnail = v.findViewById(R.id.video_image);
                typeIcon = v.findViewById(R.id.video_icon);
                nameText = v.findViewById(R.id.vid_name);
                RelativeLayout layout = v.findViewById(R.id.relll);
                downloadButton = v.findViewById(R.id.download);
                typeIcon.setVisibility(View.GONE);
            }
        }


        /**
         * Copies file into file2, first creating missing parent folders and an empty target, then
         * asks the media scanner to index the copy. A failure in the transfer or scan stage closes
         * the channels opened so far and is rethrown, so the caller skips its success steps.
         */
        public void copyImageFile(File file, File file2, Context context) throws IOException {
            Log.e("kkkkkk.......", ".....video_copyFile.....file :" + file + "\n....file2 : " + file2);

            if (!file2.getParentFile().exists())
                file2.getParentFile().mkdirs();

            if (!file2.exists()) {
                file2.createNewFile();
            }
            FileChannel fileChannel = new FileInputStream(file).getChannel();

            try {
                FileChannel channel2 = new FileOutputStream(file2).getChannel();
                try {
                    // Transfers file.length() bytes, a length read from the source before the copy
                    // starts, into position 0 of the target.
                    channel2.transferFrom(fileChannel, 0, file.length());

                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri contentUri = Uri.fromFile(file2);
                    mediaScanIntent.setData(contentUri);
                    // The scan broadcast lets media apps find the new file; the same request is
                    // sent again below using the adapter's context field.
                    context.sendBroadcast(mediaScanIntent);

                    if (fileChannel != null) {
                        fileChannel.close();
                    }
                    channel2.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    channel2.close();
                    // Rethrown after closing the output channel; the outer catch then closes the
                    // input channel and rethrows again.
                    throw e;
                }
            } catch (Exception e2) {
                e2.printStackTrace();
                fileChannel.close();
                throw e2;
            }
            String path = "" + file2.getPath();
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            File f = new File(path);
            Uri contentUri = Uri.fromFile(f);
            intent.setData(contentUri);
            this.context.sendBroadcast(intent);


            // Now and then offer the rate dialog after a save
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
            Random rand = new Random();
            // nextInt(2) yields 0 or 1, so roughly half of the saves reach the checks below.
            int random = rand.nextInt(2);
            Log.e("eeeeeeeeeeeeeee", "random...........   " + random);
            if (random == 0) {
                Boolean rateus = prefs.getBoolean("rateus", false);
                Log.e("eeeeeeeeeeeeeee", "rateuss...........   " + rateus);
                if (rateus == false) {
                    Log.e("eeeeeeeeeeeeeee", "value...........   " + Main_Activity.tabMode);

                    // Main_Activity.tabMode is a static flag shared with the video tab. Setting it
                    // true after showing the dialog keeps later saves from showing it again while
                    // the flag stays true.
                    if (Main_Activity.tabMode == false) {
                        new RateAppDialog(getActivity()).show();
                        Main_Activity.tabMode = true;
                    }
                }
            }
        }

        /**
         * Gives the nested listeners the outer fragment for strings and resources.
         */
        final WpImageFragment getFragment() {
            return WpImageFragment.this;
        }
    }


}
