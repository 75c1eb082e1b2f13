package rendatia.com.trueallowance.util;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;

import rendatia.com.trueallowance.R;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * A utility class for creating commonly used dialogs.
 */
public final class DialogHelper {

    /**
     * Factory method for creating a simple message dialog with the {@code title} and {@code message} provided.
     *
     * @param context The context to use.
     * @param title   The dialog title.
     * @param message The dialog message.
     * @return The dialog instance.
     */
    public static Dialog createMessageDialog(Context context, String title, String message) {
        // A null positive listener leaves the OK button to only dismiss the dialog.
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.dialog_action_ok, null)
                .create();
    }

    /**
     * Factory method for creating an error message dialog with the {@code message} provided.
     *
     * @param context The context to use.
     * @param message The dialog message.
     * @return The dialog instance.
     */
    public static Dialog createErrorDialog(Context context, String message) {
        return new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.dialog_error_title))
                .setMessage(message)
                .setPositiveButton(R.string.dialog_action_ok, null)
                .create();
    }

    /**
     * Factory method for creating an error message dialog with the {@code messageResId} provided.
     *
     * @param context       The context to use.
     * @param messageResId The resource id for dialog message.
     * @return The dialog instance.
     */
    public static Dialog createErrorDialogFromResource(Context context,
                                                       @StringRes int messageResId) {
        // The string is resolved here so the title and button match createErrorDialog.
        return createErrorDialog(context, context.getString(messageResId));
    }

    /**
     * Factory method for creating a simple confirm dialog, with title and message provided and a
     * custom positive button listener.
     *
     * @param context                  The context to use.
     * @param title                    The dialog title.
     * @param message                  The dialog message.
     * @param positiveButtonListener  The positive button listener.
     * @return The dialog instance.
     */
    public static Dialog createConfirmDialog(Context context, String title, String message,
            DialogInterface.OnClickListener positiveButtonListener) {
        // There is no negative button. Dismissing the dialog any other way does not invoke
        // positiveButtonListener.
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.dialog_action_ok, positiveButtonListener)
                .create();
    }

    /**
     * Factory method for creating a DatePickerDialog with the current date and {@code minDate} provided.
     *
     * @param context   The context to use.
     * @param listener  The date set listener.
     * @param minDate   The minimum date to become selectable.
     * @return The dialog instance.
     */
    public static Dialog createDatePickerDialog(Context context, DatePickerDialog.OnDateSetListener listener,
                                                long minDate) {
        // The initial selection is today in the device's default time zone. Calendar's month is
        // zero-based, which DatePickerDialog also expects.
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
        // The listener receives the chosen year, a zero-based month, and the day of the month.
        DatePickerDialog dialog = new DatePickerDialog(context,
                listener,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));

        // Back presses and outside taps do not dismiss the dialog; only its buttons close it.
        dialog.setCancelable(false);

        // minDate is in milliseconds since the epoch; a value of 0 or less leaves earlier dates
        // selectable.
        if (minDate > 0) {
            dialog.getDatePicker().setMinDate(minDate);
        }

        return dialog;
    }
}
