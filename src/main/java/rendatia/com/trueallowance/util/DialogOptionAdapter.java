/*
 * List adapter for a dialog's text options, backed by a string list that callers fill with addItem
 * or replaceItems. Two flags, reported and translateEnabled, change how particular rows render:
 * getView matches each item against the report and translate string resources and swaps the shown
 * text and color when the matching flag is set. Every mutator calls notifyDataSetChanged so the
 * attached list redraws.
 */
package rendatia.com.trueallowance.util;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import rendatia.com.trueallowance.R;
import rendatia.com.trueallowance.injection.ActivityContext;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class DialogOptionAdapter extends BaseAdapter {

  private final Context context;
  private final List<String> items = new ArrayList<>();
  private boolean reported = false;
  private boolean translateEnabled;

  @Override
  public Object getItem(int position) {
    return getItemAt(position);
  }

  @Inject
  DialogOptionAdapter(@ActivityContext Context context) {
    this.context = context;
  }

  @Override
  public int getCount() {
    return items.size();
  }

  /**
   * An item already present (by equals) is skipped, but notifyDataSetChanged still runs, so adding
   * a duplicate redraws without changing the count.
   */
  public void addItem(String item) {
    if (!items.contains(item)) {
      items.add(item);
    }
    notifyDataSetChanged();
  }

  public void clear() {
    items.clear();
    notifyDataSetChanged();
  }

  public void setTranslateEnabled(boolean translateEnabled) {
    this.translateEnabled = translateEnabled;
    notifyDataSetChanged();
  }

  public boolean isReported() {
    return reported;
  }

  public void setReported(boolean reported) {
    this.reported = reported;
    notifyDataSetChanged();
  }

  public boolean isTranslateEnabled() {
    return translateEnabled;
  }

  public String getItemAt(int position) {
    return items.get(position);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    LayoutInflater inflater =
        (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    ViewHolder holder;
    // Only a new row is inflated and gets its TextView cached in a ViewHolder tag; a recycled row
    // reuses its holder, so every branch below sets both text and color, or a recycled row would
    // keep a stale color.
    if (convertView == null) {
      convertView = inflater.inflate(R.layout.dialog_item, parent, false);
      holder = new ViewHolder();
      holder.textView = (TextView) convertView.findViewById(R.id.tv_option);
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }

    // Items are compared with the localized strings; e.g. with reported true, the item equal to
    // the report string shows the reported label in the secondary color, and with translateEnabled
    // true the translate item shows the original-text label.
    if (items.get(position).equals(parent.getContext().getString(R.string.report)) && reported) {
      holder.textView.setText(parent.getContext().getString(R.string.reported));
      holder.textView.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.text_color_secondary));
    } else if (items.get(position).equals(parent.getContext().getString(R.string.translate))
        && translateEnabled) {
      holder.textView.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.text_color));
      holder.textView.setText(parent.getContext().getString(R.string.translate_original_text));
    } else {
      holder.textView.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.text_color));
      holder.textView.setText(items.get(position));
    }

    return convertView;
  }

  static class ViewHolder {
    TextView textView;
  }

  /**
   * Unlike addItem, duplicates in the given list are kept.
   */
  public void replaceItems(List<String> items) {
    this.items.clear();
    this.items.addAll(items);
    notifyDataSetChanged();
  }

  @Override
  public long getItemId(int position) {
    // Ids are plain positions, so they are not stable across clear or replaceItems.
    return position;
  }
}
