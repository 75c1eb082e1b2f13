/*
 * Gives Gson a type adapter factory by returning a new ModelTypeAdapterFactory.
 */
package rendatia.com.trueallowance.util;

import com.google.gson.TypeAdapterFactory;

public abstract class GsonAdapterFactory implements TypeAdapterFactory {

  public static TypeAdapterFactory create() {
    return new ModelTypeAdapterFactory();
  }
}
