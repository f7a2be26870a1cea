package c.m.b;

import androidx.fragment.app.Fragment;

/** Stand-in for androidx Fragment under its shrunk name; all behaviour lives in {@link Fragment}. */
public class n extends Fragment {
}
