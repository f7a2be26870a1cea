package app.callback;

import com.gowtham.thalapathyapp.activities.MainActivity;
import com.gowtham.thalapathyapp.models.ModelMediaObject;

import d.d.c.u.v;
import d.d.c.u.w;

import java.util.Iterator;

public final class MainListSuccessListener implements d.d.a.c.l.e_2 {
    public final MainActivity activity;

    public MainListSuccessListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void b(Object result) {
        MainActivity activity = this.activity;
        w queryDocumentSnapshots = (w) result;
        try {
            Iterator<v> it = queryDocumentSnapshots.iterator();
            while (it.hasNext()) {
                ModelMediaObject item = it.next().c(ModelMediaObject.class);
                activity.imageItems.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
