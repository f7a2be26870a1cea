package app.callback;

import com.gowtham.thalapathyapp.activities.MainActivity;
import com.gowtham.thalapathyapp.models.ModelSong;

import d.d.c.p.a$a;
import d.d.c.p.a$a$a;

public class SongListListener implements d.d.c.p.n {
    public final MainActivity activity;

    public SongListListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(d.d.c.p.a snap) {
        activity.songItems.clear();
        a$a children = (a$a) snap.a();
        a$a$a it = new a$a$a(children);
        while (it.hasNext()) {
            ModelSong post = d.d.c.p.r.v0.l.a.b(((d.d.c.p.a) it.next()).a_4.h.getValue(), ModelSong.class);
            activity.songItems.add(post);
        }
    }

    @Override
    public void a(d.d.c.p.b_2 firebaseError) {
    }
}
