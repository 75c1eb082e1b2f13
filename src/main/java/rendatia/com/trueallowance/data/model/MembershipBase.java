/*
 * Maps Membership values to JSON objects with the keys type, package and expires, and back. write
 * sends type and the subscription package through the String adapter and expires through the Long
 * adapter. read gathers the same keys in any order, ignores nulls and unknown keys, and returns an
 * ExpiringToken. The JSON key package corresponds to getSubscriptionPackage and to the packageName
 * constructor argument.
 */
package rendatia.com.trueallowance.data.model;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class MembershipBase extends MembershipData {

    MembershipBase(@Nullable String type, String packageName, long expires) {
        super(type, packageName, expires);
    }

    public static final class MembershipTypeAdapter extends TypeAdapter<Membership> {
        private final TypeAdapter<String> typeAdapter;
        private final TypeAdapter<String> packageAdapter;
        private final TypeAdapter<Long> expiresAdapter;

        public MembershipTypeAdapter(Gson gson) {
            this.typeAdapter = gson.getAdapter(String.class);
            this.packageAdapter = gson.getAdapter(String.class);
            this.expiresAdapter = gson.getAdapter(Long.class);
        }

        @Override
        public void write(JsonWriter out, Membership membership) throws IOException {
            if (membership == null) {
                out.nullValue();
            } else {
                out.beginObject();
                out.name("type");
                this.typeAdapter.write(out, membership.getType());
                out.name("package");
                // The key is package although the getter is getSubscriptionPackage, so read must
                // use the same spelling.
                this.packageAdapter.write(out, membership.getSubscriptionPackage());
                out.name("expires");
                this.expiresAdapter.write(out, membership.getExpires());
                out.endObject();
            }
        }

        @Override
        public Membership read(JsonReader in) throws IOException {
            JsonToken token = in.peek();
            if (token == JsonToken.NULL) {
                in.nextNull();
                return null;
            } else {
                in.beginObject();
                String type = null;
                // expires stays 0 when its key is missing or null, so 0 is what callers see when
                // no expiry was sent.
                long expires = 0L;
                String packageName = null;

                // The body returns after endObject, so this loop runs once.
                while (true) {
                    while (in.hasNext()) {
                        String key = in.nextName();
                        // Null values are consumed without touching the locals; without this,
                        // longValue below would fail on a null Long.
                        if (in.peek() == JsonToken.NULL) {
                            in.nextNull();
                        } else {
                            // fieldIndex follows the constructor order (type 0, package 1, expires
                            // 2), not the order of the hash cases; any other key keeps -1 and is
                            // skipped.
                            byte fieldIndex = -1;
                            // The hash only selects a candidate and equals confirms it, so a
                            // colliding key still falls to skipValue.
                            switch (key.hashCode()) {
                                case -1309235404:
                                    if (key.equals("expires")) {
                                        fieldIndex = 2;
                                    }
                                    break;
                                case -807062458:
                                    if (key.equals("package")) {
                                        fieldIndex = 1;
                                    }
                                    break;
                                case 3575610:
                                    if (key.equals("type")) {
                                        fieldIndex = 0;
                                    }
                            }

                            switch (fieldIndex) {
                                case 0:
                                    type = this.typeAdapter.read(in);
                                    break;
                                case 1:
                                    packageName = this.packageAdapter.read(in);
                                    break;
                                case 2:
                                    // Example: {"type":"pro","expires":1700} gives type pro,
                                    // packageName null and expires 1700.
                                    expires = this.expiresAdapter.read(in).longValue();
                                    break;
                                default:
                                    in.skipValue();
                            }
                        }
                    }

                    in.endObject();
                    return new ExpiringToken(type, packageName, expires);
                }
            }
        }
    }
}
