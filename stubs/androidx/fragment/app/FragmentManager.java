package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Stand-in for androidx FragmentManager: adds fragments into container views of its activity, runs
 * their lifecycle along with the activity's, and keeps the back stack. Transactions run at once on
 * commit. Of the fragments added to one container only the newest shows its view.
 */
public class FragmentManager {
    static final int CREATED = 1, STARTED = 2, RESUMED = 3;

    public interface OnBackStackChangedListener {
        void onBackStackChanged();
    }

    final FragmentActivity host;
    /** The activity's state: 0 before onCreate and after onDestroy, else CREATED, STARTED or RESUMED. */
    int state;
    final ArrayList<Fragment> added = new ArrayList<>();
    final ArrayList<FragmentTransaction> backStack = new ArrayList<>();
    final ArrayList<OnBackStackChangedListener> listeners = new ArrayList<>();

    FragmentManager(FragmentActivity host) {
        this.host = host;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    /** The newest fragment added to that container. */
    public Fragment findFragmentById(int id) {
        for (int i = added.size() - 1; i >= 0; i--) {
            if (added.get(i).containerId == id) {
                return added.get(i);
            }
        }
        return null;
    }

    public int getBackStackEntryCount() {
        return backStack.size();
    }

    public void addOnBackStackChangedListener(OnBackStackChangedListener listener) {
        listeners.add(listener);
    }

    public void popBackStack() {
        // Pops at once; androidx only queues the pop and runs it later on the main thread.
        popBackStackImmediate(null, 0);
    }

    /**
     * Pops the entries above the newest one called name; a null name pops the top entry. The app passes
     * no flags. Returns whether anything was popped.
     */
    public boolean popBackStackImmediate(String name, int flags) {
        int keep = backStack.size() - 1;
        if (name != null) {
            while (keep >= 0 && !name.equals(backStack.get(keep).name)) {
                keep--;
            }
            if (keep < 0) {
                return false;
            }
            keep++;
        }
        if (keep < 0 || keep >= backStack.size()) {
            return false;
        }
        while (backStack.size() > keep) {
            FragmentTransaction t = backStack.remove(backStack.size() - 1);
            for (int i = t.added.size() - 1; i >= 0; i--) {
                Fragment f = t.added.get(i);
                moveTo(f, 0);
                added.remove(f);
                showNewest(f.containerId);
            }
        }
        backStackChanged();
        return true;
    }

    int execute(FragmentTransaction t) {
        for (Fragment f : t.added) {
            f.host = host;
            added.add(f);
            moveTo(f, state);
            showNewest(f.containerId);
        }
        if (!t.addToBackStack) {
            return -1;
        }
        backStack.add(t);
        backStackChanged();
        return backStack.size() - 1;
    }

    /** Called by the activity as it moves through its lifecycle. */
    void dispatch(int newState) {
        state = newState;
        for (Fragment f : new ArrayList<>(added)) {
            moveTo(f, newState);
        }
    }

    private void moveTo(Fragment f, int target) {
        if (f.state < CREATED && target >= CREATED) {
            // A container id with no view gives NullPointerException at addView; androidx throws
            // IllegalArgumentException naming the missing id.
            ViewGroup container = host.findViewById(f.containerId);
            f.state = CREATED;
            // onCreateView is the first callback, with no saved state; androidx calls onAttach and
            // onCreate before it.
            f.view = f.onCreateView(host.getLayoutInflater(), container, null);
            if (f.view != null) {
                container.addView(f.view);
                f.onViewCreated(f.view, null);
            }
        }
        if (f.state < STARTED && target >= STARTED) {
            f.state = STARTED;
            f.onStart();
        }
        if (f.state < RESUMED && target >= RESUMED) {
            f.state = RESUMED;
            f.onResume();
        }
        if (f.state == RESUMED && target < RESUMED) {
            f.state = STARTED;
            f.onPause();
        }
        if (f.state == STARTED && target < STARTED) {
            // No onStop is called on the way down from STARTED; androidx calls the fragment's
            // onStop here.
            f.state = CREATED;
        }
        if (f.state == CREATED && target < CREATED) {
            f.state = 0;
            f.onDestroyView();
            if (f.view != null && f.view.getParent() instanceof ViewGroup) {
                ((ViewGroup) f.view.getParent()).removeView(f.view);
            }
            f.view = null;
            f.onDestroy();
            f.onDetach();
        }
        if (target < CREATED) {
            f.host = null;
        }
    }

    /** Shows the newest fragment's view in the container and hides the views under it. */
    private void showNewest(int containerId) {
        Fragment newest = findFragmentById(containerId);
        for (Fragment f : added) {
            if (f.containerId == containerId && f.view != null) {
                f.view.setVisibility(f == newest ? View.VISIBLE : View.GONE);
            }
        }
    }

    private void backStackChanged() {
        for (OnBackStackChangedListener l : new ArrayList<>(listeners)) {
            l.onBackStackChanged();
        }
    }
}
