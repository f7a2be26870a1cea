package app.fragment;

import android.util.Log;

import com.gowtham.thalapathyapp.models.ModelMediaObject;

import d.d.c.p.a$a;
import d.d.c.p.a$a$a;

import java.util.Collections;

/**
 * Fills the fragment's video list from a database snapshot and shows it in random order.
 */
public class VideosListener implements d.d.c.p.n {
    public final VideosFragment owner;

    @Override
    public void b(d.d.c.p.a dataSnapshot) {
        // Nothing is changed when owner.g() returns null.
        if(owner.g()==null)return;
        // Cleared first so each delivery replaces the list instead of appending to it.
        owner.videoList.clear();
        a$a iterator = (a$a) dataSnapshot.a();
        a$a$a listIterator = new a$a$a(iterator);
        while (listIterator.hasNext()) {
            d.d.c.p.a snapshot = (d.d.c.p.a) listIterator.next();
            ModelMediaObject videoObject = d.d.c.p.r.v0.l.a.b(snapshot.a_4.h.getValue(),
                    ModelMediaObject.class);
            owner.videoList.add(videoObject);
        }
        Log.v("Thalathy App ::", "Size of List::" + owner.videoList.size());
        // Shuffled on every delivery, so the order differs each time data arrives.
        Collections.shuffle(owner.videoList);
        owner.loadVideoList();
    }

    @Override
    public void a(d.d.c.p.b_2 databaseError) {

    }

    public VideosListener(VideosFragment owner) {
        this.owner = owner;
    }
}
