/*
 * Looks up the four row views of an item layout by id and assigns them to the matching
 * Hot_Adapter.ViewHolder fields. findRequiredViewAsType fails when a view is missing or has
 * another type, and its message names the field given in the string argument. unbind clears those
 * fields and the target reference.
 */
package rendatia.com.trueallowance.ui.home.hot;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import rendatia.com.trueallowance.R;

public class Hot_Adapter$ViewHolder_ViewBinding implements Unbinder {
    private Hot_Adapter.ViewHolder target;

    @UiThread
    public Hot_Adapter$ViewHolder_ViewBinding(Hot_Adapter.ViewHolder target, View source) {
        this.target = target;

        target.mAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatar'", ImageView.class);
        target.mUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mUsername'", TextView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
        target.mLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mLocation'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        Hot_Adapter.ViewHolder target = this.target;
        // A cleared target means unbind already ran, so a second call throws instead of silently
        // passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mAvatar = null;
        target.mUsername = null;
        target.mTitle = null;
        target.mLocation = null;

        this.target = null;
    }
}
