/*
 * Static helpers shared across the app's screens: converting display units, hiding the keyboard,
 * styling the uCrop editor and the support SearchView, formatting currency, building the ten
 * profile-option groups for filters and the trait wizard, reverse map lookup, making image files
 * and folders, and turning content Uris into file paths. getPathFromUri picks a branch by the kind
 * of Uri and passes most cases to getDataColumn, which queries the content resolver for the _data
 * column. createImageFile and the directory helpers check for a folder and create it with mkdir.
 * The class keeps no state, so the helpers can be called in any order.
 */
package rendatia.com.trueallowance.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.yalantis.ucrop.UCrop;

import rendatia.com.trueallowance.R;
import rendatia.com.trueallowance.data.AppConstants.ProfileOptions;
import rendatia.com.trueallowance.ui.main.filter.filter_dropdown_adapter.FilterGroup;
import rendatia.com.trueallowance.ui.wizard.traits.traits_adapter.TraitsSection;

import java.io.File;
import java.io.IOException;
import java.text.NumberFormat;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class CommonUtils {

    /**
     * Scales by the system display density, not an Activity's, and rounds to the nearest pixel.
     * For example, 10 dp at density 2.75 gives 27.5, which Math.round turns into 28.
     */
    public static int dpToPx(int dp) {
        return Math.round((dp) * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Uses the decor view's window token, so it closes the soft keyboard for the whole window,
     * whichever view has focus.
     */
    public static void hideKeyboard(final Activity activity) {
        final InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        final View view = activity.getWindow().getDecorView();
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Builds new options on each call. Crops are saved as JPEG, and the bars and frame take the
     * app's primary, primary_dark and accent colours.
     */
    public static UCrop.Options createCropOptions(final Context context) {
        final UCrop.Options options = new UCrop.Options();
        options.setToolbarColor(ContextCompat.getColor(context, R.color.primary));
        options.setToolbarWidgetColor(ContextCompat.getColor(context, R.color.accent));
        options.setStatusBarColor(ContextCompat.getColor(context, R.color.primary_dark));
        options.setActiveWidgetColor(ContextCompat.getColor(context, R.color.accent));
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCropFrameColor(ContextCompat.getColor(context, R.color.accent));
        return options;
    }

    /**
     * Reaches into the support SearchView's own child views by their library ids. findById returns
     * null if the layout lacks one, and the cast or call that follows would then throw. The
     * maximum width is set to Integer.MAX_VALUE so the expanded field can fill the toolbar.
     */
    public static void styleSearchView(final SearchView searchView, final Context context) {
        searchView.setMaxWidth(Integer.MAX_VALUE);
        ((ImageView) ButterKnife.findById(searchView, R.id.search_close_btn)).setImageResource(R.drawable.ic_close);
        final SearchView.SearchAutoComplete searchSrcTextView = (SearchView.SearchAutoComplete)
                ButterKnife.findById(searchView, R.id.search_src_text);
        searchSrcTextView.setHint(context.getString(R.string.search_for_conversation));
        searchSrcTextView.setHintTextColor(ContextCompat.getColor(context, R.color.text_color_secondary));
        searchSrcTextView.setTextColor(ContextCompat.getColor(context, R.color.text_color));
        // Clearing the plate background removes the line drawn under the query text.
        ButterKnife.findById(searchView, R.id.search_plate).setBackground(null);
        ((ImageView) ButterKnife.findById(searchView, R.id.search_button)).setImageResource(R.drawable.ic_search);
    }

    /**
     * Removes every dollar sign, comma and dot, then parses what is left as an int. For example,
     * "$1,200" becomes 1200 and is printed in US format as "$1,200" with no cents. Any other
     * leftover character, or a value past int range, makes parseInt throw NumberFormatException.
     */
    public static String formatCurrency(final String number) {
        final int n = Integer.parseInt(number.replaceAll("[$,.]", ""));
        final NumberFormat fmt = NumberFormat.getCurrencyInstance(Locale.US);
        fmt.setMaximumFractionDigits(0);
        return fmt.format(n);
    }

    /**
     * Builds ten groups in a fixed order. Each has a localized title, a new list copied from an
     * option map's values, and the key for that attribute. Within a group, the options follow that
     * map's iteration order.
     */
    public static List<FilterGroup> buildFilterOptions(final Context context) {
        final List<FilterGroup> filterOptions = new ArrayList<>();
        filterOptions.add(new FilterGroup(context.getString(R.string.lifestyle),
                new ArrayList<String>(ProfileOptions.spendingOptions.values()), "lifestyle"));
        filterOptions.add(new FilterGroup(context.getString(R.string.ethnicity),
                new ArrayList<String>(ProfileOptions.ethnicityOptions.values()), "ethnicity"));
        filterOptions.add(new FilterGroup(context.getString(R.string.language),
                new ArrayList<String>(ProfileOptions.languageOptions.values()), "language"));
        filterOptions.add(new FilterGroup(context.getString(R.string.body_type),
                new ArrayList<String>(ProfileOptions.bodyTypeOptions.values()), "body_type"));
        filterOptions.add(new FilterGroup(context.getString(R.string.hair_color),
                new ArrayList<String>(ProfileOptions.hairColorOptions.values()), "hair_colour"));
        filterOptions.add(new FilterGroup(context.getString(R.string.education),
                new ArrayList<String>(ProfileOptions.educationOptions.values()), "education"));
        filterOptions.add(new FilterGroup(context.getString(R.string.relationship),
                new ArrayList<String>(ProfileOptions.relationshipOptions.values()), "relationship"));
        filterOptions.add(new FilterGroup(context.getString(R.string.children),
                new ArrayList<String>(ProfileOptions.childrenOptions.values()), "children"));
        filterOptions.add(new FilterGroup(context.getString(R.string.drinking),
                new ArrayList<String>(ProfileOptions.drinkingOptions.values()), "drinking"));
        filterOptions.add(new FilterGroup(context.getString(R.string.smoking),
                new ArrayList<String>(ProfileOptions.drinkingOptions.values()), "smoking"));
        return filterOptions;
    }

    /**
     * Uses the same ten titles, option lists and keys as buildFilterOptions, in the same order,
     * but wraps them as TraitsSection. Changing a group here without the same change there makes
     * the two lists differ.
     */
    public static List<TraitsSection> buildTraitOptions(final Context context) {
        final List<TraitsSection> traitOptions = new ArrayList<>();
        traitOptions.add(new TraitsSection(context.getString(R.string.lifestyle),
                new ArrayList<String>(ProfileOptions.spendingOptions.values()), "lifestyle"));
        traitOptions.add(new TraitsSection(context.getString(R.string.ethnicity),
                new ArrayList<String>(ProfileOptions.ethnicityOptions.values()), "ethnicity"));
        traitOptions.add(new TraitsSection(context.getString(R.string.language),
                new ArrayList<String>(ProfileOptions.languageOptions.values()), "language"));
        traitOptions.add(new TraitsSection(context.getString(R.string.body_type),
                new ArrayList<String>(ProfileOptions.bodyTypeOptions.values()), "body_type"));
        traitOptions.add(new TraitsSection(context.getString(R.string.hair_color),
                new ArrayList<String>(ProfileOptions.hairColorOptions.values()), "hair_colour"));
        traitOptions.add(new TraitsSection(context.getString(R.string.education),
                new ArrayList<String>(ProfileOptions.educationOptions.values()), "education"));
        traitOptions.add(new TraitsSection(context.getString(R.string.relationship),
                new ArrayList<String>(ProfileOptions.relationshipOptions.values()), "relationship"));
        traitOptions.add(new TraitsSection(context.getString(R.string.children),
                new ArrayList<String>(ProfileOptions.childrenOptions.values()), "children"));
        traitOptions.add(new TraitsSection(context.getString(R.string.drinking),
                new ArrayList<String>(ProfileOptions.drinkingOptions.values()), "drinking"));
        traitOptions.add(new TraitsSection(context.getString(R.string.smoking),
                new ArrayList<String>(ProfileOptions.drinkingOptions.values()), "smoking"));
        return traitOptions;
    }

    /**
     * Scans the keys and returns the first one whose value equals the given value, or null if none
     * matches. If several keys share a value, which one is returned depends on the map's iteration
     * order. equals is called on each stored value, so a null value in the map throws
     * NullPointerException when it is reached.
     */
    @Nullable
    public static Object findKeyByValue(final AbstractMap map, final Object value) {
        for (final Object key : map.keySet())
            if (map.get(key).equals(value))
                return key;
        return null;
    }

    /**
     * The name is the app name with spaces removed plus the current time in milliseconds. For
     * example, "My App" at 1500000000000 gives "MyApp1500000000000". The app folder under public
     * Pictures is created first if absent. mkdir makes only one level, so if that fails the error
     * is logged and null is returned. The file itself is made in the cache directory by
     * createTempFile.
     */
    @SuppressLint("SimpleDateFormat")
    public static File createImageFile(final Context context, final String extension) {
        final String imageFileName = (context.getString(R.string.app_name)).replace(" ", "")
                + System.currentTimeMillis();
        final File storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                context.getString(R.string.app_name));
        if (!storageDir.exists()) {
            if (storageDir.mkdir())
                return createTempFile(context, extension, imageFileName);
            else
                timber.log.Timber.e("Creating file failed");
            return null;
        } else
            return createTempFile(context, extension, imageFileName);
    }

    /**
     * Returns the app's folder under public Pictures, creating it with mkdir if it is absent, or
     * null if creation fails.
     */
    public static File getOrCreatePicturesDir(final Context context) {
        final File storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                context.getString(R.string.app_name));
        if (!storageDir.exists()) {
            if (storageDir.mkdir())
                return storageDir;
            else return null;
        } else
            return storageDir;
    }

    /**
     * Returns a subfolder named cache inside the app's own cache directory, with the same
     * create-or-null rule as getOrCreatePicturesDir.
     */
    public static File getOrCreateCacheDir(final Context context) {
        final File storageDir = new File(context.getCacheDir(), "cache");
        if (!storageDir.exists()) {
            if (storageDir.mkdir())
                return storageDir;
            else
                return null;
        } else
            return storageDir;
    }

    /**
     * File.createTempFile puts a random part between the prefix and the suffix and needs a prefix
     * of at least three characters. extension is used as the suffix exactly as given, so callers
     * pass the dot themselves, for example ".jpg". An IOException is logged and the method returns
     * null.
     */
    @Nullable
    private static File createTempFile(final Context context,
                                       final String extension,
                                       final String imageFileName) {
        File image = null;
        try {
            image = File.createTempFile(imageFileName, extension, context.getCacheDir());
        } catch (final IOException e) {
            timber.log.Timber.e(e, "FOOOOOOOK");
        }
        return image;
    }

    // Resolves a document, content or file Uri to a file system path; null if it cannot be resolved.
    public static String getPathFromUri(final Context context, final Uri uri) {
        // Document Uris exist only from KitKat on, so this check is guarded by SDK level. Older
        // systems and non-document Uris fall through to the scheme checks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
            if (isExternalStorageDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(":");
                // External storage ids look like "primary:DCIM/a.jpg". Only the primary volume is
                // mapped, to the external storage root plus the part after the colon; other
                // volumes reach the final null. An id with no colon makes split[1] throw
                // ArrayIndexOutOfBoundsException.
                final String type = split[0];

                if ("primary".equalsIgnoreCase(type))
                    return Environment.getExternalStorageDirectory() + "/" + split[1];

            } else if (isDownloadsDocument(uri)) {
                // The document id is parsed as a number and appended to the public downloads
                // content Uri. A non-numeric id makes Long.valueOf throw NumberFormatException.
                final String id = DocumentsContract.getDocumentId(uri);
                final Uri contentUri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));

                return getDataColumn(context, contentUri, null, null);
            } else if (isMediaDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(":");
                // Media ids look like "image:42". The type picks the MediaStore table, and the
                // number after the colon is bound as the _id argument. An unknown type leaves
                // contentUri null for the query.
                final String type = split[0];
                Uri contentUri = null;
                if ("image".equals(type))
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                else if ("video".equals(type))
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                else if ("audio".equals(type))
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;

                final String selection = "_id=?";
                final String[] selectionArgs = new String[]{
                        split[1]
                };

                return getDataColumn(context, contentUri, selection, selectionArgs);
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // For the photos content authority, the last path segment is returned as it is, with
            // no query.
            if (isGooglePhotosUri(uri))
                return uri.getLastPathSegment();
            // Content Uris from other providers are queried for _data directly.
            return getDataColumn(context, uri, null, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme()))
            return uri.getPath();
        // Reached for unmapped storage volumes, for document Uris of other authorities, and for
        // any other scheme.
        return null;
    }

    /**
     * Asks only for the _data column and returns it from the first row. Returns null when the
     * cursor is null or empty, and the stored value may itself be null. getColumnIndexOrThrow
     * throws if the provider does not expose _data. The finally block closes the cursor on every
     * path, including the early return.
     */
    public static String getDataColumn(final Context context, final Uri uri, final String selection,
                                       final String[] selectionArgs) {
        Cursor cursor = null;
        final String column = "_data";
        final String[] projection = {
                column
        };

        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                final int columnIndex = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(columnIndex);
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    /**
     * Each of these four checks compares the Uri authority exactly, and a null authority gives
     * false.
     */
    public static boolean isExternalStorageDocument(final Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    public static boolean isDownloadsDocument(final Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    public static boolean isMediaDocument(final Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    public static boolean isGooglePhotosUri(final Uri uri) {
        return "com.google.android.apps.photos.content".equals(uri.getAuthority());
    }

}
