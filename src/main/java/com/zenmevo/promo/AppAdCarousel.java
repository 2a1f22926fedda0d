/*
 * Fills a promo banner layout with one app from AppDatabase per call, and hides the banner when no
 * priority-0 apps are stored. showNextApp picks the next app by cycling through the priority-1
 * apps in stored order, then showing random priority-0 ones. It hands that app to showApp, which
 * fills the views, picks a random background colour and star icon, sets the click handler, loads
 * the icon and starts the title's colour animation. Creating a carousel also starts a one-time ad
 * fetch through StartupAdLoader when ads are enabled and not yet requested. cycleIndex and
 * colorIndex are static, so every instance shares their position.
 */
package com.zenmevo.promo;

import android.animation.FloatEvaluator;
import android.graphics.Color;
import android.os.Build;
import android.text.SpannableString;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appsbangla.abbdbanglawaz.R;
import com.base.activity.MainActivity;
import com.base.common.AppSettings;
import com.base.util.AnalyticsHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenmevo.retrofit.model.AppItem;
import com.zenmevo.retrofit.storage.AppDatabase;

import java.util.ArrayList;
import java.util.Random;

public class AppAdCarousel {

    /**
     * Static switch read here and by StartupAdLoader.start; when false, neither place starts a
     * fetch.
     */
    public static boolean adsEnabled = true;
    MainActivity activity;
    LinearLayout container;
    AppDatabase database;
    android.animation.ObjectAnimator animator;
    private static ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Shared display options: the placeholder icon shows while loading, for an empty URI and on
     * failure, and resetViewBeforeLoading clears the previous app's icon before a reused ImageView
     * gets the new one; images are cached in memory and on disk.
     */
    public static DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true).resetViewBeforeLoading(true)
            .showImageForEmptyUri(R.mipmap.ic_dummy_gpadd)
            .showImageOnFail(R.mipmap.ic_dummy_gpadd)
            .showImageOnLoading(R.mipmap.ic_dummy_gpadd)
            .build();
    /**
     * Position in the showNextApp cycle: values below the priority-1 count index that list, and
     * higher values count the random priority-0 slots before the reset to 0.
     */
    private static int cycleIndex = 0;
    private static int colorIndex = 0;

    /**
     * Returns a value in [min, max] with both ends included: nextInt(max - min + 1) gives
     * 0..max-min and adding min shifts it, so randomBetween(0, 100) draws from 101 values. max
     * must be at least min, or nextInt gets a bound of zero or less and throws
     * IllegalArgumentException.
     */
    public static int randomBetween(int min, int max) {
        Random r = new Random();
        return r.nextInt(max - min + 1) + min;
    }

    public AppAdCarousel(MainActivity activity, LinearLayout container, AppDatabase database) {
        this.activity = activity;
        this.container = container;
        this.database = database;
        // The request flag is set only once StartupAdLoader has actually issued a fetch, so when
        // there is no network each new carousel tries again.
        if (!AppSettings.getInstance().isAdsRequested() && adsEnabled) {
            new StartupAdLoader().start(activity);
        }
    }

    private void animateGradient(final TextView txtTitle) {


        // Below API 14 no animator is set up and the title keeps its plain text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            final String title = txtTitle.getText().toString();
            final RainbowTextSpan span = new RainbowTextSpan(activity);
            SpannableString str = new SpannableString(title);
            // The span covers the whole title. The spannable is not assigned to txtTitle here; it
            // goes to the update listener together with the view.
            str.setSpan(span, 0, title.length(), 0);
            // Drives the span from 0 to 100 linearly over 180000 ms (three minutes) and repeats
            // forever. Each showApp call cancels the previous app's animator before starting one.
            if (animator != null) animator.cancel();
            animator = android.animation.ObjectAnimator.ofFloat(span, new SpanOffsetProperty(this, Float.class, "ANIMATED_COLOR_SPAN_FLOAT_PROPERTY"), 0, 100);
            animator.setEvaluator(new FloatEvaluator());
            animator.addUpdateListener(new SpanUpdateListener(this, txtTitle, str));
            animator.setInterpolator(new LinearInterpolator());
            animator.setDuration(180000);
            animator.setRepeatCount(android.animation.ValueAnimator.INFINITE);
            animator.start();
        }
    }

    private void loadIcon(String icon, final ImageView im) {


        // Loads asynchronously into im with the shared options, so the placeholder covers the time
        // until the download finishes or fails.
        imageLoader.displayImage(icon, im, imageOptions);


    }


    public void showNextApp() {


        // Both lists are read again from the database on every call, so an insert or clearGpadApps
        // between calls takes effect on the next app shown.
        ArrayList<AppItem> priority0 = database.getPriority0Apps();
        ArrayList<AppItem> priority1 = database.getPriority1Apps();

        // With no priority-0 apps there is nothing to show: the banner is hidden even if
        // priority-1 apps exist, and cycleIndex keeps its value.
        if (priority0 == null || priority0.size() <= 0) {
            container.setVisibility(LinearLayout.GONE);

            return;
        }
        container.setVisibility(LinearLayout.VISIBLE);

        if (priority1.size() > 0) //priority 1s
        {
            // Worked cycle with two priority-1 apps: cycleIndex 0 and 1 show them in order with
            // star value 1. Indices 2, 3 and 4 each show a random priority-0 app, and at 4 (that
            // is, 2 + 2) the index resets to 0, so each round is the priority-1 apps followed by
            // three random priority-0 picks.
            if (cycleIndex < priority1.size()) //priority 1
            {
                //show priority 1
                showApp(priority1.get(cycleIndex), 1);
                cycleIndex++;

            } else {
                //show priority 0


                int rand = randomBetween(0, priority0.size() - 1);
                showApp(priority0.get(rand), rand);
                if (cycleIndex >= priority1.size() + 2) {
                    cycleIndex = 0;
                } else {
                    cycleIndex++;
                }
            }
        } else //all priority0s
        {
            //show priority 0
            int rand = randomBetween(0, priority0.size() - 1);
            showApp(priority0.get(rand), rand);
        }

    }


    /**
     * The 0..100 draw only feeds the star choice in showApp, giving a half star for even values.
     */
    public void showRandomApp(AppItem app) {

        showApp(app, randomBetween(0, 100));
    }

    /**
     * Binds app to the banner views found under container: an even rand shows the half-star
     * drawable and an odd one the full star, and priority-1 apps always arrive with 1. Views are
     * looked up on every call, so the layout must contain every id used here.
     */
    public void showApp(AppItem app, int rand) {


        ImageView img = (ImageView) container.findViewById(R.id.ivGpAppIcon);
        TextView tvName = (TextView) container.findViewById(R.id.tvGpAppName);
        TextView tvSize = (TextView) container.findViewById(R.id.tvSize);
        TextView txtMessage = (TextView) container.findViewById(R.id.tvGpMessage);
        ImageView halfStar = (ImageView) container.findViewById(R.id.icHalfStar);

        if (rand % 2 == 0)
            halfStar.setBackgroundResource(R.drawable.ic_star_half);
        else
            halfStar.setBackgroundResource(R.drawable.ic_star_full);
        // A new listener bound to this app replaces the previous one, so a tap always refers to
        // the app now shown.
        container.setOnClickListener(new AppClickListener(this, app));

        String color;
        if (colorIndex > colorHexes.length - 1)
            colorIndex = 0;

        // The colour is drawn uniformly from the whole table on each call, and both background
        // panels get the same parsed value.
        color = colorHexes[randomBetween(0, colorHexes.length - 1)];


        int colorCode = Color.parseColor(color);


        LinearLayout bg = (LinearLayout) container.findViewById(R.id.llAppIconBg);
        LinearLayout bg2 = (LinearLayout) container.findViewById(R.id.llAppTextBg);


        bg.setBackgroundColor(colorCode);
        bg2.setBackgroundColor(colorCode);
        colorIndex++;

        tvName.setText(app.getAppName() + "");
        // The views are reused between apps, so a missing size is cleared to empty text instead of
        // leaving the previous app's size.
        if (app.getSize() != null)
            tvSize.setText(app.getSize());
        else
            tvSize.setText("");

        txtMessage.setText(app.getMessage());


        // Runs after setText because animateGradient reads the title text from the view, which
        // must already hold this app's name.
        animateGradient(tvName);
        // The stored icon path is appended to the promo host to form the full image URL.
        loadIcon("http://promo-apps.example" + app.getIconUrl(), img);
        AnalyticsHelper.applyTypeface(container, MainActivity.font);
    }

    /**
     * Background colours as #RRGGBB strings for Color.parseColor; some entries repeat, which
     * raises their odds in the uniform draw.
     */
    private static String[] colorHexes = {"#A23BEC",
            "#8467D7",
            "#7F38EC",
            "#842DCE",
            "#6C2DC7",
            "#A74AC7",
            "#6A287E",
            "#5E5A80",
            "#614051",
            "#4E387E",
            "#461B7E",
            "#4B0082",
            "#583759",
            "#571B7E",
            "#7E587E",
            "#C12283",
            "#C12267",
            "#C12869",
            "#C25283",
            "#C25A7C",
            "#FC6C85",
            "#F660AB",
            "#7F525D",
            "#7F5A58",
            "#7F4E52",
            "#7D0552",
            "#7E354D",
            "#7E3817",
            "#7F5217",
            "#483C32",
            "#493D26",
            "#41A317",
            "#4AA02C",
            "#4E9258",
            "#348017",
            "#347C17",
            "#347C2C",
            "#387C44",
            "#437C17",
            "#347235",
            "#306754",
            "#254117",
            "#667C26",
            "#728C00",
            "#617C58",
            "#008080",
            "#4C787E",
            "#5E7D7E",
            "#307D7E",
            "#348781",
            "#438D80",
            "#56A5EC",
            "#38ACEC",
            "#1589FF",
            "#157DEC",
            "#306EFF",
            "#2B65EC",
            "#3090C7",
            "#488AC7",
            "#368BC1",
            "#357EC7",
            "#736AFF",
            "#6960EC",
            "#1F45FC",
            "#2B60DE",
            "#1569C7",
            "#2554C7",
            "#0041C2",
            "#0020C2",
            "#0000A0",
            "#151B8D",
            "#15317E",
            "#342D7E",
            "#000080",
            "#151B54",
            "#2B3856",
            "#2B547E",
            "#4863A0",
            "#565051",
            "#504A4B",
            "#4C4646",
            "#463E3F",
            "#3D3C3A",
            "#413839",
            "#3B3131",
            "#25383C",
            "#34282C",
            "#25383C",
            "#34282C",
            "#34282C",
            "#2B1B17",
            "#2C3539",
            "#0C090A",
            "#8B475D",
            "#8B2252",
            "#7A378B",
            "#4B0082",
            "#551A8B",
            "#483D8B",
            "#191970",
            "#2F4F4F",
            "#006400",
            "#556B2F",
            "#8B5A00",
            "#292421",
            "#5E2612",
            "#8B2323",
            "#800000",
            "#1E1E1E",
            "#000000",
            "#383838",
            "#2B2B2B",
            "#171717",
            "#030303"};

}
