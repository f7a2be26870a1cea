package androidx.fragment.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;

/**
 * Stand-in for androidx FragmentActivity: owns the {@link FragmentManager}, moves its fragments along
 * with its own lifecycle, and hands activity results back to the fragment that asked for them.
 */
public class FragmentActivity extends Activity {
    final FragmentManager fragments = new FragmentManager(this);
    /** Request codes of fragments' startActivityForResult calls: (serial << 16) | the fragment's code. */
    private final HashMap<Integer, Fragment> resultFragments = new HashMap<>();
    private int resultSerial;

    public FragmentManager getSupportFragmentManager() {
        return fragments;
    }

    public void supportFinishAfterTransition() {
        finishAfterTransition();
    }

    void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode, Bundle options) {
        if ((requestCode & 0xffff0000) != 0) {
            throw new IllegalArgumentException("requestCode must fit in 16 bits");
        }
        int code = (++resultSerial << 16) | requestCode;
        resultFragments.put(code, fragment);
        startActivityForResult(intent, code, options);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Fragment fragment = resultFragments.remove(requestCode);
        if (fragment != null) {
            fragment.onActivityResult(requestCode & 0xffff, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragments.dispatch(FragmentManager.CREATED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        fragments.dispatch(FragmentManager.STARTED);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        fragments.dispatch(FragmentManager.RESUMED);
    }

    @Override
    protected void onPause() {
        super.onPause();
        fragments.dispatch(FragmentManager.STARTED);
    }

    @Override
    protected void onStop() {
        super.onStop();
        fragments.dispatch(FragmentManager.CREATED);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        fragments.dispatch(0);
    }
}
