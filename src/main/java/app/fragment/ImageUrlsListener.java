package app.fragment;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.core.utilities.encoding.CustomClassMapper;
import com.gowtham.thalapathyapp.models.ModelMediaObject;

/**
 * This class is used by {@link ImagesFragment} for retrieving image URLs
 * from the "images" database reference.
 */
public class ImageUrlsListener implements ValueEventListener {
    public final ImagesFragment fragment;

    public ImageUrlsListener(ImagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancelled(DatabaseError error) {
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // Nothing is added or set up when getActivity() is null.
        if(fragment.getActivity() == null) return;

        // Appends to imageUrls, so the list must be emptied before this listener is registered.
        for (DataSnapshot child : dataSnapshot.getChildren()) {
            ModelMediaObject mediaObject =
                    CustomClassMapper.convertToCustomClass(
                            child.a_4.h.getValue(),
                            ModelMediaObject.class
                    );
            // Only the thumbnail URL of each child is kept.
            fragment.imageUrls.add(mediaObject.getThumbnailUrl());
        }
        fragment.setupGrid();
    }
}
