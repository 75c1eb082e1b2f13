/*
 * Outer JSON wrapper whose data key holds a NestedDataEnvelope, the first level of a data, data,
 * message nesting.
 */
package rendatia.com.trueallowance.data.model;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

@AutoValue
public abstract class DataEnvelope {

    @SerializedName(value = "data")
    public abstract NestedDataEnvelope getData();

    public static TypeAdapter<DataEnvelope> typeAdapter(Gson gson) {
        return new ProfileEnvelope.ProfileEnvelopeAdapter(gson);
    }

}
