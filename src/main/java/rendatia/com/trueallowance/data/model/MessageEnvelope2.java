/*
 * Holds a single Message under the JSON key message, the innermost level of the DataEnvelope
 * nesting.
 */
package rendatia.com.trueallowance.data.model;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

@AutoValue
public abstract class MessageEnvelope2 {

    @SerializedName(value = "message")
    public abstract Message getMessage();

    public static TypeAdapter<MessageEnvelope2> typeAdapter(Gson gson) {
        return new MessageEnvelope.MessageEnvelopeAdapter(gson);
    }

}
