/*
 * Middle JSON wrapper. A body such as {"data":{"data":{"message":{...}}}} reads as DataEnvelope,
 * then this type, then MessageEnvelope2, then Message.
 */
package rendatia.com.trueallowance.data.model;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

@AutoValue
public abstract class NestedDataEnvelope {

    @SerializedName(value = "data")
    public abstract MessageEnvelope2 getData();

    public static TypeAdapter<NestedDataEnvelope> typeAdapter(Gson gson) {
        return new SettingsEnvelope.SettingsEnvelopeAdapter(gson);
    }

}
