package com.brireno.drfun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home screen for a stored user, and J09's feed. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    @Rule
    public StandInServerRule server = new StandInServerRule();

    @Test
    public void homeOpensWithTabsForStoredUser() throws Exception {
        NewMainActivity home = SignedInHome.start(1, 11);
        assertNotNull(home.findViewById(R.id.view_pager));
        assertEquals(5, ((androidx.viewpager.widget.ViewPager) home.findViewById(R.id.view_pager)).getAdapter().getCount());
        assertEquals(0, ((androidx.viewpager.widget.ViewPager) home.findViewById(R.id.view_pager)).getCurrentItem());
    }
}
