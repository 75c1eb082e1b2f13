/*
 * Final concrete message for the local table. It only forwards its thirteen constructor arguments,
 * in the same order, to MessageEntityBase and adds no fields or behaviour.
 */
package rendatia.com.trueallowance.data.model;

/**
 * Final local message, built by Message_Local.create and by the cursor mapper.
 */
final class MessageLocalImpl extends MessageEntityBase {

    MessageLocalImpl(String id, int apiId, int userId, int conversationId, String type, String content, String contentEn,
                     long timestamp, int status, String attachmentType, String attachmentThumb, String attachmentGif, String attachmentOriginal) {
        super(id, apiId, userId, conversationId, type, content, contentEn, timestamp, status, attachmentType, attachmentThumb, attachmentGif, attachmentOriginal);
    }
}
