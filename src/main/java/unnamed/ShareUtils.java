package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;

public class ShareUtils {
    private static String placeholderPath = "";

    /**
     * Returns the file URI after broadcasting a scan request for it, or null if building the URI
     * or sending the broadcast threw.
     */
    public static final Uri scanMediaFile(Context context, String filePath) {
        Uri fileUri;
        try {
            fileUri = Uri.fromFile(new File(filePath));
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri));
        } catch (Exception e) {
            fileUri = null;
        }
        return fileUri;
    }

    public static void shareImageFile(Activity activity, String imageUrl, boolean shareToWhatsApp) {
        try {
            if (activity != null) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                shareIntent.setType("image/*");
                StringBuilder sb = new StringBuilder();
                sb.append("Created by Insta Square Size \nhttp://play.google.com/store/apps/details?id=");
                sb.append(activity.getPackageName());
                shareIntent.putExtra(Intent.EXTRA_TEXT, sb.toString());
                // The path becomes a file URI for the stream extra.
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imageUrl)));
                // Targeting one package skips the chooser; if that app is absent, the start call
                // throws, the catch below absorbs it, and nothing opens.
                if (shareToWhatsApp) {
                    shareIntent.setPackage("com.whatsapp");
                    activity.startActivityForResult(shareIntent, 200);
                    return;
                }
                activity.startActivityForResult(Intent.createChooser(shareIntent, "Share via"), 200);
            }
        } catch (Exception e) {
        }
    }

    public static void setImageAs(Activity activity, Uri imageUrl) {
        if (activity != null) {
            try {
                // ACTION_ATTACH_DATA lets other apps use the image, for example as a wallpaper or
                // contact photo, and the "mimeType" extra repeats the type for receivers that read
                // it.
                Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(imageUrl, "image/*");
                intent.putExtra("mimeType", "image/*");
                activity.startActivityForResult(Intent.createChooser(intent, "Set as:"), 300);
            } catch (Exception e) {
            }
        }
    }

    public static void shareImageUri(Activity activity, Uri imageUrl, String shareTo) {
        try {
            if (activity != null) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                shareIntent.setType("image/*");
                StringBuilder sb = new StringBuilder();
                sb.append("Created by Insta Square Size \nhttp://play.google.com/store/apps/details?id=");
                sb.append(activity.getPackageName());
                shareIntent.putExtra(Intent.EXTRA_TEXT, sb.toString());
                shareIntent.putExtra(Intent.EXTRA_STREAM, imageUrl);
                // A null shareTo opens the chooser; any other value is used as the target package
                // name.
                if (shareTo != null) {
                    shareIntent.setPackage(shareTo);
                    activity.startActivityForResult(shareIntent, 200);
                    return;
                }
                activity.startActivityForResult(Intent.createChooser(shareIntent, "Share via"), 200);
            }
        } catch (Exception e) {
        }
    }

    /**
     * A null activity fails at getPackageName inside the try, so the call does nothing.
     */
    public static void shareMultipleImages(Activity activity, ArrayList<Uri> imageList, boolean shareToWhatsApp) {
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            shareIntent.setType("image/*");
            StringBuilder sb = new StringBuilder();
            sb.append("Created by Insta Square Size \nhttp://play.google.com/store/apps/details?id=");
            sb.append(activity.getPackageName());
            shareIntent.putExtra(Intent.EXTRA_TEXT, sb.toString());
            // The URIs travel as a parcelable list under EXTRA_STREAM, the form
            // ACTION_SEND_MULTIPLE receivers read.
            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageList);
            if (shareToWhatsApp) {
                shareIntent.setPackage("com.whatsapp");
                activity.startActivityForResult(shareIntent, 200);
                return;
            }
            activity.startActivityForResult(Intent.createChooser(shareIntent, "Share via"), 200);
        } catch (Exception e) {
        }
    }
}
