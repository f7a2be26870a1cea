package app.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.k_2 {
    public final int padding;

    public SpacingItemDecoration(int padding){
        this.padding = padding;
    }

    @Override
    public void d(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.x state) {
        // Every view gets the padding as its top offset, the first one included.
        outRect.top = padding;
    }
}
