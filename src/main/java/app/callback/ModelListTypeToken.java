/*
 * Captures the generic type List of ModelMediaObject so that Gson can deserialize a JSON array
 * into that list type.
 */
package app.callback;

import com.google.gson.reflect.TypeToken;
import com.gowtham.thalapathyapp.activities.ActStart;
import com.gowtham.thalapathyapp.models.ModelMediaObject;

import java.util.List;

public class ModelListTypeToken extends TypeToken<List<ModelMediaObject>> {
    public ModelListTypeToken(ActStart activity) {
    }
}
