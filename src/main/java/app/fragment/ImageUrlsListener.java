package app.fragment;

import com.gowtham.thalapathyapp.models.ModelMediaObject;

/**
 * This class is used by {@link ImagesFragment} for retrieving image URLs
 * from the "images" database reference.
 */
public class ImageUrlsListener implements d.d.c.p.n {
    public final ImagesFragment fragment;

    public ImageUrlsListener(ImagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(d.d.c.p.b_2 error) {
    }

    @Override
    public void b(d.d.c.p.a dataSnapshot) {
        // Nothing is added or set up when g() is null.
        if(fragment.g() == null) return;

        // Appends to imageUrls, so the list must be emptied before this listener is registered.
        for (d.d.c.p.a child : dataSnapshot.a()) {
            ModelMediaObject mediaObject =
                    d.d.c.p.r.v0.l.a.b(
                            child.a_4.h.getValue(),
                            ModelMediaObject.class
                    );
            // Only the thumbnail URL of each child is kept.
            fragment.imageUrls.add(mediaObject.getThumbnailUrl());
        }
        fragment.setupGrid();
    }
}
