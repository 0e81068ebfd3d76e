/*
 * Static helpers for sharing, promotion prompts, store and browser launches, URL and user-agent
 * building, and small device and process lookups. Share methods build ACTION_SEND intents and pass
 * images through getShareFileUri, so bitmaps are first written to disk by the saveAndShare path.
 * The pingfen, Weixin follow and Facebook prompts all go through showConfirmDialog. Each prompt
 * remembers its state in SharedPreferences under a key built from the package name. rateApp,
 * followWeixinAccount and openFacebookPage set those keys, and once a key is set the matching
 * prompt stops appearing.
 */
package oms.mmc.fileutil;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.UUID;

import oms.mmc.R;
import oms.mmc.app.WebBrowserActivity;
import oms.mmc.channel.AppChannelHelper;
import oms.mmc.encode.EncodeUtil;
import oms.mmc.launcher.PageLauncher;

/**
 * Every member is static. Persistent state lives only in SharedPreferences: start_count,
 * start_code, pingfen_last, facebook_random_times, facebook_show_times, isNeedRecover and the
 * per-package flag keys.
 */
public class AppShareHelper {

    /**
     * 记录启动次数
     */
    public static void recordAppStart(Context context) {
        // Counts launches per app version. The count grows while the stored version code is 0
        // (nothing saved yet) or equals the current one, and restarts at 1 when the version
        // changes. For example, with stored code 5 and count 4, version 5 makes the count 5, while
        // version 6 resets it to 1.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        int oldcode = sp.getInt("start_code", 0);
        int oldCount = sp.getInt("start_count", 0);
        int code = AppInfoHelper.getVersionCode(context);
        int newCount = 1;
        if (oldcode == 0 || oldcode == code) {
            newCount = oldCount + 1;
        }

        SharedPreferences.Editor edit = sp.edit();
        edit.putInt("start_count", newCount);
        edit.putInt("start_code", code);
        // commit() writes synchronously, so isFirstLaunch sees the new count as soon as this
        // returns.
        edit.commit();
    }

    /**
     * Sets the per-package pingfen flag in default preferences. Once it is true, showPingfenDialog
     * returns false without showing anything.
     */
    private static void markPingfenShown(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);

        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean(getPingfenKey(context), true);
        edit.commit();
    }

    /**
     * The package name suffix gives each app its own flag. markPingfenShown writes it and
     * showPingfenDialog reads it from default preferences.
     */
    public static String getPingfenKey(Context context) {
        return "pin_fen_" + context.getPackageName();
    }

    /**
     * Marks the follow prompt as handled before trying to open the link, so the flag stays set
     * even when com.tencent.mm is missing and the call returns false. Unlike the other flags, this
     * one lives in a preferences file named after the key itself, which is also where
     * showWeixinFollowDialog reads it.
     */
    public static boolean followWeixinAccount(Context context) {
        context.getSharedPreferences(getWeixinKey(context), 0)
                .edit()
                .putBoolean(getWeixinKey(context), true)
                .commit();
        String url = "http://weixin.qq.com/r/WEIXIN_ACCOUNT_ID";//配置微信订阅号
        return openWeixinUrl(context, url, true);
    }

    /**
     * The VIEW intent is restricted to com.tencent.mm, so startActivity throws when that package
     * cannot handle it. The catch turns any such failure into false, with an optional long toast.
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start it.
     */
    public static boolean openWeixinUrl(Context context, String url, boolean isToast) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setPackage("com.tencent.mm");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse(url));
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            if (isToast) {
                Toast.makeText(context, context.getString(R.string.oms_mmc_notfoundweixin), Toast.LENGTH_LONG).show();
            }
            LogUtil.e(e.getMessage(), e);
            return false;
        }
    }

    /**
     * Used both as the preferences file name and as the boolean key inside that file.
     */
    public static String getWeixinKey(Context context) {
        return "wei_xin_" + context.getPackageName();
    }

    public static void openMainSite(Context context) {
        WebBrowserActivity.openUrl(context, "http://m.acmeapp.example/");
    }

    public static void openMainSite(Context context, Intent intent) {
        WebBrowserActivity.openUrl(context, "http://m.acmeapp.example/", intent);
    }

    public static String getPlayStoreUrl(Context context) {
        return getPlayStoreUrl(context.getPackageName());
    }

    /**
     * The package name is inserted through a positional format argument, as-is and without URL
     * encoding.
     */
    public static String getPlayStoreUrl(String packageName) {
        return String.format("https://play.google.com/store/apps/details?id=%1$s", packageName);
    }

    public static void openEmotionsPage(Context context) {
        WebBrowserActivity.openUrl(context, "http://m.acmeapp.example/ljms/Html/Emotions/index.html");
    }

    /**
     * 打开商店页面
     *
     * @param context Context
     * @param type    打开的类型
     */
    public static void openShopPage(Context context, String type) {
        // The type argument lands in the Cid slot of buildMessageUrl, and the app channel becomes
        // the loc_target path segment. Tool and token are null, so those fields stay empty in the
        // encoded string.
        WebBrowserActivity.openUrl(context, buildMessageUrl(context, null, null, type, AppChannelHelper.getChannel(context)));
    }

    /**
     * Same as openShopPage but also fills the tool and token fields; cid becomes the last field of
     * the encoded string.
     */
    public static void openShopPageWithToken(Context context, String tool, String token, String cid) {
        WebBrowserActivity.openUrl(context, buildMessageUrl(context, tool, token, cid, AppChannelHelper.getChannel(context)));
    }

    /**
     * 打开facebook官方网页
     */
    public static void openFacebookPage(Context context) {
        // Sets the Facebook prompt flag first, which stops showFacebookDialogWithDrawable from
        // showing again whatever happens next.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        preferences.edit().putBoolean(getFacebookKey(context), true).commit();

        // When com.facebook.katana is installed, a VIEW intent without a package is tried first,
        // leaving the choice of handler to the system. Any exception falls through to
        // openInBrowser. The analytics event label records which of the two paths was taken.
        PackageInfo mInfo = AppInfoHelper.getPackageInfo(context, "com.facebook.katana");
        if (mInfo != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            String url = "https://www.facebook.com/acmeapp";

            Uri uri = Uri.parse(url);
            intent.setData(uri);

            try {
                context.startActivity(intent);
                MobclickAgent.onEvent(context, "facebook_open", "客户端");
                return;
            } catch (Exception e) {
            }
        }

        String facebookUrl = "https://www.facebook.com/acmeapp";
        openInBrowser(context, facebookUrl);
        MobclickAgent.onEvent(context, "facebook_open", "网页");
    }
    /**
     * 打开浏览器
     */
    public static void openBrowserShop(Context context, String Tool) {
        // Tool is appended without encoding after the android_ prefix of the channel query value.
        WebBrowserActivity.openUrl(context, "http://m.acmeapp.example/Shop?channel=android_" + Tool);
    }

    public static void openHomePage(Context context) {
        WebBrowserActivity.openUrl(context, "http://m.acmeapp.example/Index/indexList");
    }

    public static void openDownloadPage(Context context) {
        WebBrowserActivity.openUrl(context, "http://m.acmeapp.example/Xz/index/mot/xz/id/1");
    }

    public static void openLivePage(Context context) {
        WebBrowserActivity.openUrl(context, "http://m.acmeapp.example/Tools/index/mot/zb/id/4");
    }

    public static void openBaziPage(Context context) {
        WebBrowserActivity.openUrl(context, "http://m.acmeapp.example/Bazi/zonghe");
    }

    public static void openBaziPageWithIntent(Context context, Intent intent) {
        WebBrowserActivity.openUrl(context, "http://m.acmeapp.example/Bazi/zonghe", intent);
    }

    /**
     * locChannel fills the Cid field of the encoded string, and the channel path segment comes
     * from AppChannelHelper.
     */
    public static void openShopPageWithIntent(Context context, String locChannel, Intent intent) {
        WebBrowserActivity.openUrl(context, buildMessageUrl(context, null, null, locChannel, AppChannelHelper.getChannel(context)), intent);
    }

    public static void launchPage(Context context) {
        new PageLauncher(context).launch();
    }

    // ============================ 工具类方法 ============================

    public static void openBaziPageWithShopIntent(Context context, Intent intent, String locChannel) {
        WebBrowserActivity.openUrl(context, "http://m.acmeapp.example/Shop?channel=android_" + locChannel, intent);
    }

    /**
     * Puts the same text under EXTRA_TEXT and also under the Kdescription and sms_body keys, so
     * receivers reading those keys get it too. Wrapping the intent in a chooser titled choiceTip
     * always shows the picker. If starting fails, a toast is shown and false is returned.
     */
    public static boolean shareText(Context context, String subject, String choiceTip, String text) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/*");
        shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, text);
        shareIntent.putExtra("Kdescription", text);
        shareIntent.putExtra("sms_body", text);
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(Intent.createChooser(shareIntent, choiceTip));
        } catch (Exception e) {
            LogUtil.e("MMPublicUtil", "没有找到可分享的应用", e);
            Toast.makeText(context, R.string.oms_mmc_share_nofound, Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    /**
     * Only wraps the path in a File; no existence check is made here.
     */
    public static boolean shareImageFileText(Context context, String file, String subject, String choiceTip, String text) {
        return shareImageFile(context, new File(file), subject, choiceTip, text);
    }

    /**
     * 获取分享文件的 Uri，7.0 及以上使用 FileProvider
     */
    public static Uri getShareFileUri(Context context, File file) {
        // The authority is the package name plus .mmc.sdk.share.provider, so the app needs a
        // FileProvider declared with exactly that authority. FileProvider.getUriForFile throws
        // IllegalArgumentException when no such provider exists or when the file lies outside its
        // configured paths.
        return getShareFileUri(context, context.getPackageName() + ".mmc.sdk.share.provider", file);
    }

    public static Uri getShareFileUri(Context context, String providerAuthority, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, providerAuthority, file);
        } else {
            return Uri.fromFile(file);
        }
    }

    /**
     * Inserts a new row into the external images collection, then streams the bitmap into it as
     * JPEG at quality 100. fileName serves as both display name and description. Any exception
     * yields false.
     */
    public static boolean saveBitmap(Context context, Bitmap bitmap, String fileName) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        contentValues.put(MediaStore.Images.Media.DESCRIPTION, fileName);
        contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri shareImageUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,contentValues);

        OutputStream os = null;

        try {
            os = context.getContentResolver().openOutputStream(shareImageUri);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
            os.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 分享图片文件
     */
    public static boolean shareImageFile(Context context, File imageFile, String subject, String choiceTip, String text) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);

        Uri uri = getShareFileUri(context, imageFile);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        shareIntent.setType("image/*");
        shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, text);
        shareIntent.putExtra("Kdescription", text);
        shareIntent.putExtra("sms_body", text);
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(Intent.createChooser(shareIntent, choiceTip));
        } catch (Exception e) {
            LogUtil.e("MMPublicUtil", "没有找到可分享的应用", e);
            Toast.makeText(context, R.string.oms_mmc_share_nofound, Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    /**
     * Keeps a single share directory under the app's external files dir and empties it first, so
     * only the newest shared image remains there. Each file is named by a random UUID plus .png.
     * If listFiles returns null, the loop throws and the catch returns false, as it does for any
     * other exception.
     */
    public static boolean saveAndShareBitmap(Context context, Bitmap bitmap, Bitmap.CompressFormat compressFormat,
                                             int quality, String subject, String choiceTip, String text) {
        try {
            File f = context.getExternalFilesDir(null);
            File file = new File(f, "acmeapp_sdk_share");
            if (!file.exists()) {
                file.mkdirs();
            } else {
                File[] files = file.listFiles();
                for (File f1 : files) {
                    f1.delete();
                }
            }
            File shareFile = new File(file, UUID.randomUUID().toString() + ".png");
            return saveAndShareBitmap(context, bitmap, shareFile, compressFormat, quality, subject, choiceTip, text);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Writes through FileHelper.saveBitmap and shares only when that reports success, so a failed
     * write never opens the chooser.
     */
    public static boolean saveAndShareBitmap(Context context, Bitmap bitmap, File file, Bitmap.CompressFormat compressFormat,
                                             int quality, String subject, String choiceTip, String text) {
        if (!FileHelper.saveBitmap(bitmap, file, compressFormat, quality)) {
            return false;
        }
        return shareImageFile(context, file, subject, choiceTip, text);
    }

    /**
     * Renders the view at its current size into a new bitmap, so the view must already be laid
     * out: a width or height of 0 makes Bitmap.createBitmap throw IllegalArgumentException. The
     * bitmap is recycled after sharing returns. By then it has been written to the file the
     * receiving app reads.
     */
    public static boolean shareViewAsImage(Context context, View view, Bitmap.CompressFormat compressFormat,
                                           int quality, Bitmap.Config config, String subject, String choiceTip, String text) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), config);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);

        boolean status = saveAndShareBitmap(context, bitmap, compressFormat, quality, subject, choiceTip, text);
        bitmap.recycle();
        return status;
    }

    /**
     * True for null, and for an Activity that is finishing or, from API 17 on, destroyed. Any
     * other Context counts as usable.
     */
    public static boolean isActivityUnusable(Context context) {
        if (context == null) {
            return true;
        }

        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                return true;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
                return true;
            }
        }
        return false;
    }

    /**
     * An iconid of -1 means no icon; any other id is loaded through Resources.getDrawable and must
     * exist.
     */
    public static boolean showWeixinFollowDialog(final Activity activity, int iconid, final OnClickListener listener) {
        Drawable icon = null;
        if (iconid != -1) {
            icon = activity.getResources().getDrawable(iconid);
        }
        return showWeixinFollowDialog(activity, icon, listener);
    }

    /**
     * Returns false without a dialog when the follow flag is already set in the key-named
     * preferences file. It also returns false when isWeixinVersionTooOld is false, which covers
     * both a missing com.tencent.mm and one with versionCode 350 or higher. Otherwise it shows a
     * dialog without a checkbox and returns true at once; the user's answer arrives later through
     * the callbacks.
     */
    public static boolean showWeixinFollowDialog(final Activity activity, final Drawable icon, final OnClickListener listener) {
        final String key = getWeixinKey(activity);
        SharedPreferences preferences = activity.getSharedPreferences(getWeixinKey(activity), 0);
        if (preferences.getBoolean(key, false)) {
            return false;
        }

        if (!isWeixinVersionTooOld(activity)) {
            return false;
        }

        showConfirmDialog(activity, icon,
                activity.getString(R.string.oms_mmc_tips),
                activity.getString(R.string.oms_mmc_gm_weixin_dialogtext),
                activity.getString(R.string.oms_mmc_confirm),
                activity.getString(R.string.oms_mmc_quit), new ShareDialogCallback() {
                    @Override
                    public void onConfirm(DialogInterface dialog, boolean isChecked) {
                        // followWeixinAccount also sets the flag, so confirming retires this
                        // prompt before BUTTON1 is reported to the listener.
                        followWeixinAccount(activity);
                        if (null != listener) {
                            listener.onClick(dialog, DialogInterface.BUTTON1);
                        }
                    }

                    @Override
                    public void onCancel(DialogInterface dialog, boolean isChecked) {
                        // Without a listener, cancelling finishes the Activity, so callers that
                        // want to stay on screen must pass one.
                        if (null != listener) {
                            listener.onClick(dialog, DialogInterface.BUTTON2);
                        } else {
                            activity.finish();
                        }
                    }
                }, false);
        return true;
    }

    /**
     * With a null listener, cancelling the dialog finishes the Activity.
     */
    public static boolean showPingfenDialogDefault(final Activity activity, int iconid) {
        return showPingfenDialog(activity, iconid, null);
    }

    public static boolean showWeixinFollowDialog(final Activity activity, int iconid) {
        return showWeixinFollowDialog(activity, iconid, null);
    }

    /**
     * Shows the prompt only after a stored number of calls. The threshold is saved once in
     * facebook_random_times as RandomHelper.nextInt(3) + 1, and each call bumps
     * facebook_show_times before comparing. With threshold 2, the first call stores 1 and returns
     * false, the second stores 2 and shows the dialog, and later calls keep showing it. Only the
     * flag key stops it: openFacebookPage sets it on confirm, and so does cancelling with the
     * checkbox ticked.
     */
    public static boolean showFacebookDialogWithDrawable(final Activity activity, final Drawable icon, final OnClickListener listener) {
        final String key = getFacebookKey(activity);
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        if (preferences.getBoolean(key, false)) {
            return false;
        }

        String FACEBOOK_RANDOM_TIMES = "facebook_random_times";
        int showTime = preferences.getInt(FACEBOOK_RANDOM_TIMES, -1);
        if (showTime == -1) {
            // 默认，0,1,2 中的一次
            showTime = RandomHelper.nextInt(3);
            showTime += 1;
            preferences.edit().putInt(FACEBOOK_RANDOM_TIMES, showTime).commit();
        }

        String FACEBOOK_SHOW_TIMES = "facebook_show_times";
        int times = preferences.getInt(FACEBOOK_SHOW_TIMES, 0);
        times++;
        // The counter is saved before the threshold check, so calls that return false still count.
        preferences.edit().putInt(FACEBOOK_SHOW_TIMES, times).commit();
        if (times < showTime) {
            return false;
        }

        // Passing true makes showConfirmDialog inflate the layout with a checkbox, whose state
        // arrives as isChecked.
        showConfirmDialog(activity, icon,
                activity.getString(R.string.oms_mmc_tips),
                activity.getString(R.string.oms_mmc_facebook_dialogtext),
                activity.getString(R.string.oms_mmc_confirm),
                activity.getString(R.string.oms_mmc_quit), new ShareDialogCallback() {
                    @Override
                    public void onConfirm(DialogInterface dialog, boolean isChecked) {
                        openFacebookPage(activity);
                        if (null != listener) {
                            listener.onClick(dialog, DialogInterface.BUTTON1);
                        }
                    }

                    @Override
                    public void onCancel(DialogInterface dialog, boolean isChecked) {
                        if (null != listener) {
                            listener.onClick(dialog, DialogInterface.BUTTON2);
                        } else {
                            activity.finish();
                        }

                        // The checkbox only matters on cancel. A ticked box persists the flag, and
                        // from then on this method returns false before showing anything.
                        if (isChecked) {
                            preferences.edit().putBoolean(key, true).commit();
                        }
                    }
                }, true);

        return true;
    }

    public static boolean showFacebookDialog(final Activity activity, int iconid, final OnClickListener listener) {
        Drawable icon = null;
        if (iconid != -1) {
            icon = activity.getResources().getDrawable(iconid);
        }

        return showFacebookDialogWithDrawable(activity, icon, listener);
    }

    /**
     * Reads the counter kept by recordAppStart, so it is only meaningful after that has run for
     * the current start. It is also true on the first start after a version change, since the
     * counter restarts at 1 then.
     */
    public static boolean isFirstLaunch(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getInt("start_count", 0) == 1;
    }

    public static String getFacebookKey(Context context) {
        return "facebook_dialog_" + context.getPackageName();
    }


    public static boolean isWeixinInstalled(Context context) {
        return AppInfoHelper.getPackageInfo(context, "com.tencent.mm") != null;
    }

    /**
     * Returns false when com.tencent.mm is not installed, so callers cannot tell a missing app
     * from a new enough one. Otherwise it is true only for versionCode below 350.
     */
    public static boolean isWeixinVersionTooOld(Context context) {

        PackageInfo packageInfo = AppInfoHelper.getPackageInfo(context, "com.tencent.mm");
        if (packageInfo == null) {
            return false;
        }

        return packageInfo.versionCode < 350;
    }

    public static boolean isGooglePlayInstalled(Context context) {
        return AppInfoHelper.getPackageInfo(context, "com.android.vending") != null;
    }

    public static boolean isAlipayInstalled(Context context) {
        return AppInfoHelper.getPackageInfo(context, "com.eg.android.AlipayGphone") != null;
    }

    /**
     * Reads the key from assets/app.properties on every call. A missing or empty value gives null,
     * and other values come back trimmed, so a whitespace-only value yields an empty string. A
     * missing asset or a read error also gives null.
     */
    public static String getApkMetaString(Context context, String name) {
        try {
            Properties prop = new Properties();
            InputStream in = context.getAssets().open("app.properties");
            prop.load(in);
            in.close();

            String value = prop.getProperty(name);
            if (value == null || "".equals(value)) {
                return null;
            }

            return value.trim();
        } catch (IOException e) {
        }

        return null;
    }

    /**
     * Tries the com.android.browser package first. If that fails, it asks PackageManager for any
     * activity that can view the URI and launches the first match. It returns false when nothing
     * matches or that launch fails. The first attempt uses a copy, so setPackage on it leaves the
     * fallback intent unrestricted.
     */
    public static boolean openInBrowser(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.parse(url);
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Intent browserIntent = new Intent(intent);
        try {
            browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            browserIntent.setPackage("com.android.browser");
            context.startActivity(browserIntent);
            return true;
        } catch (Exception ex) {

            LogUtil.e(ex.getMessage(), ex);
            try {
                PackageManager packageManager = context.getPackageManager();
                List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                if (activities != null && activities.size() > 0) {
                    intent.setPackage(activities.get(0).activityInfo.packageName);
                    context.startActivity(intent);
                    return true;
                } else {
                    LogUtil.w("list 为空!");
                }
            } catch (Exception e) {
                LogUtil.e(e.getMessage(), e);
            }
            return false;
        }
    }

    public static boolean openGooglePlayPackage(Context context, String pkg) {
        Uri uri = Uri.parse("market://details?id=" + pkg);
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);
        marketIntent.setPackage("com.android.vending");
        marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(marketIntent);
            return true;
        } catch (Exception e) {
            LogUtil.e(e.getMessage(), e);

            Intent intent = getGooglePlayIntent(context);
            if (intent == null) {
                return false;
            }
            intent.setData(uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            try {
                context.startActivity(intent);
                return true;
            } catch (ActivityNotFoundException e2) {
                LogUtil.e(e2.getMessage(), e2);
                return false;
            }
        }
    }

    /**
     * 展示评分弹窗
     */
    public static boolean showPingfenDialog(Activity activity, int iconid, final OnClickListener listener) {
        Drawable icon = null;
        if (iconid != -1) {
            icon = activity.getResources().getDrawable(iconid);
        }
        return showPingfenDialog(activity, icon, listener);
    }

    /**
     * Shows at most once per calendar day, and never after rateApp has set the pingfen flag.
     * pingfen_last holds the last show time, and its year, month and day are compared with now in
     * the default time zone. So a show at 23:50 still allows another at 00:10. The time is saved
     * right after the dialog appears, whatever the user picks.
     */
    public static boolean showPingfenDialog(Activity activity, final Drawable icon, final OnClickListener listener) {
        final String key = getPingfenKey(activity);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        if (preferences.getBoolean(key, false)) {
            return false;
        }

        // 判断该弹窗展示的次数限制
        long lastShowTimeLong = preferences.getLong("pingfen_last", 0);

        Calendar current = Calendar.getInstance();
        if (lastShowTimeLong != 0) {
            Calendar last = Calendar.getInstance();
            last.clear();
            last.setTimeInMillis(lastShowTimeLong);

            if (current.get(Calendar.YEAR) == last.get(Calendar.YEAR)
                    && current.get(Calendar.MONTH) == last.get(Calendar.MONTH)
                    && current.get(Calendar.DATE) == last.get(Calendar.DATE)) {
                // 每天只展示一次
                return false;
            }
        }

        preferences.getInt("pingfen_times", 0);

        showConfirmDialog(activity, icon,
            activity.getString(R.string.oms_mmc_tips),
            activity.getString(R.string.oms_mmc_gm_pinfen_dialogtext),
            activity.getString(R.string.oms_mmc_confirm),
            activity.getString(R.string.oms_mmc_quit), new ShareDialogCallback() {
            @Override
            public void onConfirm(DialogInterface dialog, boolean isChecked) {
                // rateApp sets the pingfen flag before opening the market, so this prompt is
                // retired even if no store app handles the link.
                rateApp(activity);
                if (null != listener) {
                    listener.onClick(dialog, DialogInterface.BUTTON1);
                }
            }

            @Override
            public void onCancel(DialogInterface dialog, boolean isChecked) {
                if (null != listener) {
                    listener.onClick(dialog, DialogInterface.BUTTON2);
                } else {
                    activity.finish();
                }
            }
        }, false);

        preferences.edit()
            .putLong("pingfen_last", current.getTimeInMillis())
            .commit();
        return true;
    }

    public static String buildWeixinOpenUrl(Context context) {
        return buildWeixinOpenUrl(context.getPackageName());
    }

    /**
     * Adding 0.5 before truncation rounds positive results to the nearest integer. With density
     * 2.0, 3 px gives 1.5 + 0.5 = 2.0, so 2 dp.
     */
    public static int pxToDp(Context context, float px) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (px / scale + 0.5f);
    }

    /**
     * Same rounding: 1.5 dp at density 3.0 gives 4.5 + 0.5 = 5.0, so 5 px.
     */
    public static int dpToPxInt(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Reads a string from the meta-data entries of the application element. Any failure gives
     * null, including an app with no meta-data at all, where metaData is null and the getString
     * call throws.
     */
    public static String getMetaDataString(Context context, String key) {
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return appInfo.metaData.getString(key);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 记录已评分并跳转到应用市场
     */
    public static void rateApp(Context context) {
        // 记录已评价过
        markPingfenShown(context);
        openMarket(context, context.getPackageName());
    }

    /**
     * Country is checked before language, so en_HK gives 1 rather than 3. English with any other
     * unlisted country gives 3, and every remaining locale falls back to 1. The primary locale is
     * read from Configuration.locale.
     */
    public static int getLocaleCode(Context context) {
        Configuration config = context.getResources().getConfiguration();
        Locale loc = config.locale;
        String country = loc.getCountry();

        if ("CN".equals(country)) {
            return 0;
        } else if ("HK".equals(country)) {
            return 1;
        } else if ("TW".equals(country)) {
            return 2;
        } else if ("en".equals(loc.getLanguage())) {
            return 3;
        }

        // 其他国家默认港澳台
        return 1;
    }

    /**
     * Joins seven fields with #, leaving a field empty when its value is missing: Tool, device
     * model, app versionName, Android release, Token, device id and Cid. For instance, Tool null,
     * model M1, version 2.0, release 13, Token null, no device id and Cid shop give
     * #M1#2.0#13###shop. That string is Base64-encoded from its UTF-8 bytes and becomes the mid
     * path segment after channel/loc_target.
     */
    @SuppressLint("MissingPermission")
    public static String buildMessageUrl(Context context, String Tool, String Token, String Cid, String loc_target) {
        StringBuilder sB = new StringBuilder();
        //获取 Token
        String AppToken = null;
        //获取 AppFrom
        String AppFrom = null;

        String Tel = null;
        String Model = Build.MODEL; // 手机型号
        String SdkVersion = Build.VERSION.RELEASE;

        // Any exception from getDeviceId, such as one raised by a missing phone-state permission,
        // leaves the device id field empty.
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        PackageInfo pi = null;
        try {
            pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // 获取 device id 可能抛出异常
        try {
            Tel = tm.getDeviceId();
        } catch (Exception ignore) {

        }
        //赋值AppToken
        AppToken = Tool;
        if (null != Token) {
            AppFrom = Token;
        }

        if (AppToken != null) {
            sB.append(AppToken);
        }
        sB.append("#");
        if (!FileHelper.isEmptyString(Model)) {
            sB.append(Model);
        }
        sB.append("#");
        if (pi != null) {
            sB.append(pi.versionName);
        }
        sB.append("#");
        if (!FileHelper.isEmptyString(SdkVersion)) {
            sB.append(SdkVersion);
        }
        sB.append("#");
        if (AppFrom != null) {
            sB.append(AppFrom);
        }
        sB.append("#");
        if (!FileHelper.isEmptyString(Tel)) {
            sB.append(Tel);
        }
        sB.append("#");
        if (null != Cid) {
            sB.append(Cid);
        }

        // A null or empty channel falls back to the literal segment other.
        if (FileHelper.isEmptyString(loc_target)) {
            loc_target = "other";
        }
        String url = "http://m.acmeapp.example/" + "Index/message" + "/channel/" + loc_target + "/mid/";
        String Domain = null;
        try {
            Domain = EncodeUtil.encodeBase64(sB.toString().getBytes("utf-8"));
        } catch (UnsupportedEncodingException e) {
            // UTF-8 support is required of every Java platform, so this fallback to the default
            // charset is not expected to run.
            Domain = EncodeUtil.encodeBase64(sB.toString().getBytes());
            e.printStackTrace();
        }
        // Only + and / are swapped, matching the URL-safe Base64 alphabet, and any = padding is
        // kept.
        String follow = Domain.replace('+', '-').replace('/', '_');
        //拼接url
        url = url + follow + "/theme/common/OPEN_SUCCESS";
        return url;
    }

    public static String getShareUrl(Context context) {
        // The string resource must contain a format placeholder for the package name.
        return String.format(context.getString(R.string.oms_mmc_gm_shareurl), context.getPackageName());
    }

    public static String buildWeixinOpenUrl(String pkg) {
        return String.format("http://a.app.qq.com/o/simple.jsp?pkgname=%1$s&g_f=991653", pkg);
    }

    /**
     * Resolves every activity that can view msgUrl and pins the intent to one whose package is
     * listed in pkgs. Only the inner loop breaks, so the last matching activity in resolution
     * order wins. With no match, the first resolved activity is used. Returns false when nothing
     * resolves or the start throws.
     */
    public static boolean openWithPackages(Context context, String[] pkgs, String msgUrl) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.parse(msgUrl);
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        try {
            PackageManager packageManager = context.getPackageManager();

            List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (activities != null && activities.size() > 0) {

                // 默认
                boolean isSet = false;

                for (ResolveInfo resolveInfo : activities) {
                    String pkgName = resolveInfo.activityInfo.packageName;
                    for (int i = 0; i < pkgs.length; i++) {
                        if (pkgName.equals(pkgs[i])) {
                            intent.setPackage(resolveInfo.activityInfo.packageName);
                            isSet = true;
                            break;
                        }
                    }
                }

                if (!isSet) {
                    intent.setPackage(activities.get(0).activityInfo.packageName);
                }

                context.startActivity(intent);
                return true;
            } else {
                LogUtil.w("list 为空!");
            }
        } catch (Exception e) {
            LogUtil.e(e.getMessage(), e);
            return false;
        }
        return false;
    }

    public static Intent getGooglePlayIntent(Context context) {
        final String GP_PKG = "com.android.vending";
        final String GOOGLE_PLAY_MARKET = "market://details?id=";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(GOOGLE_PLAY_MARKET));

        try {
            PackageManager pm = context.getPackageManager();
            List<ResolveInfo> resolveInfos = pm.queryIntentActivities(intent, 0);

            if (resolveInfos == null || resolveInfos.size() <= 0) {
                return null;
            }

            for (int i = 0, len = resolveInfos.size(); i < len; i++) {
                ResolveInfo ri = resolveInfos.get(i);
                if (GP_PKG.equals(ri.activityInfo.packageName)) {
                    Intent gpIntent = new Intent();
                    gpIntent.setPackage(ri.activityInfo.packageName);
                    return gpIntent;
                }
            }
        } catch (Exception e) {
            LogUtil.e("", e);
        }
        return null;
    }

    /**
     * 关闭流
     */
    public static void closeAll(Closeable... closeables) {
        // A null array and null elements are skipped. An IOException from one closeable is
        // swallowed, so the rest still get closed.
        if (closeables == null) {
            return;
        }

        for (Closeable c : closeables) {
            if (c != null) {
                try {
                    c.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * 关闭流
     */
    public static void closeQuietly(Closeable... closeables) {
        // Same as closeAll, except each IOException's stack trace is printed.
        if (closeables == null) {
            return;
        }

        for (Closeable c : closeables) {
            if (c != null) {
                try {
                    c.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Reads /proc/<pid>/cmdline, whose arguments are NUL-separated. trim() removes trailing NUL
     * padding because it strips every char up to U+0020. Any error gives null, and the reader is
     * closed in finally either way.
     */
    public static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));

            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }

            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();

        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();

            }
        }
        return null;
    }

    /**
     * 是否是主进程
     */
    public static boolean isMainProcess(Context context) {
        // Equal to the package name only in the default process. Processes declared with
        // android:process have other names and return false, as does an unreadable cmdline.
        String packageName = context.getPackageName();
        int pid = android.os.Process.myPid();
        String processName = getProcessName(pid);
        return !TextUtils.isEmpty(processName) && processName.equals(packageName);
    }

    public static boolean checkAndClearRecoverFlag(Context context) {
        // One-shot read: returns the stored isNeedRecover and resets it to false, so only the
        // first call after the flag is set returns true.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        boolean needRecover = preferences.getBoolean("isNeedRecover", false);
        if (needRecover) {
            SharedPreferences.Editor edit = preferences.edit();
            edit.putBoolean("isNeedRecover", false);
            edit.commit();
        }

        return needRecover;
    }

    public static void openMarket(Context context, String pkg) {
        Uri uri = Uri.parse("market://details?id=" + pkg);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }

    public static boolean openOwnGooglePlay(Context context) {
        String packageName = context.getPackageName();
        return openGooglePlayPackage(context, packageName);
    }

    /**
     * 构造应用标识：Android_应用名[_tag][_渠道号]_suffix
     */
    public static String buildAppLabelTag(Context context, String tag, String suffix) {
        // Takes the label of the launcher activity, falling back to the application label, then
        // appends optional parts. For label Demo, tag t, channel c and suffix s it returns
        // Android_Demo_t_c_s; an empty tag or channel drops that part and its underscore. A null
        // label appears as the text null, and the suffix is always appended.
        PackageManager packageManager = context.getPackageManager();
        Intent launchIntent = packageManager.getLaunchIntentForPackage(context.getPackageName());
        String appLabel;
        try {
            appLabel = (String) packageManager.getActivityInfo(launchIntent.getComponent(), 0)
                    .loadLabel(packageManager);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            try {
                appLabel = (String) packageManager.getApplicationInfo(context.getPackageName(), 0).loadLabel(packageManager);
            } catch (PackageManager.NameNotFoundException e1) {
                e1.printStackTrace();
                appLabel = null;
            }
        }
        String channel = AppChannelHelper.getChannel(context);
        StringBuilder sb = new StringBuilder("Android_");
        sb.append(appLabel);
        if (!FileHelper.isEmptyString(tag)) {
            sb.append("_");
            sb.append(tag);
        }
        if (!FileHelper.isEmptyString(channel)) {
            sb.append("_");
            sb.append(channel);
        }
        return sb.append("_").append(suffix).toString();
    }

    /**
     * These two overloads use oms_mmc_confirm and oms_mmc_cancel as button texts, whereas the
     * prompt dialogs above pass oms_mmc_quit for cancel.
     */
    public static void showConfirmDialog(Context context, int icon, String strTitle, String strMessage,
                                         ShareDialogCallback callback, boolean isShowButton) {
        String strConfirm = context.getString(R.string.oms_mmc_confirm);
        String strCancel = context.getString(R.string.oms_mmc_cancel);
        showConfirmDialog(context, icon, strTitle, strMessage, strConfirm, strCancel, callback, isShowButton);
    }

    public static void showConfirmDialog(Context context, Drawable icon, String strTitle, String strMessage,
                                         ShareDialogCallback callback, boolean isShowButton) {

        String strConfirm = context.getString(R.string.oms_mmc_confirm);
        String strCancel = context.getString(R.string.oms_mmc_cancel);
        showConfirmDialog(context, icon, strTitle, strMessage, strConfirm, strCancel, callback, isShowButton);
    }


    public static void showConfirmDialog(Context context, int icon, String strTitle, String strMessage,
                                         String strConfirm, String strCancel,
                                         final ShareDialogCallback callback, boolean isShowButton) {
        // -1 is the no-icon value, as in the other int-icon overloads.
        showConfirmDialog(context, icon != -1 ? context.getResources().getDrawable(icon) : null
                , strTitle, strMessage
                , strConfirm, strCancel
                , callback, isShowButton);
    }


    /**
     * 展示确认分享对话框
     *
     * @param context      Context
     * @param icon         标题图标
     * @param strTitle     标题
     * @param strMessage   消息文本
     * @param strConfirm   确认按钮文本
     * @param strCancel    取消按钮文本
     * @param callback     回调
     * @param isShowButton 是否显示复选框
     */
    public static void showConfirmDialog(Context context, Drawable icon, String strTitle, String strMessage,
                                         String strConfirm, String strCancel,
                                         final ShareDialogCallback callback, boolean isShowButton) {
        // Both buttons share one listener, which maps BUTTON1 to onConfirm and BUTTON2 to
        // onCancel. It passes the checkbox state, or false when no checkbox is shown. Dismissing
        // with back or an outside touch calls neither callback, since no cancel listener is set.
        // The context must be able to host a dialog, normally an Activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(strTitle);

        if (icon != null) {
            builder.setIcon(icon);
        }

        final CheckBox checkBox;
        if (isShowButton) {
            // The layout must provide dialog_message_text and dialog_checkbox. In this branch the
            // message is placed in that TextView rather than set through setMessage.
            View dialogView = LayoutInflater.from(context)
                    .inflate(R.layout.oms_mmc_back_dialog, null);

            TextView textView = dialogView.findViewById(R.id.dialog_message_text);
            checkBox = dialogView.findViewById(R.id.dialog_checkbox);
            textView.setText(strMessage);
            builder.setView(dialogView);
        } else {
            checkBox = null;
            builder.setMessage(strMessage);
        }

        OnClickListener listener = new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (callback != null) {
                    boolean isChecked = false;
                    if (checkBox != null) {
                        isChecked = checkBox.isChecked();
                    }

                    // BUTTON1 and BUTTON2 are the older names for BUTTON_POSITIVE and
                    // BUTTON_NEGATIVE, so they match the which values sent by setPositiveButton
                    // and setNegativeButton.
                    if (which == DialogInterface.BUTTON1) {
                        callback.onConfirm(dialog, isChecked);
                    } else if (which == DialogInterface.BUTTON2) {
                        callback.onCancel(dialog, isChecked);
                    }
                }
            }
        };
        builder.setPositiveButton(strConfirm, listener);
        builder.setNegativeButton(strCancel, listener);

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * 构造 userAgent 的信息
     *
     * @param context {@link Context}
     * @param myTool  工具
     * @param isGm    是否是GM版跳转
     * @param loc     地址节点
     * @return userAgent 字符串
     */
    public static String buildUserAgentInfo(Context context, String myTool, boolean isGm, String loc) {
        return buildUserAgentInfo(context, myTool, isGm, loc, AppInfoHelper.getVersionName(context));
    }


    /**
     * 构造 userAgent 的信息
     *
     * @param context {@link Context}
     * @param myTool  工具
     * @param isGm    是否是GM版跳转
     * @param loc     地址节点
     * @param version 客户端版本
     * @return userAgent 字符串
     */
    public static String buildUserAgentInfo(Context context, String myTool, boolean isGm, String loc, String version) {
        // Passing null for network leaves out the {nw/100} part.
        return buildUserAgentInfo(context, myTool, isGm, loc, version, null);
    }


    /**
     * 构造 userAgent 的信息
     *
     * @param context {@link Context}
     * @param myTool  工具
     * @param isGm    是否是GM版跳转
     * @param loc     地址节点
     * @param version 客户端版本
     * @return userAgent 字符串
     */
    public static String buildUserAgentInfo(Context context, String myTool, boolean isGm, String loc,
                                            String version, String network) {
        // 国内版
        String baseVersion = "cn";
        // Builds acmeapp <tool> cn|gm/<version>, then {p/loc} when loc is set, then a {lang/...}
        // part. lang is 0 only for a non-gm build on a CN locale, otherwise 1. network only
        // switches on a fixed {nw/100}; its value is not used. Example: tool t, not gm, CN locale,
        // version 1.2, loc p and network wifi give acmeapp t cn/1.2
        // {p/p}{lang/0}{nw/100}{zxcs_method/100}.
        if (isGm) {
            baseVersion = "gm";
        }

        String lang;
        if (getLocaleCode(context) == 0) {
            lang = "0";
        } else {
            lang = "1";
        }

        if (isGm) {
            lang = "1";
        }

        StringBuilder sb = new StringBuilder();

        sb.append("acmeapp ");
        sb.append(myTool).append(" ");
        sb.append(baseVersion);
        sb.append("/").append(version);

        if (!TextUtils.isEmpty(loc)) {
            sb.append(" {p/").append(loc).append("}");
            sb.append("{lang/").append(lang).append("}");
        } else {
            sb.append(" {lang/").append(lang).append("}");
        }

        if (!TextUtils.isEmpty(network)) {
            sb.append("{nw/100}");
        }

        sb.append("{zxcs_method/100}");

        return sb.toString();
    }

    /**
     * appChannal fills the Cid field and nodeType becomes the channel path segment, unlike
     * openShopPage, which takes the channel from AppChannelHelper.
     */
    public static void openShopPageWithSource(Context context, String appChannal, String nodeType) {
        WebBrowserActivity.openUrl(context, buildMessageUrl(context, null, null, appChannal, nodeType));
    }

    /**
     * Looks up the manifest receiver entry for clazz in this package. Returns null when the
     * receiver is not declared or has no meta-data.
     */
    public static Bundle getReceiverMetaData(Context context, Class<?> clazz) {
        Bundle resData = null;
        ComponentName app = new ComponentName(context, clazz);
        PackageManager manager =  context.getPackageManager();
        try {
            ActivityInfo info = manager.getReceiverInfo(app, PackageManager.GET_META_DATA);
            if(info!=null) {
                resData = info.metaData;
            }
        } catch(PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }
        return resData;
    }

    /**
     * isChecked is the checkbox state when the dialog was built with isShowButton true, otherwise
     * it is always false.
     */
    public interface ShareDialogCallback {
        void onConfirm(DialogInterface dialog, boolean isChecked);

        void onCancel(DialogInterface dialog, boolean isChecked);
    }

    public static SpannableStringBuilder appendSpans(SpannableStringBuilder sb, CharSequence value, Object... spans) {
        // The default flags are SPAN_EXCLUSIVE_EXCLUSIVE, which cannot have zero length, so value
        // must be non-empty here or setSpan throws.
        return appendSpans(sb, value, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, spans);
    }

    /**
     * Each span covers exactly the newly appended text, from the old length to the new one. Text
     * later inserted at the edges is covered or not according to flags.
     */
    public static SpannableStringBuilder appendSpans(SpannableStringBuilder sb, CharSequence value, int flags, Object... spans) {
        int start = sb.length();
        sb.append(value);
        for (Object span : spans) {
            sb.setSpan(span, start, sb.length(), flags);
        }
        return sb;
    }

    /**
     * 为webview添加ua
     *
     * @param webView     wv
     * @param appName     应用名
     * @param version     版本号
     */
    public static String appendUserAgent(WebView webView, String appName, String version) {
        // Appends acmeapp <appName>/<version> to the WebView's current user agent and sets the
        // result back. Each call appends again, so calling it twice on one WebView repeats the
        // suffix.
        String userAgentString = webView.getSettings().getUserAgentString();
        StringBuffer sB = new StringBuffer();
        sB.append(userAgentString);
        sB.append(" acmeapp ");
        sB.append(appName + "/" + version);
        webView.getSettings().setUserAgentString(sB.toString());
        return sB.toString();
    }
}
