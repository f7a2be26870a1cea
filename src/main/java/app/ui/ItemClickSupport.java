/*
 * Adds item clicks to a RecyclerView: it tags the list with itself and, as each child view
 * attaches, gives that view one shared click handler, which reports the holder's adapter position
 * to the listener.
 */
package app.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gowtham.thalapathyapp.R;

public class ItemClickSupport {

    public final RecyclerView recyclerView;
    public OnItemClickListener listener;

    public interface OnItemClickListener {
        public void onItemClicked(RecyclerView recyclerView, int position, View v);
    }

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener != null) {
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(v);
                // The adapter position is -1 (NO_POSITION) while an item's position is pending a
                // layout, and that value is passed on unchanged.
                listener.onItemClicked(recyclerView, holder.getAdapterPosition(), v);
            }
        }
    };

    public ItemClickSupport(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.setTag(R.id.item_click_support, this);
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                // Only children that attach while a listener is set get the handler; views already
                // attached get it only when they reattach.
                if (listener != null) {
                    view.setOnClickListener(clickListener);
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {

            }
        });
    }
}
