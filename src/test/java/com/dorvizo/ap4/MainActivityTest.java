/*
 * Drives MainActivity under Robolectric and checks it against the Lists tables. It checks the art,
 * the row count, the first and last titles and the row icon, then what a tap starts and what a
 * long press queues. Each test gets a fresh activity from start, and the ListView is fetched once
 * there.
 */
package com.dorvizo.ap4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;
    private ListView list;

    @Before
    public void start() {
        // setup() runs create, start and resume, so onCreate has built the list.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = activity.findViewById(R.id.track_list);
    }

    @Test
    public void showsTheGenreArtAndTheTitlesOfRowZero() {
        ImageView art = activity.findViewById(R.id.genre_image);
        // The drawable's source resource id is compared with the table's image id.
        assertEquals((int) Lists.audio_images_512[0], shadowOf(art.getDrawable()).getCreatedFromResId());
        assertEquals(299, list.getCount());
        assertEquals(activity.getString(Lists.audio_display[0][0]), list.getItemAtPosition(0));
        // 298 is the last index of the 299 rows.
        assertEquals(activity.getString(Lists.audio_display[0][298]), list.getItemAtPosition(298));
        // A null convertView forces the adapter to build a fresh row.
        TextView row = (TextView) list.getAdapter().getView(0, null, list);
        assertEquals((int) Lists.genre_images[0], shadowOf(row.getCompoundDrawables()[0]).getCreatedFromResId());
    }

    @Test
    public void aTapPlaysThatRowsLink() {
        // The click goes through the item click listener, and the shadow then records the started
        // Intent without launching anything.
        shadowOf(list).performItemClick(5);
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals(Uri.parse(Lists.audio_links[0][5]), play.getData());
        assertEquals("audio/mpeg", play.getType());
    }

    @Test
    public void aLongPressSavesThatRowIntoMusic() {
        // The listener is called directly with position 7, and the null view is passed on unused.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 7, 7);
        ShadowDownloadManager downloads = shadowOf(activity.getSystemService(DownloadManager.class));
        // Exactly one enqueued request proves a single long press queues a single download.
        assertEquals(1, downloads.getRequestCount());
        ShadowDownloadManager.ShadowRequest save = shadowOf(downloads.getRequest(0)); // the first id
        assertEquals(Uri.parse(Lists.audio_links[0][7]), save.getUri());
        // Only the suffix is checked, because the external storage prefix depends on the test
        // environment.
        assertTrue(save.getDestination().toString().endsWith("Music/" + Lists.audio_save_name[0][7]));
    }
}
