/*
 * Rating prompt that the user must close through one of its buttons. The constructor inflates the
 * layout, clears the window background and wires every button and star to onClick, which branches
 * on the clicked view's id. Tapping a star stores a value from 1 to 5 in rating and repaints the
 * stars. Submit records a rateus preference, shows a thanks toast, opens this app's store page and
 * closes the dialog; later only closes it; share hands the activity to Main_Activity.shareApp.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.drasavik.frremp4videodownloader.Activity.Main_Activity;
import com.drasavik.frremp4videodownloader.R;

public class RateAppDialog extends Dialog implements View.OnClickListener

{

    public final Activity activity;

    public TextView shareButton;
    public TextView submitButton;
    public ImageView fifthStar;
    public ImageView firstStar;
    public ImageView fourthStar;
    public ImageView secondStar;
    public ViewGroup ratingBar;

    /**
     * Star views in display order; index i is drawn filled when i is below rating.
     */
    public ImageView[] stars = new ImageView[5];
    public ImageView thirdStar;
    public TextView laterButton;
    /**
     * Number of filled stars, from 0 to 5; it stays 0 until a star is tapped.
     */
    public int rating = 0;
    public SharedPreferences sp;

    public RateAppDialog(Activity activity) {
        super(activity, android.R.style.Theme_Holo_Dialog_NoActionBar);
        this.activity = activity;
        Log.e("ddddddddddddddddd", "Dialog_RateApp: " );
        setContentView(R.layout.dialog_rate_app);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so the back key does not close it; only submit and later dismiss it.
        this.setCancelable(false);

        shareButton = findViewById(R.id.share_app);
        // A method reference to onClick, which behaves the same as passing this, as the other
        // buttons do.
        shareButton.setOnClickListener(this::onClick);


        submitButton = findViewById(R.id.tv_submit);
        laterButton = findViewById(R.id.tv_later);

        sp = PreferenceManager.getDefaultSharedPreferences(activity);
        ratingBar = findViewById(R.id.scaleRatingBar);

        submitButton.setOnClickListener(this);
        laterButton.setOnClickListener(this);

        firstStar = (ImageView) findViewById(R.id.star_1);
        secondStar = (ImageView) findViewById(R.id.star_2);
        thirdStar = (ImageView) findViewById(R.id.star_3);
        fourthStar = (ImageView) findViewById(R.id.star_4);
        fifthStar = (ImageView) findViewById(R.id.star_5);

        firstStar.setOnClickListener(this);
        secondStar.setOnClickListener(this);
        thirdStar.setOnClickListener(this);
        fourthStar.setOnClickListener(this);
        fifthStar.setOnClickListener(this);

        stars[0] = firstStar;
        stars[1] = secondStar;
        stars[2] = thirdStar;
        stars[3] = fourthStar;
        stars[4] = fifthStar;
        rating = 0;

    }

    /**
     * Repaints all five stars from rating: with rating 3, indexes 0 to 2 get star_fill and indexes
     * 3 and 4 get star_unfill.
     */
    public final void updateStars() {
        for (int i = 0; i < stars.length; i++) {
            if (i < rating) {
                stars[i].setImageResource(R.drawable.star_fill);
            } else {
                stars[i].setImageResource(R.drawable.star_unfill);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.share_app:
                Main_Activity.shareApp(this.activity);
                break;
            case R.id.tv_submit:
                // commit writes the flag to the default preferences synchronously, before the
                // store page opens and the dialog closes.
                sp.edit().putBoolean("rateus", true).commit();
                Toast.makeText(activity, "Thanks Giving For Good Rating...!", Toast.LENGTH_SHORT).show();
                final String appPackageName = activity.getPackageName();
                // The store URL is built from this app's own package name, so it points at the
                // installed app's listing.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                dismiss();
                break;

            case R.id.tv_later:
                dismiss();
                break;
            case R.id.star_1:
                rating = 1;
                updateStars();
                break;
            case R.id.star_2:
                rating = 2;
                updateStars();
                break;
            case R.id.star_3:
                rating = 3;
                updateStars();
                break;
            case R.id.star_4:
                rating = 4;
                updateStars();
                break;
            case R.id.star_5:
                rating = 5;
                updateStars();
                break;
        }
    }
}
