/*
 * Carries a ProfileAttachment with an int position, both set in the constructor and read back only
 * through getters.
 */
package rendatia.com.trueallowance.data.bus.event;

import rendatia.com.trueallowance.data.model.ProfileAttachment;

public class AttachmentEvent {

    public AttachmentEvent(ProfileAttachment attachment, int position) {
        this.attachment = attachment;
        this.position = position;
    }

    public ProfileAttachment getAttachment() {
        return attachment;
    }

    public int getPosition() {
        return position;
    }

    private ProfileAttachment attachment;
    private int position;
}
