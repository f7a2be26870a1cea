package app.callback;

import com.gowtham.thalapathyapp.activities.MainActivity;
import com.gowtham.thalapathyapp.models.ModelMediaObject;

import d.d.c.p.a$a;
import d.d.c.p.a$a$a;

import java.util.Collections;

public class VideoListListener implements d.d.c.p.n {
    public final MainActivity activity;

    public VideoListListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(d.d.c.p.a snap) {
        activity.videoItems.clear();
        a$a children = (a$a) snap.a();
        a$a$a it = new a$a$a(children);
        while (it.hasNext()) {
            ModelMediaObject post = d.d.c.p.r.v0.l.a.b(((d.d.c.p.a) it.next()).a_4.h.getValue(), ModelMediaObject.class);
            activity.videoItems.add(post);
        }
        Collections.shuffle(activity.videoItems);
    }

    @Override
    public void a(d.d.c.p.b_2 firebaseError) {
    }
}
