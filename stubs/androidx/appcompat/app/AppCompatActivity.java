package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

/** Stand-in for androidx AppCompatActivity: the app needs only what {@link FragmentActivity} gives. */
public class AppCompatActivity extends FragmentActivity {
}
