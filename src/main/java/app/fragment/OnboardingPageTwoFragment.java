/*
 * Shows the second onboarding page by inflating f_on_board2 without attaching it to the container;
 * onViewCreated is empty, so the page has only its layout.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.gowtham.thalapathyapp.R;

public final class OnboardingPageTwoFragment extends Fragment {

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        return inflater.inflate(R.layout.f_on_board2, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    }
}
