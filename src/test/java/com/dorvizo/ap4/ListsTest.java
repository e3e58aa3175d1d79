/*
 * Checks that the Lists tables line up row by row, and that each row-0 link and title follows from
 * its save name. It runs under Robolectric so string ids resolve through an application context.
 */
package com.dorvizo.ap4;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    @Test
    public void tablesPairAndLinksAreBuiltOnTheDomain() {
        Context context = RuntimeEnvironment.getApplication();
        // Row counts are compared first, so indexing the other tables by row below stays in range.
        assertEquals(Lists.audio_display.length, Lists.audio_save_name.length);
        assertEquals(Lists.audio_display.length, Lists.audio_links.length);
        for (int row = 0; row < Lists.audio_display.length; row++) {
            assertEquals(Lists.audio_display[row].length, Lists.audio_save_name[row].length);
            assertEquals(Lists.audio_display[row].length, Lists.audio_links[row].length);
        }
        // Row 0 has 299 entries, the same count the screen test expects.
        assertEquals(299, Lists.audio_links[0].length);
        for (int i = 0; i < Lists.audio_links[0].length; i++) {
            String name = Lists.audio_save_name[0][i];
            assertEquals(Lists.getDomain() + "/bhaj/Agni_puran/" + name, Lists.audio_links[0][i]);
            // The title is the save name without ".mp3", underscores as spaces.
            String title = name.replace(".mp3", "").replace('_', ' ').trim().replaceAll(" +", " ");
            // Letter case is ignored, so only wording and spacing must match.
            assertEquals(title.toLowerCase(), context.getString(Lists.audio_display[0][i]).toLowerCase());
        }
    }
}
