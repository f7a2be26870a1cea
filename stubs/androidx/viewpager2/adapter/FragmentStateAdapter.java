package androidx.viewpager2.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for androidx FragmentStateAdapter: each page is an empty container into which the activity's
 * FragmentManager adds the fragment that {@link #createFragment} makes for that position.
 */
public abstract class FragmentStateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final FragmentManager fragmentManager;

    public FragmentStateAdapter(FragmentActivity activity) {
        fragmentManager = activity.getSupportFragmentManager();
    }

    /** The page's fragment. */
    public abstract Fragment createFragment(int position);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout container = new FrameLayout(parent.getContext());
        container.setId(View.generateViewId());
        return new RecyclerView.ViewHolder(container);
    }

    /** The container must already be in the activity's view tree. */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A new fragment is made and added on every bind; androidx keeps one fragment per item id
        // and reuses it when the page is bound again.
        Fragment fragment = createFragment(position);
        fragmentManager.beginTransaction().add(holder.itemView.getId(), fragment, "f" + position).commit();
    }
}
