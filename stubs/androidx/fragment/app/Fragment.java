package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for androidx Fragment.
 * {@link FragmentManager} drives it through its lifecycle; the lifecycle defaults do nothing.
 */
public class Fragment {
    /** The app's lifecycle overrides set it; nothing reads it. */
    public boolean mCalled;
    private Bundle mArguments;

    FragmentActivity host;
    View view;
    int containerId;
    int state;

    public void setArguments(Bundle args) {
        mArguments = args;
    }

    public final Bundle getArguments() {
        return mArguments;
    }

    /** The hosting activity while the fragment is added, else null. */
    public FragmentActivity getActivity() {
        return host;
    }

    public final FragmentActivity requireActivity() {
        if (host == null) {
            throw new IllegalStateException(this + " has no activity");
        }
        return host;
    }

    public final Context requireContext() {
        return requireActivity();
    }

    public final String getString(int resId) {
        return requireContext().getString(resId);
    }

    public void startActivity(Intent intent, Bundle options) {
        requireActivity().startActivity(intent, options);
    }

    /** The result comes back to {@link #onActivityResult} of this fragment. */
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        requireActivity().startActivityFromFragment(this, intent, requestCode, options);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    /**
     * The lifecycle defaults leave mCalled alone and nothing checks it, so an override that skips
     * super passes here; androidx throws SuperNotCalledException.
     */
    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public void onDetach() {
    }
}
