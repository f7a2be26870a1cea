package com.gowtham.thalapathyapp;

import static org.junit.Assert.assertNotNull;

import com.gowtham.thalapathyapp.activities.ActStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void starts() {
        ActStart a = Robolectric.buildActivity(ActStart.class).setup().get();
        assertNotNull(a);
    }
}
