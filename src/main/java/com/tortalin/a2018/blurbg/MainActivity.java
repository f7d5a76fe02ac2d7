/*
 * Runs the home screen: a grid of other apps, a native ad, and buttons for gallery or camera
 * picking, sharing, rating, a publisher search and a saved-items screen. The gallery, camera and
 * saved buttons show the one held interstitial first when it has loaded; once it is dismissed, a
 * fresh one is loaded and the action goes ahead, and if no ad is ready the action runs at once.
 * The chosen image source is kept in AppConstants.pendingSource, so the permission callback for
 * request code 102 can resume it. Picked images go from ImagePicker.handleResult into
 * PickerCallback, become a square JPEG CropRequest, and a successful crop opens EditActivity with
 * the cropped Uri. Grid taps and the rate button go through openTarget and openMarketPage, which
 * try an app or store intent and fall back to a web page.
 */
package com.tortalin.a2018.blurbg;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.AdInitializer;
import unnamed.AdSettings;
import unnamed.Analytics;
import unnamed.AnalyticsEvent;
import unnamed.AppConstants;
import unnamed.BaseAppActivity;
import unnamed.CropRequest;
import unnamed.ImagePicker;
import unnamed.PickerResultListener;
import unnamed.RatePrompt;

public class MainActivity extends BaseAppActivity {

    /**
     * Sends a plain-text message through the system chooser, with a store link built from the
     * activity's own package name, so the link follows whatever package is installed; any
     * exception is swallowed, so a failure does nothing visible.
     */
    public void shareApp(Activity activity) {
        if (activity == null) return;
        try {
            Intent share = new Intent(android.content.Intent.ACTION_SEND);
            share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            share.setType("text/plain");
            share.putExtra(android.content.Intent.EXTRA_TEXT, "Hi,Check out this awesome App ,available at Google Play store for FREE \n" + "http://play.google.com/store/apps/details?id=" + activity.getPackageName());
            activity.startActivityForResult(Intent.createChooser(share, "Share via"), 200);
        } catch (Exception e) {}
    }

    /**
     * Chooses how to open a target by its prefix: "fb:" goes to openFacebookPage, http or https
     * opens a viewer, and anything else counts as a package name. For example, a package that is
     * not installed makes launchPackage return false, so openMarketPage shows its store page
     * instead.
     */
    public void openTarget(Activity context, String target) {
        try {
            if (target == null) return;
            if (target.startsWith("fb:")) {
                openFacebookPage(context);
            } else if (target.startsWith("http:") || target.startsWith("https:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(target));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else {
                boolean success = launchPackage(context, target);
                if (!success || context.getPackageName().equals(target))
                    openMarketPage(context, target);
            }
        } catch (Exception e) {}
    }

    /**
     * Tries the app URI first and asks the package manager whether any activity resolves it; if
     * the list is empty, the data is swapped for the web address on the same intent, so a browser
     * handles it.
     */
    public static void openFacebookPage(Activity activity) {
        if (activity == null) return;
        try {
            Intent fbIntent = new Intent(Intent.ACTION_VIEW);
            fbIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            fbIntent.setData(Uri.parse("fb://page/"));
            List<ResolveInfo> infoList = activity.getPackageManager().queryIntentActivities(fbIntent, PackageManager.MATCH_DEFAULT_ONLY);
            if (infoList.size() == 0)
                fbIntent.setData(Uri.parse("http://www.facebook.com/"));
            activity.startActivity(fbIntent);
        } catch (Exception e) {}
    }

    /**
     * A null target falls back to this app's own package. If no activity can take the market URI,
     * startActivity throws and the catch builds the web store address for the same id; a failure
     * there is not caught and reaches the caller.
     */
    public static void openMarketPage(Activity activity, String target) {
        try {
            if (target == null) target = activity.getPackageName();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + target));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Exception e) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + target));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }
    }

    /**
     * Returns true whenever an intent was started. getLaunchIntentForPackage returns null for a
     * package that is missing or has no launcher entry, so setFlags throws, the catch returns
     * false and openTarget then falls back to the store page.
     */
    private static boolean launchPackage(Activity context, String target) {
        try {
            if (target.equals(context.getPackageName())) {
                openMarketPage(context, target);
            } else {
                Intent intent = context.getPackageManager().getLaunchIntentForPackage(target);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * One interstitial is held at a time; each dismissal destroys it and replaces it with a fresh
     * load, so the click handlers always query the current instance.
     */
    private InterstitialAd interstitialAd;
    /**
     * Holds the ad container looked up in bindNativeAd, into which the inflated ad layout is
     * added.
     */
    private LinearLayout nativeAdContainer;
    /**
     * The inflated native ad layout, filled with the ad's texts and registered for clicks in
     * bindNativeAd.
     */
    private LinearLayout nativeAdView;
    /**
     * Destroys the previous interstitial before replacing it, so only one instance holds SDK
     * resources. loadAd is asynchronous: until loading finishes, isAdLoaded stays false and the
     * click handlers skip the ad and act directly.
     */
    public void loadInterstitialAd() {
        if (interstitialAd != null) interstitialAd.destroy();
        interstitialAd = new InterstitialAd(this, getString(R.string.fb_int2));
        interstitialAd.loadAd();
    }

    ExpandableHeightGridView appGrid;
    /**
     * The three lists are parallel and indexed by grid position: title, icon URL and package at
     * the same index describe one row, so they must always grow together.
     */
    ArrayList<String> appTitles = new ArrayList<String>();
    ArrayList<String> appIconUrls = new ArrayList<String>();
    ArrayList<String> appPackages = new ArrayList<String>();
    ScrollView mainScrollView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The ad SDK is initialised before either ad is created and loaded just below.
        AdInitializer.initialize(this, new AdSettings());
        Analytics.getInstance().sendEvent(new AnalyticsEvent());

        loadInterstitialAd();
        loadNativeAd();
        appGrid = findViewById(R.id.adGrid);
        mainScrollView = findViewById(R.id.mainScroll);
        // Fills the lists before the adapter is attached, because getCount reads appTitles.size()
        // straight from them.
        populateApps();
        appGrid.setExpanded(true);
        appGrid.setAdapter(new AppListAdapter());

        // Scrolls back to the top half a second after creation, once the grid and the content
        // above it have had time to lay out.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mainScrollView.scrollTo(0, 0);
            }
        }, 500);

        // RatePrompt is configured before the start and resume hooks run.
        RatePrompt.configure(new RatePrompt.Config(5, 2));
        RatePrompt.onAppStart(this);
        RatePrompt.onAppResume(this);

        TextView appname = findViewById(R.id.appname);
        // Loads the title typeface from the asset path in AppConstants on every creation; a
        // missing asset would throw here.
        appname.setTypeface(Typeface.createFromAsset(getAssets(), AppConstants.FONT_ASSET));
        ImageView ivgallery = findViewById(R.id.ivgallery);
        ivgallery.setOnClickListener(new GalleryClickListener());
        ImageView ivcamera = findViewById(R.id.ivcamera);
        ivcamera.setOnClickListener(new CameraClickListener());
        ImageView ivrate = findViewById(R.id.ivrate);
        ivrate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                openMarketPage(MainActivity.this, getPackageName());
            }
        });
        ImageView ivshare = findViewById(R.id.ivshare);
        ivshare.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                shareApp(MainActivity.this);
            }
        });
        ImageView ivmore = findViewById(R.id.ivmore);
        ivmore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes true, so the store is searched by publisher name instead of opening this
                // app's details page.
                openDeveloperStore(true, "Tech life apps");
            }
        });

        final ImageView ivwork = findViewById(R.id.ivwork);
        ivwork.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The saved screen opens only after the ad is dismissed, after a replacement ad
                // has been requested; if no ad has loaded yet, SavedActivity opens straight away.
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {

                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            loadInterstitialAd();
                            Intent intent = new Intent(MainActivity.this, SavedActivity.class);
                            startActivity(intent);
                        }

                        @Override
                        public void onError(Ad ad, AdError error) {

                        }

                        @Override
                        public void onAdLoaded(Ad ad) {

                        }

                        @Override
                        public void onAdClicked(Ad ad) {

                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }
                    });
                    interstitialAd.show();
                } else {
                    Intent intent = new Intent(MainActivity.this, SavedActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Appends nine entries to each of the three lists in step. Nothing clears them first, so a
     * second call would show every app twice in the grid.
     */
    public void populateApps() {
        appTitles.add("Magic Effect Photo Lab");
        appIconUrls.add("https://lh3.googleusercontent.com/4yqcrcrv8OgvNkWLxb19wiQOVfBT-i5H3f_F_bF4dMW7iKfXejiWwee7YWyAgmTU6js=s180");
        appPackages.add("com.tortalin.a2018.magiceffects");

        appTitles.add("Birthday Greeting Cards Maker: photo frames, cakes");
        appIconUrls.add("https://lh3.googleusercontent.com/dnab_IfZm2RKAdv9shUxNLOsKX82FRHu-n-W_vkc6m-ui3VXKEbdoxaQqjipDViwySc=s180");
        appPackages.add("com.tortalin.a2018.birthdaycardsmaker");

        appTitles.add("S Photo Editor Collage Maker, Pic Collage");
        appIconUrls.add("https://lh3.googleusercontent.com/kYW5buckeycyK5RPXz2NSd4JHF0WVW5RLGzRgWV0CQESlC1qEYf3SoV4wqkhtO0xww=s180");
        appPackages.add("com.tortalin.a2018.splusphotoeditor");

        appTitles.add("Nature Effects Photo Editor");
        appIconUrls.add("https://lh3.googleusercontent.com/82e9tuyGvZVQcJOdltuh-Fho0A4IFFKX5PqffpiZ08LAlAnP_E8l69-N7XDehuwq0b2L=s180");
        appPackages.add("com.tortalin.a2018.naturephotoeffects");

        appTitles.add("Smoke Effect Photo Editor");
        appIconUrls.add("https://lh3.googleusercontent.com/rj4uawY_Il_jbZ2u7XzZCTl3VMcLQiahEWNelB4m-uvboEcnZQP-HzBxXXF3_e1L2vo=s180");
        appPackages.add("com.tortalin.a2018.smokephotoeffect");

        appTitles.add("Magazine Photo Effect - Magazine Cover Photo Frame");
        appIconUrls.add("https://lh3.googleusercontent.com/o41vLn9Dc1zO3S9VHuThvFsdnqASa2ADobLTlFd3YEVlBwPzHXxePkVH5r82VdLOJg=s180");
        appPackages.add("com.tortalin.a2018.magazinecoverphotoframe");

        appTitles.add("Photo Blender & Mixer Photo Editor");
        appIconUrls.add("https://lh3.googleusercontent.com/8iDqtAyp3YQe-s0YvpXea81yXpwyrhIQrtqaHr4JhQpssvXnqPSgDYuAVTnBeRYO7w=s180");
        appPackages.add("com.tortalin.a2018.photomixerblender");

        appTitles.add("Glitter Sparkle Effect");
        appIconUrls.add("https://lh3.googleusercontent.com/vA-wijsFB6O4vuBjBX999xHMv7wgps4BHUqiXO4DIPsi7t1KwNThQpsotCn5y16YpdE=s180");
        appPackages.add("com.tortalin.a2018.overlaygiltersparklephotoeffects");

        appTitles.add("Doodle Crown - Cute Photo Maker");
        appIconUrls.add("https://lh3.googleusercontent.com/S3JlDl_yWIFGMIUZn9gZvJKLb9MkZF379xaW3SavBa3bPqtX62jTzjLTnX9dnRk4ykI=s180");
        appPackages.add("com.tortalin.a2018.doodlecorwn");
    }

    /**
     * Serves the app rows straight from the activity's three lists. Each row shows a title and an
     * icon that Picasso loads, with the launcher icon as both placeholder and error image; a tap
     * logs an analytics event with the title and hands the package to openTarget.
     */
    class AppListAdapter extends BaseAdapter {

        private LayoutInflater inflater = null;

        public AppListAdapter() {
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public int getCount() {
            return appTitles.size();
        }

        public String getItemTitle(int position) {
            return appTitles.get(position);
        }

        @Override
        public Object getItem(int position) {
            return getItemTitle(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        /**
         * Reuses a recycled row and its holder when one is passed in, and otherwise inflates a new
         * row and tags it with a fresh holder.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder rowViewHolder;
            if (convertView == null) {
                rowViewHolder = new ViewHolder();
                convertView = inflater.inflate(R.layout.list_item_type, null);
                convertView.setTag(rowViewHolder);
            } else {
                rowViewHolder = (ViewHolder) convertView.getTag();
            }

            // The child lookups run on every bind, so the holder is refreshed each time, not only
            // when the row is created.
            rowViewHolder.title = convertView.findViewById(R.id.mtext);
            rowViewHolder.icon = convertView.findViewById(R.id.img);
            convertView.setTag(rowViewHolder);
            rowViewHolder.title.setText(appTitles.get(position));
            Picasso.with(MainActivity.this).load(appIconUrls.get(position)).placeholder(R.drawable.ic_launcher).error(R.drawable.ic_launcher).into(rowViewHolder.icon);
            // A new listener is set on each bind, so a recycled row always opens the package for
            // its current position rather than the one it first showed.
            convertView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Analytics.getInstance().sendEvent(new AnalyticsEvent().addParam("Click", appTitles.get(position)));
                    openTarget(MainActivity.this, appPackages.get(position));
                }
            });
            return convertView;
        }
    }

    /**
     * Keeps a row's title and icon views; it is stored as the row view's tag so a recycled row can
     * be refilled.
     */
    public static class ViewHolder {
        public TextView title;
        public ImageView icon;
    }

    /**
     * With publisher true, builds a store search by publisher name; otherwise builds this app's
     * details page. It then looks for a resolver from the Play Store package, pins the intent to
     * that component and starts it.
     */
    public void openDeveloperStore(boolean publisher, String devName) {
        Intent intent = null;
        if (publisher) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + devName));
        } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
        }
        PackageManager pm = getPackageManager();
        List<ResolveInfo> list = pm.queryIntentActivities(intent, 0);
        boolean openedInStore = false;
        // Prefer opening the Play Store app directly
        for (ResolveInfo r : list) {
            if (r.activityInfo.applicationInfo.packageName.equals("com.android.vending")) {
                ActivityInfo activityInfo = r.activityInfo;
                ComponentName name = new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setComponent(name);
                startActivity(intent);
                openedInStore = true;
                break;
            }
        }
        // If no resolver belongs to the store package, the same query opens as a web page instead:
        // publisher search or details page, as chosen above.
        if (!openedInStore) {
            Intent webIntent = null;
            if (publisher) {
                webIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/search?q=pub:" + devName));
            } else {
                webIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
            }
            startActivity(webIntent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 102:
                // pendingSource: 1 = gallery, 2 = camera
                try {
                    // A denied permission opens nothing. The source was stored before the request
                    // was made, so a grant resumes the button that asked for it.
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        if (AppConstants.pendingSource == 1) {
                            ImagePicker.openGallery(MainActivity.this, 0);
                        } else if (AppConstants.pendingSource == 2) {
                            ImagePicker.openCamera(MainActivity.this, 0);
                        }
                    }
                } catch (Exception e) {
                    // If reading the grant result throws, for example on the empty array Android
                    // returns when the request is cancelled, the pending source is opened anyway;
                    // a second failure is only printed.
                    try {
                        if (AppConstants.pendingSource == 1) {
                            ImagePicker.openGallery(MainActivity.this, 0);
                        } else if (AppConstants.pendingSource == 2) {
                            ImagePicker.openCamera(MainActivity.this, 0);
                        }
                    }catch (Exception ee){
                        ee.printStackTrace();
                    }
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onBackPressed() {
        // Asks for confirmation before finishing. "No" passes a null listener, so it just closes
        // the dialog and the activity stays.
        new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert).setTitle("Closing Activity")
                .setMessage("Are you sure you want to close this activity?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MainActivity.this.finish();
                    }

                }).setNegativeButton("No", null).show();
    }

    /**
     * The current native ad; onAdLoaded compares the callback's ad with this field before binding.
     */
    private NativeAd nativeAd;

    /**
     * Creates the native ad and loads it asynchronously. A load error is ignored, so the ad
     * container stays empty.
     */
    private void loadNativeAd() {
        nativeAd = new NativeAd(this, getString(R.string.fb_native));
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError error) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Skips binding when the field is null or the callback belongs to some other ad
                // instance, so only the current ad fills the views.
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }

                bindNativeAd(nativeAd);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        nativeAd.loadAd();
    }

    private void bindNativeAd(NativeAd nativeAd) {
        // Any earlier registration is dropped before the views are inflated and registered again.
        nativeAd.unregisterView();
        nativeAdContainer = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflates with attachToRoot false so the layout takes the container's layout params, then
        // adds it explicitly.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout, nativeAdContainer, false);
        nativeAdContainer.addView(nativeAdView);
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdChoicesView adOptionsView = new AdChoicesView(this, nativeAd, true);
        // The ad choices view goes in at index 0, ahead of any children its container already has.
        adChoicesContainer.addView(adOptionsView, 0);
        AdIconView nativeAdIcon = nativeAdView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = nativeAdView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = nativeAdView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the call-to-action button are clickable; the media and icon views are
        // passed in so the SDK can fill them.
        nativeAd.registerViewForInteraction(nativeAdView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // The crop request is checked before the picker handler so that crop results are not
            // passed to ImagePicker.
            if (requestCode == CropRequest.REQUEST_CROP) {
                handleCropResult(data);
            } else {
                // Every other successful result, such as a gallery or camera pick, is decoded by
                // ImagePicker, which reports back through PickerCallback.
                ImagePicker.handleResult(requestCode, resultCode, data, MainActivity.this, new PickerCallback());
            }
        }
        // This check sits outside the RESULT_OK branch because crop errors come back with
        // CropRequest.RESULT_ERROR, not RESULT_OK.
        if (resultCode == CropRequest.RESULT_ERROR) {
            handleCropError(data);
        }
    }

    /**
     * Only the first picked file is used, so an empty list would throw here. Every crop writes to
     * the same cache file, named by AppConstants, so each result replaces the one before.
     */
    private void processPickedImages(List<File> pickedImages) {
        CropRequest cropRequest = CropRequest.of(Uri.fromFile(pickedImages.get(0)), Uri.fromFile(new File(getCacheDir(), AppConstants.CROP_FILE_NAME)));
        cropRequest = resizeImage(cropRequest);
        cropRequest = compressJpeg(cropRequest);
        cropRequest.start(this);
    }

    private CropRequest resizeImage(CropRequest cropRequest) {
        // Locks the crop to a 1:1 ratio and caps the output at 1440 by 1440 pixels; a 3000 by 2000
        // pick, for example, comes out square and no larger than 1440 on each side.
        return cropRequest.withAspectRatio(1.0F, 1.0F).withMaxResultSize(1440, 1440);
    }

    /**
     * Sets the crop output format to JPEG through an options object attached to the request.
     */
    private CropRequest compressJpeg(CropRequest cropRequest) {
        CropRequest.Options options = new CropRequest.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        return cropRequest.withOptions(options);
    }

    class PickerCallback extends PickerResultListener {
        @Override
        public void onImagesPicked(List<File> imageFiles, ImagePicker.Source source, int type) {
            processPickedImages(imageFiles);
        }

        @Override
        public void onError(Exception e, ImagePicker.Source source, int type) {
            e.printStackTrace();
        }

        @Override
        public void onFinished(ImagePicker.Source source, int requestCode) {
            // After a camera pick, the camera's file is deleted once ImagePicker reports that it
            // has finished; gallery picks leave their files alone.
            if (source == ImagePicker.Source.CAMERA) {
                File file = ImagePicker.getCameraFile(MainActivity.this);
                if (file != null) {
                    file.delete();
                }
            }
        }
    }

    /**
     * A null output Uri means the result carried no crop, so the editor is not opened.
     */
    private void handleCropResult(Intent data) {
        Uri resultUri = CropRequest.getOutput(data);
        if (resultUri != null) {
            Intent intent = new Intent(MainActivity.this, EditActivity.class);
            intent.setData(resultUri);
            startActivity(intent);
        }
    }

    private void handleCropError(Intent data) {
        // Logs the crop failure message under the same tag the click handlers use.
        Log.i("Photos to Collage", CropRequest.getError(data).getMessage());
    }

    /**
     * Uses the same ad gate as the saved button. pendingSource is set to 2 before the permission
     * check, so request 102 can open the camera once it is granted; when permission is already
     * held, the camera opens at once.
     */
    class CameraClickListener implements OnClickListener {
        @Override
        public void onClick(View view) {
            if (interstitialAd.isAdLoaded()) {
                interstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        loadInterstitialAd();
                        try {
                            AppConstants.pendingSource = 2;
                            if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                requestPermissionWithRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, getString(R.string.permission_write_storage_rationale), 102);
                            } else {
                                ImagePicker.openCamera(MainActivity.this, 0);
                            }
                        } catch (Exception e) {
                            Log.i("Photos to Collage", e.getMessage());
                        }
                    }

                    @Override
                    public void onError(Ad ad, AdError error) {

                    }

                    @Override
                    public void onAdLoaded(Ad ad) {

                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
                interstitialAd.show();
            } else {
                try {
                    AppConstants.pendingSource = 2;
                    if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissionWithRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, getString(R.string.permission_write_storage_rationale), 102);
                    } else {
                        ImagePicker.openCamera(MainActivity.this, 0);
                    }
                } catch (Exception e) {
                    Log.i("Photos to Collage", e.getMessage());
                }
            }
        }
    }

    /**
     * Mirrors the camera listener with pendingSource 1: either the gallery opens directly, or the
     * permission request is made first and onRequestPermissionsResult opens the gallery after a
     * grant.
     */
    class GalleryClickListener implements OnClickListener {
        @Override
        public void onClick(View view) {
            if (interstitialAd.isAdLoaded()) {
                interstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        loadInterstitialAd();
                        try {
                            AppConstants.pendingSource = 1;
                            if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                requestPermissionWithRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, getString(R.string.permission_write_storage_rationale), 102);
                            } else {
                                ImagePicker.openGallery(MainActivity.this, 0);
                            }
                        } catch (Exception e) {
                            Log.i("Photos to Collage", e.getMessage());
                        }
                    }

                    @Override
                    public void onError(Ad ad, AdError error) {

                    }

                    @Override
                    public void onAdLoaded(Ad ad) {

                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
                interstitialAd.show();
            } else {
                try {
                    AppConstants.pendingSource = 1;
                    if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissionWithRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, getString(R.string.permission_write_storage_rationale), 102);
                    } else {
                        ImagePicker.openGallery(MainActivity.this, 0);
                    }
                } catch (Exception e) {
                    Log.i("Photos to Collage", e.getMessage());
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Releases both ads and the picker's temporary files before the base class tears down the
        // activity.
        if (interstitialAd != null) interstitialAd.destroy();
        if (nativeAd != null) nativeAd.destroy();
        ImagePicker.deleteTempFiles(this);
        super.onDestroy();
    }

}
