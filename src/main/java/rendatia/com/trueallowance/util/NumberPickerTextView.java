/*
 * Text view that, when clicked or focused, opens a dialog with a wheel picker over a list of
 * labels and, on OK, shows the chosen entry formatted as a currency or in centimetres and stores
 * its number in the view's tag. One picker is made per view and reused, the dialog around it is
 * built on the first show, and an optional listener runs after the text and tag are set.
 */
package rendatia.com.trueallowance.util;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.shawnlin.numberpicker.NumberPicker;

import rendatia.com.trueallowance.R;

import java.util.List;

public class NumberPickerTextView extends AppCompatTextView {
    private AlertDialog dialog;

    /**
     * Created in every constructor and reused on each show, so its settings and displayed values
     * are reapplied every time the dialog opens.
     */
    private final NumberPicker picker;

    public NumberPickerTextView(Context context) {
        super(context);
        picker = new NumberPicker(context);
    }

    public NumberPickerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        picker = new NumberPicker(context);
    }

    public NumberPickerTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        picker = new NumberPicker(context);
    }

    /**
     * Sets up a single-line, ellipsized display and opens the picker on click or focus;
     * displayedValues and values are matched by index, so both need the same length.
     */
    public void bindPicker(final String[] displayedValues, final List<Integer> values,
                           boolean isCurrency) {
        setCursorVisible(false);
        setMaxLines(1);
        setEllipsize(TextUtils.TruncateAt.END);

        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus || !(view instanceof EditText)) return;
                showPickerDialog(displayedValues, values, isCurrency, null);
            }
        });

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showPickerDialog(displayedValues, values, isCurrency, null);
            }
        });
    }

    /**
     * Unlike bindPicker, opens the picker on any focus gain, leaves line count and ellipsizing as
     * they are, and passes listener on to the OK button.
     */
    public void bindPickerWithCallback(final String[] displayedValues, final List<Integer> values,
                                       boolean isCurrency, final DialogInterface.OnClickListener listener) {
        setCursorVisible(false);
        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) return;
                showPickerDialog(displayedValues, values, isCurrency, listener);
            }
        });

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showPickerDialog(displayedValues, values, isCurrency, listener);
            }
        });
    }

    private void showPickerDialog(final String[] displayedValues, final List<Integer> values,
                                  boolean isCurrency, final DialogInterface.OnClickListener listener) {

        picker.setDividerThickness(1);
        picker.setTextSize(60.0F);
        picker.setWrapSelectorWheel(true);

        picker.setTextColor(ContextCompat.getColor(getContext(), R.color.accent));
        picker.setDividerColor(ContextCompat.getColor(getContext(), R.color.primary_dark));

        // Each show resets the wheel to the first entry; the maximum is the last index of
        // displayedValues, so that array needs at least one entry.
        picker.setMinValue(0);
        picker.setValue(0);
        picker.setMaxValue(displayedValues.length - 1);
        picker.setDisplayedValues(displayedValues);

        // Built once and then reused, so its OK handler keeps the values, isCurrency and listener
        // from the first call; later calls change only the picker's labels.
        if (dialog == null) {
            dialog = new AlertDialog.Builder(getContext())
                    .setView(picker)
                    .setPositiveButton(R.string.dialog_action_ok,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int which) {
                                    // The last entry gets a trailing " +" and a tag one above its
                                    // value, e.g. values ending in 200 with isCurrency false show
                                    // "200cm +" and tag 201, while any other entry such as 180
                                    // shows "180cm" and tags 180.
                                    if (picker.getValue() == values.size() - 1) {
                                        if (isCurrency) {
                                            setText(String.format("%s +", CommonUtils.formatCurrency(String.valueOf(values.get(picker.getValue())))));
                                            setTag(values.get(picker.getValue()) + 1);
                                        } else {
                                            setText(String.format("%scm +", String.valueOf(values.get(picker.getValue()))));
                                            setTag(values.get(picker.getValue()) + 1);
                                        }
                                    } else {
                                        if (isCurrency) {
                                            setText(CommonUtils.formatCurrency(String.valueOf(values.get(picker.getValue()))));
                                            setTag(values.get(picker.getValue()));
                                        } else {
                                            setText(String.format("%scm", String.valueOf(values.get(picker.getValue()))));
                                            setTag(values.get(picker.getValue()));
                                        }
                                    }

                                    // The caller's listener runs only after this view's text and
                                    // tag are updated, so it can read the new tag.
                                    if (listener != null) {
                                        listener.onClick(dialogInterface, which);
                                    }
                                }
                            }).create();
        }
        dialog.show();
    }
}
