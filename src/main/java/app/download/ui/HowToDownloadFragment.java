package app.download.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drasavik.frremp4videodownloader.R;

public class HowToDownloadFragment extends b.l.b.m {

    public ImageView thumbnail;
    public TextView title;

    /**
     * Title and image resource travel in the arguments bundle so they survive the fragment being
     * recreated.
     */
    public static b.l.b.m newInstance(Integer resId, String title) {
        Bundle args = new Bundle();
        args.putInt("args_res_id", resId);
        args.putString("args_title", title);

        b.l.b.m fragment = new HowToDownloadFragment();
        fragment.D0(args);
        return fragment;

    }


    @Override
    public View Z(LayoutInflater layoutInflater ,ViewGroup viewGroup ,Bundle bundle) {
        final View view  = layoutInflater.inflate(R.layout.fragment_howtodownload, viewGroup, false);

        thumbnail = (ImageView) view.findViewById(R.id.imgHelpScreenThumbnailAppIntro);
        title = (TextView) view.findViewById(R.id.tvTitleAppIntroFragment);

        // Without arguments the layout is shown with its default title and image.
        if (i != null) {
            // A missing args_res_id reads as 0, which setImageResource is handed as is.
            int resId = i.getInt("args_res_id");
            String title2 = i.getString("args_title");
            title.setText(title2);
            thumbnail.setImageResource(resId);

        }

        return view;
    }

    @Override
    public void s0(View view ,Bundle bundle) {
    }
}
