package app.callback;

import com.gowtham.thalapathyapp.activities.MainActivity;

import d.d.a.e.a.g.r;

public final class ReviewNoOpListener implements d.d.a.e.a.g.a {
    public static final ReviewNoOpListener instance = new ReviewNoOpListener();

    @Override
    public final void a(r task) {
        int none = MainActivity.NONE;
    }
}
