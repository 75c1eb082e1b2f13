/*
 * Connects a notification row holder to its five child views by id and later disconnects them. The
 * constructor looks up each view in the row and checks its type, failing if one is missing or of
 * another class. unbind nulls the same fields and may run only once.
 */
package rendatia.com.trueallowance.ui.notification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import rendatia.com.trueallowance.R;

public class Notifications_Adapter$ViewHolder_ViewBinding implements Unbinder {
    private Notifications_Adapter.ViewHolder target;

    @UiThread
    public Notifications_Adapter$ViewHolder_ViewBinding(Notifications_Adapter.ViewHolder target, View source) {
        this.target = target;

        target.mOnline = Utils.findRequiredViewAsType(source, R.id.iv_online, "field 'mOnline'", ImageView.class);
        target.mAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatar'", ImageView.class);
        target.mUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mUsername'", TextView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mTitle'", TextView.class);
        target.mTimeStamp = Utils.findRequiredViewAsType(source, R.id.tv_timestamp, "field 'mTimeStamp'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Notifications_Adapter.ViewHolder target = this.target;
        // A second unbind finds target already null and throws instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so this binding no longer references the holder.
        this.target = null;

        target.mOnline = null;
        target.mAvatar = null;
        target.mUsername = null;
        target.mTitle = null;
        target.mTimeStamp = null;
    }
}
