/*
 * Shows one help page, an image and a title, both passed in the arguments bundle by newInstance
 * and applied to the views in onCreateView.
 */
package app.download.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.drasavik.frremp4videodownloader.R;

public class HowToDownloadFragment extends Fragment {

    public ImageView thumbnail;
    public TextView title;

    /**
     * The keys written here must match those read in onCreateView; a null resId throws
     * NullPointerException when unboxed for putInt.
     */
    public static Fragment newInstance(Integer resId, String title) {
        Bundle args = new Bundle();
        args.putInt("args_res_id", resId);
        args.putString("args_title", title);

        Fragment fragment = new HowToDownloadFragment();
        fragment.setArguments(args);
        return fragment;

    }


    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        final View view  = layoutInflater.inflate(R.layout.fragment_howtodownload, viewGroup, false);

        thumbnail = (ImageView) view.findViewById(R.id.imgHelpScreenThumbnailAppIntro);
        title = (TextView) view.findViewById(R.id.tvTitleAppIntroFragment);

        // Without arguments the views keep whatever the layout sets; the two fields are reassigned
        // each time a view is created.
        if (getArguments() != null) {
            int resId = getArguments().getInt("args_res_id");
            String title2 = getArguments().getString("args_title");
            title.setText(title2);
            thumbnail.setImageResource(resId);

        }

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
    }
}
