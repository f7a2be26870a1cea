/*
 * Full-screen onboarding in a ViewPager2 of four pages: three intro fragments, then the sign-in
 * fragment. onPostCreate attaches the adapter and then installs the parallax transformer and the
 * dot row, whose page callback also hides the next-page button on the last page. The button moves
 * forward one page per tap. The page count appears as 4 in getItemCount, setOffscreenPageLimit and
 * the four dots, and as 3 in the last-page check, so all of these must change together.
 */
package com.gowtham.thalapathyapp.activities;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.fragment.OnboardingPageOneFragment;
import app.fragment.OnboardingPageThreeFragment;
import app.fragment.OnboardingPageTwoFragment;
import app.fragment.SignInFragment;
import app.ui.ParallaxPageTransformer;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.gowtham.thalapathyapp.R;

import java.util.ArrayList;
import java.util.List;

public final class ActOnBoarding extends FragmentActivity {
    public ViewPager2 viewPager;
    public FloatingActionButton fab;
    public LinearLayout sliderDots;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_on_boarding);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }


    public final class SliderAdapter extends FragmentStateAdapter {
        public SliderAdapter(FragmentActivity fa) {
            super(fa);
        }

        @Override
        public int getItemCount() {
            return 4;
        }

        /**
         * Pages 0 to 2 introduce the app, and the last page holds the sign-in button.
         */
        @Override
        public Fragment createFragment(int position) {
            switch (position) {
                case 0:
                    return new OnboardingPageOneFragment();
                case 1:
                    return new OnboardingPageTwoFragment();
                case 2:
                    return new OnboardingPageThreeFragment();
                default:
                    return new SignInFragment();
            }
        }
    }


    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        viewPager = findViewById(R.id.viewpager);
        fab = findViewById(R.id.fab);
        sliderDots = findViewById(R.id.SliderDots);

        try {

            SliderAdapter sliderAdapter = new SliderAdapter(this);
            // A limit of 4 retains every other page around the current one, so no page fragment is
            // destroyed and rebuilt while swiping.
            viewPager.setOffscreenPageLimit(4);
            viewPager.setAdapter(sliderAdapter);

            setupPageTransformer();
            setupDots();

        } catch (Exception e) {
            e.getStackTrace();
        }

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // From the last page the target 4 is out of range; ViewPager2 clamps it to 3, and
                // the button is hidden there anyway.
                viewPager.setCurrentItem(viewPager.getCurrentItem()+ 1);
            }
        });
    }


    /**
     * Each layer pairs a view ID with two factors for ParallaxPageTransformer. The layers list is
     * re-read and null-checked before every add, so with a null list the layers are dropped
     * silently. The transformer is installed only after all four adds, and any exception skips
     * installation, leaving the pager's default page movement.
     */
    public final void setupPageTransformer() {
        try {
            ParallaxPageTransformer pageTransformer = new ParallaxPageTransformer();


            ParallaxPageTransformer.ParallaxLayer layer = new ParallaxPageTransformer.ParallaxLayer(R.id.txt_heading, 0.6F, -101.1986F);
            List<ParallaxPageTransformer.ParallaxLayer> layers = pageTransformer.layers;
            if (layers!=null){
                layers.add(layer);
            }

            layer = new ParallaxPageTransformer.ParallaxLayer( R.id.parallaxContent, -0.65F ,-101.1986F);
            layers = pageTransformer.layers;
            if (layers!=null){
                layers.add(layer);
            }

            layer = new ParallaxPageTransformer.ParallaxLayer(R.id.txt_content, 0.75F, -101.1986F);
            layers = pageTransformer.layers;
            if (layers!=null){
                layers.add(layer);
            }

            layer = new ParallaxPageTransformer.ParallaxLayer(R.id.firstImage, 2.0F, 2.0F);
            layers = pageTransformer.layers;
            if (layers!=null) {
                layers.add(layer);
            }

            viewPager.setPageTransformer(pageTransformer);
        } catch (Exception e) {
        }
    }


    public final void setupDots() {
        try {
            // The four placeholder ImageViews only give the list its size. The loop replaces each
            // with a new view before styling and adding it, so dots.size() fixes the dot count at
            // 4.
            ArrayList<ImageView> dots = new ArrayList<>();
            dots.add(new ImageView(this));
            dots.add(new ImageView(this));
            dots.add(new ImageView(this));
            dots.add(new ImageView(this));


            // sette the non active dots
            for (int i = 0; i < dots.size(); i++) {
                dots.set(i, new ImageView(this));
                dots.get(i).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.shape_circle_non_active));

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                // Margins are raw pixels, not dp, so dot spacing changes with screen density.
                params.setMargins(8, 0, 8, 0);
                sliderDots.addView(dots.get(i), params);
            }


            // set the first dot to be active
            dots.get(0).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.shape_circle_active));

            viewPager.registerOnPageChangeCallback((new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    // Every dot is reset and then the selected one is marked. Position runs 0 to
                    // 3, matching the four dots, so get(position) stays in bounds. Example:
                    // selecting page 3, the sign-in page, leaves only the fourth dot active and
                    // makes fab INVISIBLE, so it keeps its layout space.
                    for (int i = 0; i < dots.size(); i++) {
                        dots.get(i).setImageDrawable(ContextCompat.getDrawable(ActOnBoarding.this, R.drawable.shape_circle_non_active));
                    }
                    dots.get(position).setImageDrawable(ContextCompat.getDrawable(ActOnBoarding.this, R.drawable.shape_circle_active));
                    fab.setVisibility(position == 3 ? View.INVISIBLE : View.VISIBLE);
                }
            }));
        } catch (Exception e) {
        }
    }

}
