package c.m.b;

import androidx.fragment.app.FragmentActivity;

/** Stand-in for androidx FragmentActivity under its shrunk name; all behaviour lives in {@link FragmentActivity}. */
public class o extends FragmentActivity {
}
