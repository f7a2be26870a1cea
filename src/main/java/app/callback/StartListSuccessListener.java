package app.callback;

import com.gowtham.thalapathyapp.activities.ActStart;
import com.gowtham.thalapathyapp.models.ModelMediaObject;

import d.d.c.u.v;
import d.d.c.u.w;

import java.util.Iterator;

public final class StartListSuccessListener implements d.d.a.c.l.e_2 {
    public final ActStart activity;

    public StartListSuccessListener(ActStart activity) {
        this.activity = activity;
    }

    @Override
    public final void b(Object result) {
        ActStart activity = this.activity;
        w queryDocumentSnapshots = (w) result;
        Iterator<v> it = queryDocumentSnapshots.iterator();
        while (it.hasNext()) {
            ModelMediaObject item = it.next().c(ModelMediaObject.class);
            activity.mediaObjects.add(item);
        }
    }
}
