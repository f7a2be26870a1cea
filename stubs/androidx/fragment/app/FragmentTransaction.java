package androidx.fragment.app;

import java.util.ArrayList;

/** Stand-in for androidx FragmentTransaction: a list of adds, optionally recorded on the back stack. */
public class FragmentTransaction {
    final FragmentManager manager;
    final ArrayList<Fragment> added = new ArrayList<>();
    boolean addToBackStack;
    String name;

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    /** Nothing looks fragments up by tag, so the tag is not kept. */
    public FragmentTransaction add(int containerViewId, Fragment fragment, String tag) {
        fragment.containerId = containerViewId;
        added.add(fragment);
        return this;
    }

    public FragmentTransaction addToBackStack(String name) {
        addToBackStack = true;
        this.name = name;
        return this;
    }

    /** Runs the transaction now; returns its back-stack index, or -1 when it is not on the back stack. */
    public int commit() {
        // A second commit runs the adds again; androidx throws IllegalStateException when commit
        // is called twice.
        return manager.execute(this);
    }
}
