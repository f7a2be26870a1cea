package com.google.android.material.navigation;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Stand-in for material NavigationView: a scrolling column with the app:headerLayout header on top
 * (inside {@code o.h}) and one clickable row per item of the app:menu menu; a tap on a row
 * goes to the item-selected listener.
 */
public class NavigationView extends FrameLayout {

    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }

    /** The menu presenter; h holds the header views. */
    public static class Presenter {
        public LinearLayout h;
    }

    public final Presenter o = new Presenter();
    private OnNavigationItemSelectedListener listener;

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getBackground() == null) {
            TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorBackground});
            setBackgroundColor(a.getColor(0, 0xffffffff));
            a.recycle();
        }
        setClickable(true);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        o.h = new LinearLayout(context);
        o.h.setOrientation(LinearLayout.VERTICAL);
        column.addView(o.h);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(column);
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            name = name.substring(name.indexOf(':') + 1);
            int res = attrs.getAttributeResourceValue(i, 0);
            if (name.equals("headerLayout") && res != 0) {
                LayoutInflater.from(context).inflate(res, o.h, true);
            } else if (name.equals("menu") && res != 0) {
                Menu menu = new PopupMenu(context, this).getMenu();
                new MenuInflater(context).inflate(res, menu);
                addRows(column, menu);
            }
        }
    }

    public void setNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }

    private void addRows(LinearLayout column, Menu menu) {
        float dp = getResources().getDisplayMetrics().density;
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            TextView row = new TextView(getContext());
            // Each top-level item becomes a plain title row, even a hidden one or one with a
            // submenu; material skips hidden items, draws icons and the checked highlight, and
            // lists submenu items under a header.
            row.setText(item.getTitle());
            row.setTextAppearance(android.R.style.TextAppearance_Material_Body2);
            row.setPadding(Math.round(16 * dp), Math.round(12 * dp), Math.round(16 * dp), Math.round(12 * dp));
            row.setOnClickListener(v -> {
                if (listener != null) {
                    // The returned flag is ignored here; material marks the tapped item checked
                    // when the listener returns true.
                    listener.onNavigationItemSelected(item);
                }
            });
            column.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
