package app.fragment;

import com.gowtham.thalapathyapp.utils.Utils;

import d.d.a.c.l.e0;

/**
 * Reacts to changes in updates by announcing them and reloading the newest entries.
 */
public final class UpdatesListener implements d.d.c.u.f_2 {
    public final UpdatesFragment fragment;

    @Override
    public final void a(Object newSnapshot, d.d.c.u.k_2 e) {
        UpdatesFragment fragment = this.fragment;
        // Acts only when no error came and the fragment's loading flag is set. Otherwise the
        // change is ignored.
        if(e==null&&fragment.loading){
            try{
                Utils.showToast(fragment.activity, "New Update!!");
                // fetch the ten newest updates again
                d.d.a.c.l.h_2<d.d.c.u.w>
                        query = fragment.firestore
                        .a("updates")
                        .d("time", d.d.c.u.u.a.DESCENDING)
                        .c(10L)
                        .b();
                MediaRefreshListener mediaRefreshListener = new MediaRefreshListener(fragment);
                ((e0) query).h(d.d.a.c.l.j_2.a, mediaRefreshListener);
            }catch(Exception exception){
                // A failure while building or starting the query is logged, not rethrown.
                exception.printStackTrace();
            }
        }
    }

    public UpdatesListener(UpdatesFragment fragment) {
        this.fragment = fragment;
    }
}
